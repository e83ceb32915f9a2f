/*
 * Three-string holder; Lombok @Data adds accessors, equals, hashCode and toString over all three
 * fields.
 */
package com.talvotec.module.leave.body;

import lombok.Data;

/**
 * @name: QuitRevokeBody
 * @description: 撤销离职请求
 */

@Data
public class QuitRevokeBody {
    private String hsicrmSeServiceengineerid;
    private String hsicrmSeSeparationId;
    private String hsicrmRevokereason;
}
