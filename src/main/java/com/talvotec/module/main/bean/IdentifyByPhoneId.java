package com.talvotec.module.main.bean;

/**
 * Answer of sendIdentifyByPhoneId. No caller reads it yet.
 */
public class IdentifyByPhoneId {
}
