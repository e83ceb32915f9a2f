/*
 * Plain event object holding one integer flag; Lombok generates its constructor and accessors.
 */
package com.talvotec.module.officer.eventmessage;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class OfficerWorkMessageEvent {


    private int flag;


}
