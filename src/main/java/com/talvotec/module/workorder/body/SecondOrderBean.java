/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.talvotec.module.workorder.body;

public class SecondOrderBean {
}
