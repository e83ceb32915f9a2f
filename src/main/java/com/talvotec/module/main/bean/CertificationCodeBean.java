package com.talvotec.module.main.bean;

/**
 * Answer of sendMessage (verification code sent); callers read only the result's success flag.
 */
public class CertificationCodeBean {
}
