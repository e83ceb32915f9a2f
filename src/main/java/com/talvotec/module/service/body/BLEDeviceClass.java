/*
 * Plain holder for a Bluetooth device entry with a name, a state and an address, each kept as a
 * String.
 */
package com.talvotec.module.service.body;

public class BLEDeviceClass {
    private String aName;
    //状态
    private String aState;
    //蓝牙地址
    private String aAdress;
    public BLEDeviceClass() {

    }
    /**
     * Arguments are stored in order as name, state and address, whatever their parameter names
     * say.
     */
    public BLEDeviceClass(String ItemText, String ItemImage, String ItemState) {
        aName = ItemText;
        aState = ItemImage;
        aAdress = ItemState;
    }
    public String getaName() {
        return aName;
    }
    public void setaName(String aName) {
        this.aName = aName;
    }
    public String getaState() {
        return aState;
    }
    public void setaState(String aState) {
        this.aState = aState;
    }
    public String getaAdress() {
        return aAdress;
    }
    public void setaAdress(String aAdress) {
        this.aAdress = aAdress;
    }
}
