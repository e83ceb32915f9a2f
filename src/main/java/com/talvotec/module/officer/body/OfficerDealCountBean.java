/*
 * Five integer counters; Lombok @Data generates their accessors, equals, hashCode and toString.
 */
package com.talvotec.module.officer.body;

import lombok.Data;

@Data
public class OfficerDealCountBean {

    private int yjd;
    private int total;
    private int wyy;
    private int wwg;
    private int hp;
}
