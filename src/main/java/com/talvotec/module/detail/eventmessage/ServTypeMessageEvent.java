/*
 * Pairs a ServCategoryBean with a string tag in public final fields set at construction.
 */
package com.talvotec.module.detail.eventmessage;

import com.talvotec.module.detail.body.ServCategoryBean;

public class ServTypeMessageEvent {
    public final ServCategoryBean message;
    public final String tag;


    public ServTypeMessageEvent(ServCategoryBean message, String tag) {
        this.message = message;
        this.tag = tag;
    }

}
