/*
 * Carries a customer's name, mobile number, province, city, district and address, plus an order
 * type, a product category name and a project flag, each behind a plain getter and setter. The
 * strings start as null and the flag as false until set, and no value is checked or derived from
 * another.
 */
package com.talvotec.module.workorder.body;

public class SecondOrderBody {
	//客户姓名
	private String hsicrm_consumername;
	//客户电话
	private String hsicrm_mobilenumber;
	//客户省
	private String hsicrm_provincename;
	//客户市
	private String hsicrm_cityname;
	//客户区
	private String hsicrm_districtname;
	//客户地址
	private String hsicrm_consumeraddr;
	//是否工程单
	private boolean isproject;
	/**
	 * Stored as text with no allowed set of values checked here.
	 */
	private String hsicrm_ordertype;
	private String hsicrm_productcategoryname;

	/**
	 * The getter is isproject() and the setter setProject, so java.beans-style introspection pairs
	 * both under the property name project, not isproject; renaming either breaks that pairing.
	 */
	public boolean isproject() {
		return isproject;
	}

	/**
	 * Assigns the flag; if never called, isproject() returns false, the boolean default.
	 */
	public void setProject(boolean project) {
		isproject = project;
	}

	public String getHsicrm_ordertype() {
		return hsicrm_ordertype;
	}

	public void setHsicrm_ordertype(String hsicrm_ordertype) {
		this.hsicrm_ordertype = hsicrm_ordertype;
	}

	public String getHsicrm_productcategoryname() {
		return hsicrm_productcategoryname;
	}

	public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
		this.hsicrm_productcategoryname = hsicrm_productcategoryname;
	}

	public String getHsicrm_consumername() {
		return hsicrm_consumername;
	}

	public void setHsicrm_consumername(String hsicrm_consumername) {
		this.hsicrm_consumername = hsicrm_consumername;
	}

	public String getHsicrm_mobilenumber() {
		return hsicrm_mobilenumber;
	}

	public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
		this.hsicrm_mobilenumber = hsicrm_mobilenumber;
	}

	public String getHsicrm_provincename() {
		return hsicrm_provincename;
	}

	public void setHsicrm_provincename(String hsicrm_provincename) {
		this.hsicrm_provincename = hsicrm_provincename;
	}

	public String getHsicrm_cityname() {
		return hsicrm_cityname;
	}

	public void setHsicrm_cityname(String hsicrm_cityname) {
		this.hsicrm_cityname = hsicrm_cityname;
	}

	public String getHsicrm_districtname() {
		return hsicrm_districtname;
	}

	public void setHsicrm_districtname(String hsicrm_districtname) {
		this.hsicrm_districtname = hsicrm_districtname;
	}

	public String getHsicrm_consumeraddr() {
		return hsicrm_consumeraddr;
	}

	public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
		this.hsicrm_consumeraddr = hsicrm_consumeraddr;
	}
}
