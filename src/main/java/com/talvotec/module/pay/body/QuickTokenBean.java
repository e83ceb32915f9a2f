package com.talvotec.module.pay.body;

/**
 * Answer of checkQucikToken; callers read only the result's flag.
 */
public class QuickTokenBean {
}
