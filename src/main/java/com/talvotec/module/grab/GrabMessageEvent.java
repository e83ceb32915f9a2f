/*
 * Carries one push notification over EventBus: GrabListFragment reads wId as the work-order id, d
 * as the district code and st as the push time.
 */
package com.talvotec.module.grab;

public class GrabMessageEvent {
    private String t;
    private String wId;
    private String d;
    /**
     * st is stored as a decimal string and compared with System.currentTimeMillis, so it holds
     * epoch milliseconds.
     */
    private long st;

    @Override
    public String toString() {
        return "UserBean{" +
                "t='" + t + '\'' +
                ", wId='" + wId + '\'' +
                ", d='" + d + '\'' +
                ", st=" + st +
                '}';
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getWId() {
        return wId;
    }

    public void setWId(String wId) {
        this.wId = wId;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }
}
