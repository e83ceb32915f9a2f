/*
 * Pairs a ServiceWayBean with a string tag; both public fields are final and set once by the
 * constructor.
 */
package com.talvotec.module.detail.eventmessage;

import com.talvotec.module.detail.body.ServiceWayBean;

/**
 * Description 服务方式
 */

public class ServWayMessageEvent {
    public final ServiceWayBean message;
    public final String tag;


    public ServWayMessageEvent(ServiceWayBean message, String tag) {
        this.message = message;
        this.tag = tag;
    }

}
