/*
 * Holds the data of one work order as a mutable bean. Most fields are text; the exceptions are a
 * Long id, a boolean pay status and an int work order state. An instance is built either with the
 * constructor that takes every field or empty and then filled through setters. ComparatorDate and
 * ComparatorRequestDate read the service time and the requested time through getters and parse
 * them while sorting. No field is checked or converted, so times, coordinates and phone numbers
 * stay exactly as supplied. The class is Serializable, so whole orders can be written and read
 * back with Java serialization.
 */
package com.talvotec.module.desk.body;

import java.io.Serializable;

public class WorkOrderBean implements Serializable{
	/**
	 * A fixed UID lets bytes serialized before a field change still be read afterwards. Changing
	 * this number makes those earlier bytes fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1969356652980075325L;
	/**
	 * This is a boxed Long, so it can be null. The no-arg constructor leaves it null.
	 */
	private Long id;
	private String hsicrm_workorderstatusname				;//工单状态名称
	private String hsicrm_requireservicetypename			;//服务类型名称
	/**
	 * This is a primitive, so an order built without it reads false, which cannot be told apart
	 * from an explicit false.
	 */
	private boolean hsicrm_paystatus						;//缴费状态
	private String hsicrm_mobilenumber						;//手机号码
	/**
	 * ComparatorDate parses this text with the pattern yyyy-MM-dd HH:mm:ss. Text that does not
	 * parse sorts that order after every order whose time parses.
	 */
	private String hsicrm_servicetime						;//上门时间
	/**
	 * The duration is kept as text, and nothing in this class parses it into a number.
	 */
	private String hsicrm_timeduration						;//服务时长
	private String hsicrm_storagelocation					;//存放位置
	private String hsicrm_vipgradename						;//VIP等级
	private String hsicrm_wo_workorderid					;//工单ID
	private String hsicrm_customerphone						;//客户电话
	private String hsicrm_districtname						;//所属区域名
	private String hsicrm_consumeraddr						;//客户地址
	private String hsicrm_productcategoryname				;//产品类别名
	private String hsicrm_membershipcategoryname			;//会员类别名
	private String hsicrm_consumername						;//客户名称
	private String hsicrm_workorderstatuscode				;//工单状态代码
	private String hsicrm_workorderid						;//工单GUID
	/**
	 * ComparatorRequestDate parses this text with the same yyyy-MM-dd HH:mm:ss pattern. Text that
	 * does not parse sorts the order after every order whose time parses.
	 */
	private String hsicrm_requireservicetime				;//预约上门时间
	/**
	 * Longitude and latitude are stored as strings, so any numeric use must parse them itself and
	 * cope with text that is not a number.
	 */
	private String hsicrm_longitude							;//经度
	private String hsicrm_latitude							;//纬度
	/**
	 * This defaults to 0 when never set. It is separate from the text field
	 * hsicrm_workorderstatuscode, and nothing here keeps the two consistent.
	 */
	private int workorderstate								;//工单状态
	private String hsicrm_district							;
	/**
	 * Neither comparator reads this finish time, so its text format is not tied to the yyyy-MM-dd
	 * HH:mm:ss pattern.
	 */
	private String hsicrm_finishworktime					;//完成时间
	private String hsicrm_documentarydesc					;//单据描述
	private String hsicrm_attribute5						;
	private String hsicrm_turnovermachineserialno2			;//转接机器序列号2
	/**
	 * The cancellation time is plain text like the other times. It is set only through this
	 * constructor or its setter.
	 */
	private String hsicrm_cancellationtime					;//取消时间
	/**
	 * 带参数的构造函数
	 * @param id
	 * @param hsicrm_workorderstatusname
	 * @param hsicrm_requireservicetypename
	 * @param hsicrm_paystatus
	 * @param hsicrm_mobilenumber
	 * @param hsicrm_servicetime
	 * @param hsicrm_timeduration
	 * @param hsicrm_storagelocation
	 * @param hsicrm_vipgradename
	 * @param hsicrm_wo_workorderid
	 * @param hsicrm_customerphone
	 * @param hsicrm_districtname
	 * @param hsicrm_consumeraddr
	 * @param hsicrm_productcategoryname
	 * @param hsicrm_membershipcategoryname
	 * @param hsicrm_consumername
	 * @param hsicrm_workorderstatuscode
	 * @param hsicrm_workorderid
	 * @param hsicrm_requireservicetime
	 * @param hsicrm_longitude
	 * @param hsicrm_latitude
	 * @param workorderstate
	 * @param hsicrm_district
	 * @param hsicrm_finishworktime
	 * @param hsicrm_documentarydesc
	 * @param hsicrm_attribute5
	 * @param hsicrm_turnovermachineserialno2
	 * @param hsicrm_cancellationtime
	 */
	public WorkOrderBean(Long id, String hsicrm_workorderstatusname,
			String hsicrm_requireservicetypename, boolean hsicrm_paystatus,
			String hsicrm_mobilenumber, String hsicrm_servicetime,
			String hsicrm_timeduration, String hsicrm_storagelocation,
			String hsicrm_vipgradename, String hsicrm_wo_workorderid,
			String hsicrm_customerphone, String hsicrm_districtname,
			String hsicrm_consumeraddr, String hsicrm_productcategoryname,
			String hsicrm_membershipcategoryname, String hsicrm_consumername,
			String hsicrm_workorderstatuscode, String hsicrm_workorderid,
			String hsicrm_requireservicetime, String hsicrm_longitude,
			String hsicrm_latitude, int workorderstate,
			String hsicrm_district, String hsicrm_finishworktime,
			String hsicrm_documentarydesc, String hsicrm_attribute5,
			String hsicrm_turnovermachineserialno2,
			String hsicrm_cancellationtime) {
		super();
		// Each argument is copied to the field of the same name. Most parameters are String, so
		// swapping two text arguments at a call site still compiles but stores the values in the
		// wrong fields.
		this.id = id;
		this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
		this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
		// hsicrm_paystatus is the fourth argument and the only boolean, so a call that shifts it
		// by one position fails to compile.
		this.hsicrm_paystatus = hsicrm_paystatus;
		this.hsicrm_mobilenumber = hsicrm_mobilenumber;
		// The service time is stored without parsing. Text that ComparatorDate cannot parse is
		// accepted here and sorts last only when that comparator runs.
		this.hsicrm_servicetime = hsicrm_servicetime;
		this.hsicrm_timeduration = hsicrm_timeduration;
		this.hsicrm_storagelocation = hsicrm_storagelocation;
		this.hsicrm_vipgradename = hsicrm_vipgradename;
		this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
		this.hsicrm_customerphone = hsicrm_customerphone;
		this.hsicrm_districtname = hsicrm_districtname;
		this.hsicrm_consumeraddr = hsicrm_consumeraddr;
		this.hsicrm_productcategoryname = hsicrm_productcategoryname;
		this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
		this.hsicrm_consumername = hsicrm_consumername;
		this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
		this.hsicrm_workorderid = hsicrm_workorderid;
		// The requested time is stored unchecked as well. ComparatorRequestDate parses it on every
		// comparison instead of once here.
		this.hsicrm_requireservicetime = hsicrm_requireservicetime;
		this.hsicrm_longitude = hsicrm_longitude;
		this.hsicrm_latitude = hsicrm_latitude;
		// workorderstate is the only int argument. Its position sits between two Strings, which
		// keeps it from being swapped with them without a compile error.
		this.workorderstate = workorderstate;
		this.hsicrm_district = hsicrm_district;
		this.hsicrm_finishworktime = hsicrm_finishworktime;
		this.hsicrm_documentarydesc = hsicrm_documentarydesc;
		this.hsicrm_attribute5 = hsicrm_attribute5;
		this.hsicrm_turnovermachineserialno2 = hsicrm_turnovermachineserialno2;
		this.hsicrm_cancellationtime = hsicrm_cancellationtime;
	}

