/*
 * Serializable service-mode code and name pair; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.talvotec.module.detail.body;

import java.io.Serializable;

import lombok.Data;

@Data
public class ServiceModelBean implements Serializable {
    private String hsicrmServicemodecode;
    private String hsicrmServicemodename;

}
