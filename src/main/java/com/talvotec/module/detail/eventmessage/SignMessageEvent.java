/*
 * Holds no fields, so its type is its only information.
 */
package com.talvotec.module.detail.eventmessage;

/**
 * Description 签收后数据改变
 */

public class SignMessageEvent {

    public SignMessageEvent() {
    }
}
