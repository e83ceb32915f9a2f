/*
 * Holds an Integer id and sid, tid and fwbcode strings through Lombok accessors.
 */
package com.talvotec.module.detail.body.track;

import lombok.Data;

@Data
public class TrackGetParamBean {
    private Integer id;
    private String sid;
    private String tid;
    private String fwbcode;

}
