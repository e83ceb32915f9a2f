/*
 * Carries a private integer tag that only its constructor assigns.
 */
package com.talvotec.module.detail.eventmessage;

/**
 * Description 工程师照片变化event
 */
public class EngineerPhotoMessageEvent {
    private int tag;

    public EngineerPhotoMessageEvent(int tag) {
        this.tag = tag;
    }
}
