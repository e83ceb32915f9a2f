/*
 * Describes one dictionary entry: a code, a display name, a numeric type with its description, and
 * a sort order. The two int fields read 0 when never set, while the strings read null.
 */
package com.talvotec.module.detailhandle.body;

public class DictionariyBean {

    private String hsicrm_dictionariycode;

    /**
     * The type is held as int while the code is a String. A type that is never set reads 0 and
     * cannot be told apart from a real type 0.
     */
    private int    hsicrm_dictionarytype;

    private String hsicrm_dictionarytypedesc;

    private String hsicrm_dictionariyname;


    /**
     * Also defaults to 0, so an entry without an explicit order reads the same as one placed at 0.
     */
    private int    hsicrm_sortorder;

    public String getHsicrm_dictionariycode() {
        return hsicrm_dictionariycode;
    }

    public void setHsicrm_dictionariycode(String hsicrm_dictionariycode) {
        this.hsicrm_dictionariycode = hsicrm_dictionariycode;
    }

    public int getHsicrm_dictionarytype() {
        return hsicrm_dictionarytype;
    }

    public void setHsicrm_dictionarytype(int hsicrm_dictionarytype) {
        this.hsicrm_dictionarytype = hsicrm_dictionarytype;
    }

    public String getHsicrm_dictionarytypedesc() {
        return hsicrm_dictionarytypedesc;
    }

    public void setHsicrm_dictionarytypedesc(String hsicrm_dictionarytypedesc) {
        this.hsicrm_dictionarytypedesc = hsicrm_dictionarytypedesc;
    }

    public String getHsicrm_dictionariyname() {
        return hsicrm_dictionariyname;
    }

    public void setHsicrm_dictionariyname(String hsicrm_dictionariyname) {
        this.hsicrm_dictionariyname = hsicrm_dictionariyname;
    }

    public int getHsicrm_sortorder() {
        return hsicrm_sortorder;
    }

    public void setHsicrm_sortorder(int hsicrm_sortorder) {
        this.hsicrm_sortorder = hsicrm_sortorder;
    }
}
