/*
 * Holds five strings, a work-order id, an employee number and name, a storage location and a
 * description, each with a setter and a getter that only assign or return it.
 */
package com.talvotec.module.workorder.body;

public class TipOffUntieApprovalBody {
	private String hsicrmWorkorderid;
	/**
	 * Unlike the other fields, the employee fields have no hsicrm prefix, so their accessors and
	 * derived property names follow the employeeNumber style.
	 */
	private String employeeNumber;
	private String employeeName;
	private String hsicrmStoragelocation;
	private String hsicrmDesc;


	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public void setHsicrmDesc(String hsicrmDesc) {
		this.hsicrmDesc = hsicrmDesc;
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

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public String getHsicrmStoragelocation() {
		return hsicrmStoragelocation;
	}

	public String getHsicrmDesc() {
		return hsicrmDesc;
	}

}
