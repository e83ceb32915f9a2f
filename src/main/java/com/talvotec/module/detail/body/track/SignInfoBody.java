package com.talvotec.module.detail.body.track;

import lombok.Data;

/**
 * Description 签收
 */
@Data
public class SignInfoBody {
    /**
     * All five fields are strings, status included, and equals compares every one of them.
     */
    private String fwbcode;//派单号或工单号
    private String orderid;//注册单号
    private String status;//状态
    private String	phone;//手机号码
    private String	storageLocation;//存件点

}
