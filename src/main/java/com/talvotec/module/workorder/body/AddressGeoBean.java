package com.talvotec.module.workorder.body;

/**
 * One answer of geoCodingAddresses. No caller reads it yet.
 */
public class AddressGeoBean {
}
