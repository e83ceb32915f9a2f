/*
 * Has no fields or state; an instance carries only its type.
 */
package com.talvotec.module.detail.eventmessage;

/**
 * Description 举报，结果关闭工单
 */
public class TipOffCloseProcessEvent {
    public TipOffCloseProcessEvent() {
    }
}
