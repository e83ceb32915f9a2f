/*
 * Holds three strings, a work-order id, an id and a storage location, each with a setter and
 * getter that only assign or return it; unset fields stay null.
 */
package com.talvotec.module.workorder.body;

public class SubOrderPictureGetBody {
	private String hsicrmWorkorderid;
	private String id;
	private String hsicrmStoragelocation;
	public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
		this.hsicrmStoragelocation = hsicrmStoragelocation;
	}
	public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
		this.hsicrmWorkorderid = hsicrmWorkorderid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHsicrmWorkorderid() {
		return hsicrmWorkorderid;
	}
	public String getHsicrmStoragelocation() {
		return hsicrmStoragelocation;
	}
	public String getId() {
		return id;
	}
}
