package com.talvotec.module.workorder.body;

/**
 * Answer of firstWorkOrder. No caller reads it yet.
 */
public class FirstOrderBean {
}
