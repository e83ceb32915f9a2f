/*
 * Pairs an ItemBean with a string tag; both are public final fields that the constructor sets
 * once.
 */
package com.talvotec.module.detail.eventmessage;

import com.talvotec.module.detail.trouble.ItemBean;

/**
 * Description 根据不同的故障类型查询二级.三级故障类型
 */
public class TroubleMessageEvent {

    public final ItemBean message;
    public final String tag;


    public TroubleMessageEvent(ItemBean message, String tag) {
        this.message = message;
        this.tag = tag;
    }

}
