/*
 * Holds a public flag and count; the one-argument constructor leaves num at zero.
 */
package com.talvotec.module.detail.eventmessage;

public class WorkMessageEvent {
    public int flag;
    public int num;

    public WorkMessageEvent(int flag) {
        this.flag = flag;
    }

    public WorkMessageEvent(int flag, int num) {
        this.flag = flag;
        this.num = num;
    }
}
