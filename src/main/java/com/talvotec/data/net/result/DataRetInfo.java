/*
 * Holds one response record: retInfo and retCode strings, an int lastModify and a typed cornerType
 * payload, all set by the four-argument constructor and changeable through setters.
 */
package com.talvotec.data.net.result;

public class DataRetInfo<T> {
    String retInfo;
    String retCode;
    int lastModify;
    T cornerType;


    public DataRetInfo(String retInfo, String retCode, int lastModify, T cornerType) {
        this.retInfo = retInfo;
        this.retCode = retCode;
        this.lastModify = lastModify;
        this.cornerType = cornerType;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public int getLastModify() {
        return lastModify;
    }

    public void setLastModify(int lastModify) {
        this.lastModify = lastModify;
    }


    public T getCornerType() {
        return cornerType;
    }

    public void setCornerType(T cornerType) {
        this.cornerType = cornerType;
    }

    /**
     * Strings are quoted in the output while lastModify and cornerType are not. cornerType is
     * printed through string concatenation, so a null shows as null.
     */
    @Override
    public String toString() {
        return "DataRetInfo{" +
                "retInfo='" + retInfo + '\'' +
                ", retCode='" + retCode + '\'' +
                ", lastModify=" + lastModify +
                ", cornerType=" + cornerType +
                '}';
    }
}