	/**
	 * Leaves every reference field null, hsicrm_paystatus false and workorderstate 0 until setters
	 * fill them in.
	 */
	public WorkOrderBean() {
    }

	/**
	 * This returns null for an order whose id was never set, so unboxing the result into a long
	 * would throw NullPointerException.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getHsicrm_workorderstatusname() {
		return hsicrm_workorderstatusname;
	}
	public void setHsicrm_workorderstatusname(String hsicrm_workorderstatusname) {
		this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
	}
	public String getHsicrm_requireservicetypename() {
		return hsicrm_requireservicetypename;
	}
	public void setHsicrm_requireservicetypename(
			String hsicrm_requireservicetypename) {
		this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
	}
	/**
	 * The boolean uses a get prefix rather than is. It returns the primitive, so the result is
	 * never null.
	 */
	public boolean getHsicrm_paystatus() {
		return hsicrm_paystatus;
	}
	public void setHsicrm_paystatus(boolean hsicrm_paystatus) {
		this.hsicrm_paystatus = hsicrm_paystatus;
	}
	public String getHsicrm_mobilenumber() {
		return hsicrm_mobilenumber;
	}
	public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
		this.hsicrm_mobilenumber = hsicrm_mobilenumber;
	}
	public String getHsicrm_servicetime() {
		return hsicrm_servicetime;
	}
	/**
	 * Changing the service time does not reorder any list already sorted with ComparatorDate; that
	 * list must be sorted again.
	 */
	public void setHsicrm_servicetime(String hsicrm_servicetime) {
		this.hsicrm_servicetime = hsicrm_servicetime;
	}
	public String getHsicrm_timeduration() {
		return hsicrm_timeduration;
	}
	public void setHsicrm_timeduration(String hsicrm_timeduration) {
		this.hsicrm_timeduration = hsicrm_timeduration;
	}
	public String getHsicrm_storagelocation() {
		return hsicrm_storagelocation;
	}
	public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
		this.hsicrm_storagelocation = hsicrm_storagelocation;
	}
	public String getHsicrm_vipgradename() {
		return hsicrm_vipgradename;
	}
	public void setHsicrm_vipgradename(String hsicrm_vipgradename) {
		this.hsicrm_vipgradename = hsicrm_vipgradename;
	}
	public String getHsicrm_wo_workorderid() {
		return hsicrm_wo_workorderid;
	}
	public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
		this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
	}
	public String getHsicrm_customerphone() {
		return hsicrm_customerphone;
	}
	public void setHsicrm_customerphone(String hsicrm_customerphone) {
		this.hsicrm_customerphone = hsicrm_customerphone;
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
	public String getHsicrm_productcategoryname() {
		return hsicrm_productcategoryname;
	}
	public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
		this.hsicrm_productcategoryname = hsicrm_productcategoryname;
	}
	public String getHsicrm_membershipcategoryname() {
		return hsicrm_membershipcategoryname;
	}
	public void setHsicrm_membershipcategoryname(
			String hsicrm_membershipcategoryname) {
		this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
	}
	public String getHsicrm_consumername() {
		return hsicrm_consumername;
	}
	public void setHsicrm_consumername(String hsicrm_consumername) {
		this.hsicrm_consumername = hsicrm_consumername;
	}
	public String getHsicrm_workorderstatuscode() {
		return hsicrm_workorderstatuscode;
	}
	public void setHsicrm_workorderstatuscode(String hsicrm_workorderstatuscode) {
		this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
	}
	public String getHsicrm_workorderid() {
		return hsicrm_workorderid;
	}
	public void setHsicrm_workorderid(String hsicrm_workorderid) {
		this.hsicrm_workorderid = hsicrm_workorderid;
	}
	/**
	 * This is the raw text that ComparatorRequestDate parses with the yyyy-MM-dd HH:mm:ss pattern.
	 */
	public String getHsicrm_requireservicetime() {
		return hsicrm_requireservicetime;
	}
	/**
	 * A new requested time takes effect in ordering only at the next sort with
	 * ComparatorRequestDate.
	 */
	public void setHsicrm_requireservicetime(String hsicrm_requireservicetime) {
		this.hsicrm_requireservicetime = hsicrm_requireservicetime;
	}
	/**
	 * The coordinate comes back as the stored string, not a number.
	 */
	public String getHsicrm_longitude() {
		return hsicrm_longitude;
	}
	public void setHsicrm_longitude(String hsicrm_longitude) {
		this.hsicrm_longitude = hsicrm_longitude;
	}
	public String getHsicrm_latitude() {
		return hsicrm_latitude;
	}
	public void setHsicrm_latitude(String hsicrm_latitude) {
		this.hsicrm_latitude = hsicrm_latitude;
	}
	/**
	 * Returns 0 for an order whose state was never assigned.
	 */
	public int getWorkorderstate() {
		return workorderstate;
	}
	public void setWorkorderstate(int workorderstate) {
		this.workorderstate = workorderstate;
	}
	public String getHsicrm_district() {
		return hsicrm_district;
	}
	public void setHsicrm_district(String hsicrm_district) {
		this.hsicrm_district = hsicrm_district;
	}
	/**
	 * The finish time is returned as stored text, and no parsing or time zone is applied.
	 */
	public String getHsicrm_finishworktime() {
		return hsicrm_finishworktime;
	}
	public void setHsicrm_finishworktime(String hsicrm_finishworktime) {
		this.hsicrm_finishworktime = hsicrm_finishworktime;
	}
	public String getHsicrm_documentarydesc() {
		return hsicrm_documentarydesc;
	}
	public void setHsicrm_documentarydesc(String hsicrm_documentarydesc) {
		this.hsicrm_documentarydesc = hsicrm_documentarydesc;
	}
	public String getHsicrm_attribute5() {
		return hsicrm_attribute5;
	}
	public void setHsicrm_attribute5(String hsicrm_attribute5) {
		this.hsicrm_attribute5 = hsicrm_attribute5;
	}
	/**
	 * Returns the stored serial-number text unchanged.
	 */
	public String getHsicrm_turnovermachineserialno2() {
		return hsicrm_turnovermachineserialno2;
	}
	public void setHsicrm_turnovermachineserialno2(
			String hsicrm_turnovermachineserialno2) {
		this.hsicrm_turnovermachineserialno2 = hsicrm_turnovermachineserialno2;
	}
	/**
	 * The cancellation time is returned as the raw string passed to the constructor or setter.
	 */
	public String getHsicrm_cancellationtime() {
		return hsicrm_cancellationtime;
	}
	/**
	 * The new value replaces the old one with no format check, so any text, including null, is
	 * kept.
	 */
	public void setHsicrm_cancellationtime(String hsicrm_cancellationtime) {
		this.hsicrm_cancellationtime = hsicrm_cancellationtime;
	}

}
