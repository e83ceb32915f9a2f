package com.talvotec.module.detail.body;

/**
 * Request body of checkUHomeBind. No caller fills it yet.
 */
public class SerialNumber {
}
