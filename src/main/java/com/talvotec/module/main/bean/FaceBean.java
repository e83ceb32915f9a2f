package com.talvotec.module.main.bean;

/**
 * Answer of loginFace. No caller reads it yet.
 */
public class FaceBean {
}
