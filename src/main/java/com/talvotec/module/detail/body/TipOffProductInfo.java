/*
 * Declares no fields, only a fixed serialVersionUID that Java serialization checks for class
 * compatibility.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

public class TipOffProductInfo implements Serializable {
    private static final long serialVersionUID = 1024971711712227486L;
}
