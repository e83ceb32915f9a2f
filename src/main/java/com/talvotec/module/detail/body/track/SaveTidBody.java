/*
 * Holds fwbcode, sid and tid strings with Lombok-generated accessors.
 */
package com.talvotec.module.detail.body.track;

import lombok.Data;

@Data
public class SaveTidBody {
    private String fwbcode;
    private String sid;
    private String tid;

}
