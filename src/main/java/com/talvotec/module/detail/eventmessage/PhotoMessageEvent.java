/*
 * Carries a private integer tag, set once when the event is built.
 */
package com.talvotec.module.detail.eventmessage;

public class PhotoMessageEvent {
    private int tag;

    public PhotoMessageEvent(int tag) {
        this.tag = tag;
    }
}
