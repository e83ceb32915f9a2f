package com.talvotec.module.main.bean;

/**
 * Body of loginFace. No caller fills it yet.
 */
public class PhoneIdContent {
}
