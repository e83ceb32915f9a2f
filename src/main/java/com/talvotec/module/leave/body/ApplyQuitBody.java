/*
 * Holds six unparsed string fields and an attachment list behind Lombok getters and setters,
 * without any validation.
 */
package com.talvotec.module.leave.body;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Name: ApplyQuitBody
 * Describe: 离职申请
 */

@Getter
@Setter
public class ApplyQuitBody {

    private String hsicrmReason;
    private String hsicrmConfirmtime;
    private String hsicrmSeparationtime;
    private String hsicrmAttachmentsource; //select
    private String hsicrmExplain;
    private String hsicrmSeServiceengineerid;
    /**
     * Entries are untyped maps; keys are unchecked.
     */
    private List<Map<String,Object>> hsicrmAttachment; //附件信息
}
