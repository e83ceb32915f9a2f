/*
 * A serializable holder that scanImage fills with a decoded code's text and its display label.
 */
package com.galdarix.ai.uimage;

import java.io.Serializable;

public class UQrSymbol implements Serializable {
    public String data;
    public String typeName;

    public String getData() {
        return data;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
