/*
 * Text-only holder with eight fields and Lombok-generated getters and setters; every field stays
 * null until set.
 */
package com.talvotec.module.detail.body;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SnInfoBody {

    private String orgId;
    private String snNo;
    private String woNo;
    private String locationCode;
    private String routs;
    private String warrantyStatus;
    private String departmentPid;
    private String workOrderId;

}
