/*
 * Groups text fields and a required flag with an AttachmentAdapter; @Data adds accessors, equals,
 * hashCode and toString, and @AllArgsConstructor takes the fields in declared order.
 */
package com.talvotec.module.detail.body;

import com.talvotec.module.detail.adapter.AttachmentAdapter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TipOffAttachItem {

    private String label;
    private String remark;
    /**
     * For a boolean named isRequired, Lombok generates isRequired() and setRequired(boolean).
     */
    private boolean isRequired;
    private String level2;

    private AttachmentAdapter attachmentAdapter;


}
