package com.talvotec.module.workorder.body;

/**
 * One address of the reverse geocoding answer (getAddress). No caller reads it yet.
 */
public class AddAddressBean {
}
