/*
 * Pairs a string tag with an ItemBean, with Lombok accessors; the no-argument constructor leaves
 * both null until a setter fills them.
 */
package com.talvotec.module.detail.eventmessage;

import com.talvotec.module.detail.trouble.ItemBean;

import lombok.Data;

/**
 * Description 类型选择
 */
@Data
public class ChoiceItemMessageEvent {
    private String tag;//标记
    private ItemBean itemBean;//传递的bean

    public ChoiceItemMessageEvent(String tag, ItemBean itemBean) {
        this.tag = tag;
        this.itemBean = itemBean;
    }

    public ChoiceItemMessageEvent() {
    }
}
