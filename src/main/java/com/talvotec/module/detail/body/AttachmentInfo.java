/*
 * Holds the display and upload state of one attachment entry; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.talvotec.module.detail.body;

import com.talvotec.module.workorder.body.UploadBean;

import lombok.Data;

@Data
public class AttachmentInfo {
    /**
     * For boolean fields whose names start with is, Lombok drops that prefix in the accessors,
     * giving isContainsResource and setContainsResource, and isNew and setNew.
     */
    private boolean isContainsResource;
    private String resourceType;
    private String resourceUrl;
    private String info;
    private boolean isNew;
    private String level1;
    private String level2;
    private String level3;
    private String uploadState;
    private UploadBean uploadBean;
    /**
     * Both coordinates default to 0.0 when never set, so an unset location reads the same as one
     * at zero.
     */
    private double longitude;
    private double latitude;

}
