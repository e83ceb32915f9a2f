/*
 * Carries eight strings for one request: a work-order id, a serial number, a storage location, an
 * employee number, three picture fields and a remark. Setters and getters only assign and return;
 * no field is checked, required or derived from another, so every value left unset stays null.
 */
package com.talvotec.module.workorder.body;

public class TipOffApplyBody {
	private String hsicrmWorkorderid;
	private String hsicrmSerialnumber;
	private String hsicrmStoragelocation;
	private String hsicrmEmployeenumber;
	/**
	 * Picture fields are plain strings; whatever form the text takes is set by the caller and not
	 * checked here.
	 */
	private String hsicrmProductpicture;
	private String hsicrmSerialnumberpicture;
	private String hsicrmInvoicepicture;
	private String hsicrmRemark;

	public void setHsicrmEmployeenumber(String hsicrmEmployeenumber) {
		this.hsicrmEmployeenumber = hsicrmEmployeenumber;
	}

	public void setHsicrmInvoicepicture(String hsicrmInvoicepicture) {
		this.hsicrmInvoicepicture = hsicrmInvoicepicture;
	}

	public void setHsicrmProductpicture(String hsicrmProductpicture) {
		this.hsicrmProductpicture = hsicrmProductpicture;
	}

	/**
	 * Accepts any text, including null or empty.
	 */
	public void setHsicrmRemark(String hsicrmRemark) {
		this.hsicrmRemark = hsicrmRemark;
	}


	/**
	 * Sets the serial number only; hsicrmSerialnumberpicture is not touched.
	 */
	public void setHsicrmSerialnumber(String hsicrmSerialnumber) {
		this.hsicrmSerialnumber = hsicrmSerialnumber;
	}

	public void setHsicrmSerialnumberpicture(String hsicrmSerialnumberpicture) {
		this.hsicrmSerialnumberpicture = hsicrmSerialnumberpicture;
	}

	public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
		this.hsicrmStoragelocation = hsicrmStoragelocation;
	}

	public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
		this.hsicrmWorkorderid = hsicrmWorkorderid;
	}

	public String getHsicrmWorkorderid() {
		return hsicrmWorkorderid;
	}

	public String getHsicrmSerialnumber() {
		return hsicrmSerialnumber;
	}

	public String getHsicrmStoragelocation() {
		return hsicrmStoragelocation;
	}

	public String getHsicrmEmployeenumber() {
		return hsicrmEmployeenumber;
	}

	public String getHsicrmProductpicture() {
		return hsicrmProductpicture;
	}

	public String getHsicrmSerialnumberpicture() {
		return hsicrmSerialnumberpicture;
	}

	public String getHsicrmInvoicepicture() {
		return hsicrmInvoicepicture;
	}

	public String getHsicrmRemark() {
		return hsicrmRemark;
	}
}
