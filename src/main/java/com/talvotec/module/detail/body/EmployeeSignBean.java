/*
 * Holds twelve String settings and implements Serializable so they can pass through Java
 * serialization. Setters are declared first and getters after, in a different order. Each field
 * still has exactly one setter and one getter, and neither contains any logic.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class structure. Changing the
 * field set breaks reading of instances serialized before the change.
 */
public class EmployeeSignBean implements Serializable {
    private String hsicrm_aiactivie;
    private String hsicrm_albums;
    /**
     * The numbered attribute fields start at 2, and this class has no attribute1 field or
     * accessor.
     */
    private String hsicrm_attribute2;
    private String hsicrm_attribute3;
    private String hsicrm_attribute4;
    private String hsicrm_attribute5;
    /**
     * This name mixes underscores with a capital I, and its accessors keep that exact spelling, so
     * bean property names follow it.
     */
    private String hsicrm_cfg_productbrandId;
    /**
     * Flag-like fields such as hsicrm_ifCash, hsicrm_signin and iscasarte are Strings. Their
     * values are never checked or converted here, and an unset one reads back as null rather than
     * false.
     */
    private String hsicrm_ifCash;
    private String hsicrm_range;
    private String hsicrm_setout;
    private String hsicrm_signin;
    private String iscasarte;

    public void setHsicrm_aiactivie(String hsicrm_aiactivie) {
        this.hsicrm_aiactivie = hsicrm_aiactivie;
    }

    public void setHsicrm_albums(String hsicrm_albums) {
        this.hsicrm_albums = hsicrm_albums;
    }

    public void setHsicrm_attribute2(String hsicrm_attribute2) {
        this.hsicrm_attribute2 = hsicrm_attribute2;
    }

    public void setHsicrm_attribute3(String hsicrm_attribute3) {
        this.hsicrm_attribute3 = hsicrm_attribute3;
    }

    public void setHsicrm_attribute4(String hsicrm_attribute4) {
        this.hsicrm_attribute4 = hsicrm_attribute4;
    }

    public void setHsicrm_attribute5(String hsicrm_attribute5) {
        this.hsicrm_attribute5 = hsicrm_attribute5;
    }

    public void setHsicrm_cfg_productbrandId(String hsicrm_cfg_productbrandId) {
        this.hsicrm_cfg_productbrandId = hsicrm_cfg_productbrandId;
    }

    public void setHsicrm_ifCash(String hsicrm_ifCash) {
        this.hsicrm_ifCash = hsicrm_ifCash;
    }

    public void setHsicrm_range(String hsicrm_range) {
        this.hsicrm_range = hsicrm_range;
    }

    public void setHsicrm_setout(String hsicrm_setout) {
        this.hsicrm_setout = hsicrm_setout;
    }

    public void setHsicrm_signin(String hsicrm_signin) {
        this.hsicrm_signin = hsicrm_signin;
    }

    public void setIscasarte(String iscasarte) {
        this.iscasarte = iscasarte;
    }

    public String getHsicrm_setout() {
        return hsicrm_setout;
    }

    public String getHsicrm_range() {
        return hsicrm_range;
    }

    public String getHsicrm_albums() {
        return hsicrm_albums;
    }

    public String getHsicrm_signin() {
        return hsicrm_signin;
    }

    public String getHsicrm_aiactivie() {
        return hsicrm_aiactivie;
    }

    public String getHsicrm_ifCash() {
        return hsicrm_ifCash;
    }

    public String getHsicrm_attribute2() {
        return hsicrm_attribute2;
    }

    public String getHsicrm_attribute3() {
        return hsicrm_attribute3;
    }

    public String getHsicrm_attribute4() {
        return hsicrm_attribute4;
    }

    public String getHsicrm_attribute5() {
        return hsicrm_attribute5;
    }

    public String getIscasarte() {
        return iscasarte;
    }

    public String getHsicrm_cfg_productbrandId() {
        return hsicrm_cfg_productbrandId;
    }
}
