/*
 * Carries a public, mutable message string given at construction.
 */
package com.talvotec.module.detail.eventmessage;

/**
 * Description 蓝牙校验
 */
public class BleMessageEvent {
    public String msg;

    public BleMessageEvent(String msg) {
        this.msg = msg;
    }
}
