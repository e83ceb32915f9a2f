/*
 * Mutable holder of five string fields with Lombok getters and setters; begin and end times stay
 * unparsed strings.
 */
package com.talvotec.module.leave.body;

import lombok.Getter;
import lombok.Setter;

/**
 * Name: ApplyBody
 */

@Getter
@Setter
public class ApplyBody {
    private String hsicrmCategory;
    private String hsicrmBegintime;
    private String hsicrmEndtime;
    private String hsicrmExplain;
    private String hsicrmSeServiceengineerid;
}
