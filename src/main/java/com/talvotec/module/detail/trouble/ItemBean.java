/*
 * A serializable code and name pair with public fields, built either empty or with both values.
 */
package com.talvotec.module.detail.trouble;

import java.io.Serializable;

public class ItemBean implements Serializable {
    //编码
    public String code;
    //名称
    public String name;

    public ItemBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public ItemBean() {
    }
}
