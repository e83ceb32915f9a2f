/*
 * Carries an employee number, an approval state, an approval suggestion and a list of photo
 * strings. Each is read and written through its own getter and setter with no checks.
 */
package com.talvotec.module.main.bean;

import java.util.List;

public class ArtificialAuthenticationBean {

    private String hsicrmEmployeeNumber;
    private String hsicrmApprovestate;
    private String hsicrmApproveSuggest;
    private List<String> photos;

    public String getHsicrmEmployeeNumber() {
        return hsicrmEmployeeNumber;
    }

    public void setHsicrmEmployeeNumber(String hsicrmEmployeeNumber) {
        this.hsicrmEmployeeNumber = hsicrmEmployeeNumber;
    }

    /**
     * The accessor names spell Hiscrm while the field spells hsicrm. Tools keyed on properties and
     * tools keyed on fields therefore see different names for this value.
     */
    public String getHiscrmApprovestate() {
        return hsicrmApprovestate;
    }

    public void setHiscrmApprovestate(String hsicrmApprovestate) {
        this.hsicrmApprovestate = hsicrmApprovestate;
    }

    public String getHsicrmApproveSuggest() {
        return hsicrmApproveSuggest;
    }

    public void setHsicrmApproveSuggest(String hsicrmApproveSuggest) {
        this.hsicrmApproveSuggest = hsicrmApproveSuggest;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
