/*
 * Carries an integer tag that only the constructor assigns.
 */
package com.talvotec.module.detail.eventmessage;

/**
 * Description 用户地址发生变化
 */
public class AddressMessageEvent {
    private int tag;

    public AddressMessageEvent(int tag) {
        this.tag = tag;
    }
}
