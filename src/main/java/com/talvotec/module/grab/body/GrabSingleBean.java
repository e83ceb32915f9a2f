/*
 * Declares a set of private String fields, all null by default. The class has no constructor,
 * getters or setters, so no other class can read or set them directly.
 */
package com.talvotec.module.grab.body;

public class GrabSingleBean {
    /**
     * A String id, unlike the Long id in GrabOrderBean.
     */
    private String id;
    private String crmBusinessId;
    private String crmId;
    private String mobileNo;
    private String orderType;
    private String productSuperId;
    private String productSuperName;
    private String requireServiceTypeId;
    private String requireServiceTypeName;
    private String workOrderSource;
    private String customerName;
    private String customerAddress;
    private String province;
    private String city;
    private String district;
}
