package com.talvotec.module.workorder.body;

/**
 * Answer of addAir. No caller reads it yet.
 */
public class AddAirBean {
}
