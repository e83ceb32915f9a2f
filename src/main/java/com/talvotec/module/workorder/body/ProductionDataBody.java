/*
 * Holds one work-order record as a flat set of String fields covering the order, customer and
 * contact numbers, product, servicing network and staff, branches, dealer, dates and follow-up
 * results. Every field starts as null, and its getter and setter only return or assign it, with no
 * parsing, trimming or validation. Many fields form code and description pairs that are set
 * through separate setters, so nothing keeps a code consistent with its text; a caller that
 * changes one half leaves the other half as it was.
 */
package com.talvotec.module.workorder.body;

/**
 * Accessor names keep the underscored field names, so java.beans-style property names derived from
 * them, such as wo_id from getWo_id, match the fields exactly; renaming a field without its
 * accessors breaks that match.
 */
public class ProductionDataBody {
	/**
	 * Work-order key kept as text, so leading zeros or letters in it survive exactly as given.
	 */
	private String wo_id;

	private String scode_invoice;

	/**
	 * Dates and times in this class, such as this one, require_service_date and create_date, are
	 * stored as supplied text with no format enforced, so ordering or comparing them needs parsing
	 * by the caller.
	 */
	private String product_date;

	private String bill_type;

	/**
	 * net_code and net_name form a code and name pair set through separate setters; changing one
	 * leaves the other untouched.
	 */
	private String net_code;

	private String net_name;

	/**
	 * Status code whose description lives in wo_status_desc; setWo_status never touches the
	 * description, so both setters must be called for the two to agree.
	 */
	private String wo_status;

	private String wo_status_desc;

	/**
	 * Holds a status whose matching reason is falsity_reason further down; the two are assigned
	 * independently.
	 */
	private String falsity_status;

	private String require_service_date;

	/**
	 * This code and its name below, like service_mode_code and service_mode, are separate strings
	 * with no lookup between them.
	 */
	private String real_service_type_code;

	private String real_service_type_name;

	private String service_mode_code;

	private String service_mode;

	/**
	 * Flag kept as text rather than a boolean, so any value, including null or empty, is accepted
	 * and no default applies.
	 */
	private String is_js;

	/**
	 * customer_id and customer_name are independent; setting a new id does not clear an old name.
	 */
	private String customer_id;

	private String customer_name;

	/**
	 * mobile_phone, home_telephone, office_telephone and other_telephone1 are four separate
	 * numbers, and area_code1 is kept apart from all of them; no accessor joins a code to a
	 * number.
	 */
	private String mobile_phone;

	private String address;

	/**
	 * Fee as text, not a number: no rounding or parsing happens here, and it is stored apart from
	 * price, so the two can disagree.
	 */
	private String total_fee;// 总费用

	/**
	 * This close status, its description in the next field and the close time further down are
	 * kept separate from server_close_time; nothing links or orders the two close times.
	 */
	private String haier_close_status;

	private String haier_close_status_desc;

	private String server_close_time;

	private String cus_remark;

	private String ringback_result;

	private String ringback_remark;

	/**
	 * Flag text with its description in if_warrant_desc; as with the other code and description
	 * pairs, each is set on its own.
	 */
	private String if_warrant;

	private String if_warrant_desc;

	private String unsatisfy_reason;
	private String falsity_reason;

	private String home_telephone;

	private String office_telephone;

	private String other_telephone1;

	private String region_name;

	private String employee_id;

	private String employee_name;

	private String dealer_code;

	private String dealer_name;

	private String product_no;

	/**
	 * Product fields form several code and description pairs (product_code and product_descc,
	 * product_series and product_series_name, prodtype_code and prodtype_descc) that are filled
	 * independently.
	 */
	private String product_code;

	private String product_descc;

	private String product_series;

	private String product_series_name;

	private String prodtype_code;

	private String prodtype_descc;

	/**
	 * Two branch code and name pairs follow, plus branch_name below; none is derived from another,
	 * so each must be filled on its own.
	 */
	private String o_branch_code;

	private String o_branch_name;

	private String g_branch_code;

	private String g_branch_name;

	private String call_time;

	private String assign_date;// 派单时间

	private String branch_name;// 所属分公司名称

	private String classify_code;

	private String haier_close_time;

	private String enter_time;

	private String if_check;

	private String create_date;

	private String satis_check;

	private String data_source;// 数据来源
	
	/**
	 * Price as text, with the same absence of parsing as total_fee.
	 */
	private String price;
	
	private String poi_name;

	/**
	 * The poi_name accessors sit among the field declarations; their placement has no effect on
	 * behavior.
	 */
	public String getPoi_name() {
		return poi_name;
	}

	public void setPoi_name(String poi_name) {
		this.poi_name = poi_name;
	}

	/**
	 * Reason text stored without any link to wo_status; setting it does not change the status.
	 */
	private String skip_reason;// 作废原因

	private String road_name;
	private String buy_date;// 购买日期
	private String area_code1;// 电话区号
	private String end_service_date;
	/**
	 * by_begin and by_end are independent strings; nothing checks that both are set or that the
	 * start comes before the end.
	 */
	private String by_begin;// 约上门时间（开始）
	private String by_end;// 约上门时间（截止）

	private String country;// 国家地区
	private String province;// 省
	private String city;// 市
	/**
	 * area_id and area_name share one description but are separate fields, each set by its own
	 * setter with no lookup between them.
	 */
	private String area_id;// 县区地址
	private String area_name;// 县区地址

	public String getWo_id() {
		return wo_id;
	}

	/**
	 * Assigns whatever is passed; null clears the key, since no check guards it.
	 */
	public void setWo_id(String wo_id) {
		this.wo_id = wo_id;
	}

	public String getNet_code() {
		return net_code;
	}

	public void setNet_code(String net_code) {
		this.net_code = net_code;
	}

	public String getNet_name() {
		return net_name;
	}

	public void setNet_name(String net_name) {
		this.net_name = net_name;
	}

	public String getEmployee_id() {
		return employee_id;
	}

	public void setEmployee_id(String employee_id) {
		this.employee_id = employee_id;
	}

	public String getEmployee_name() {
		return employee_name;
	}

	public void setEmployee_name(String employee_name) {
		this.employee_name = employee_name;
	}

	public String getWo_status() {
		return wo_status;
	}

	/**
	 * Only assigns wo_status; wo_status_desc keeps its previous value.
	 */
	public void setWo_status(String wo_status) {
		this.wo_status = wo_status;
	}

	public String getWo_status_desc() {
		return wo_status_desc;
	}

	public void setWo_status_desc(String wo_status_desc) {
		this.wo_status_desc = wo_status_desc;
	}

	public String getRequire_service_date() {
		return require_service_date;
	}

	public void setRequire_service_date(String require_service_date) {
		this.require_service_date = require_service_date;
	}

	public String getProduct_no() {
		return product_no;
	}

	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}

	public String getClassify_code() {
		return classify_code;
	}

	public void setClassify_code(String classify_code) {
		this.classify_code = classify_code;
	}

	public String getReal_service_type_code() {
		return real_service_type_code;
	}

	public void setReal_service_type_code(String real_service_type_code) {
		this.real_service_type_code = real_service_type_code;
	}

	public String getReal_service_type_name() {
		return real_service_type_name;
	}

	public void setReal_service_type_name(String real_service_type_name) {
		this.real_service_type_name = real_service_type_name;
	}

	public String getService_mode_code() {
		return service_mode_code;
	}

	public void setService_mode_code(String service_mode_code) {
		this.service_mode_code = service_mode_code;
	}

	public String getService_mode() {
		return service_mode;
	}

	public void setService_mode(String service_mode) {
		this.service_mode = service_mode;
	}

	public String getIf_warrant() {
		return if_warrant;
	}

	public void setIf_warrant(String if_warrant) {
		this.if_warrant = if_warrant;
	}

	public String getIf_warrant_desc() {
		return if_warrant_desc;
	}

	public void setIf_warrant_desc(String if_warrant_desc) {
		this.if_warrant_desc = if_warrant_desc;
	}

	public String getCall_time() {
		return call_time;
	}

	public void setCall_time(String call_time) {
		this.call_time = call_time;
	}

	public String getAssign_date() {
		return assign_date;
	}

	public void setAssign_date(String assign_date) {
		this.assign_date = assign_date;
	}

	public String getServer_close_time() {
		return server_close_time;
	}

	public void setServer_close_time(String server_close_time) {
		this.server_close_time = server_close_time;
	}

	public String getHaier_close_time() {
		return haier_close_time;
	}

	public void setHaier_close_time(String haier_close_time) {
		this.haier_close_time = haier_close_time;
	}

	public String getHaier_close_status() {
		return haier_close_status;
	}

	/**
	 * Only assigns this status; the description field keeps its previous value.
	 */
	public void setHaier_close_status(String haier_close_status) {
		this.haier_close_status = haier_close_status;
	}

	public String getHaier_close_status_desc() {
		return haier_close_status_desc;
	}

	public void setHaier_close_status_desc(String haier_close_status_desc) {
		this.haier_close_status_desc = haier_close_status_desc;
	}

	public String getBill_type() {
		return bill_type;
	}

	public void setBill_type(String bill_type) {
		this.bill_type = bill_type;
	}

	public String getEnter_time() {
		return enter_time;
	}

	public void setEnter_time(String enter_time) {
		this.enter_time = enter_time;
	}

	public String getIf_check() {
		return if_check;
	}

	public void setIf_check(String if_check) {
		this.if_check = if_check;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getSatis_check() {
		return satis_check;
	}

	public void setSatis_check(String satis_check) {
		this.satis_check = satis_check;
	}

	public String getData_source() {
		return data_source;
	}

	public void setData_source(String data_source) {
		this.data_source = data_source;
	}

	public String getUnsatisfy_reason() {
		return unsatisfy_reason;
	}

	public void setUnsatisfy_reason(String unsatisfy_reason) {
		this.unsatisfy_reason = unsatisfy_reason;
	}

	public String getCus_remark() {
		return cus_remark;
	}

	public void setCus_remark(String cus_remark) {
		this.cus_remark = cus_remark;
	}

	public String getFalsity_status() {
		return falsity_status;
	}

	public void setFalsity_status(String falsity_status) {
		this.falsity_status = falsity_status;
	}

	public String getRingback_result() {
		return ringback_result;
	}

	public void setRingback_result(String ringback_result) {
		this.ringback_result = ringback_result;
	}

	public String getRingback_remark() {
		return ringback_remark;
	}

	public void setRingback_remark(String ringback_remark) {
		this.ringback_remark = ringback_remark;
	}

	public String getSkip_reason() {
		return skip_reason;
	}

	public void setSkip_reason(String skip_reason) {
		this.skip_reason = skip_reason;
	}

	public String getFalsity_reason() {
		return falsity_reason;
	}

	public void setFalsity_reason(String falsity_reason) {
		this.falsity_reason = falsity_reason;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	/**
	 * Accepts any text, including empty or non-numeric values, because no conversion runs here.
	 */
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getIs_js() {
		return is_js;
	}

	public void setIs_js(String is_js) {
		this.is_js = is_js;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBuy_date() {
		return buy_date;
	}

	public void setBuy_date(String buy_date) {
		this.buy_date = buy_date;
	}

	public String getDealer_code() {
		return dealer_code;
	}

	public void setDealer_code(String dealer_code) {
		this.dealer_code = dealer_code;
	}

	public String getDealer_name() {
		return dealer_name;
	}

	public void setDealer_name(String dealer_name) {
		this.dealer_name = dealer_name;
	}

	public String getScode_invoice() {
		return scode_invoice;
	}

	public void setScode_invoice(String scode_invoice) {
		this.scode_invoice = scode_invoice;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Stores the text as given; total_fee is not recalculated from it.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public String getProduct_date() {
		return product_date;
	}

	public void setProduct_date(String product_date) {
		this.product_date = product_date;
	}

	public String getBranch_name() {
		return branch_name;
	}

	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

	public String getEnd_service_date() {
		return end_service_date;
	}

	public void setEnd_service_date(String end_service_date) {
		this.end_service_date = end_service_date;
	}

	public String getBy_begin() {
		return by_begin;
	}

	/**
	 * Sets the start of the window without comparing it to by_end.
	 */
	public void setBy_begin(String by_begin) {
		this.by_begin = by_begin;
	}

	public String getBy_end() {
		return by_end;
	}

	/**
	 * Sets the end of the window without comparing it to by_begin.
	 */
	public void setBy_end(String by_end) {
		this.by_end = by_end;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getArea_code1() {
		return area_code1;
	}

	/**
	 * Stores the area code alone; the phone fields are not updated.
	 */
	public void setArea_code1(String area_code1) {
		this.area_code1 = area_code1;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getHome_telephone() {
		return home_telephone;
	}

	public void setHome_telephone(String home_telephone) {
		this.home_telephone = home_telephone;
	}

	public String getOffice_telephone() {
		return office_telephone;
	}

	public void setOffice_telephone(String office_telephone) {
		this.office_telephone = office_telephone;
	}

	public String getOther_telephone1() {
		return other_telephone1;
	}

	public void setOther_telephone1(String other_telephone1) {
		this.other_telephone1 = other_telephone1;
	}

	public String getRoad_name() {
		return road_name;
	}

	public void setRoad_name(String road_name) {
		this.road_name = road_name;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea_id() {
		return area_id;
	}

	/**
	 * Does not look up or change area_name.
	 */
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getO_branch_code() {
		return o_branch_code;
	}

	public void setO_branch_code(String o_branch_code) {
		this.o_branch_code = o_branch_code;
	}

	public String getO_branch_name() {
		return o_branch_name;
	}

	public void setO_branch_name(String o_branch_name) {
		this.o_branch_name = o_branch_name;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public String getProduct_descc() {
		return product_descc;
	}

	public void setProduct_descc(String product_descc) {
		this.product_descc = product_descc;
	}

	public String getProduct_series() {
		return product_series;
	}

	public void setProduct_series(String product_series) {
		this.product_series = product_series;
	}

	public String getProduct_series_name() {
		return product_series_name;
	}

	public void setProduct_series_name(String product_series_name) {
		this.product_series_name = product_series_name;
	}

	public String getProdtype_code() {
		return prodtype_code;
	}

	public void setProdtype_code(String prodtype_code) {
		this.prodtype_code = prodtype_code;
	}

	public String getProdtype_descc() {
		return prodtype_descc;
	}

	public void setProdtype_descc(String prodtype_descc) {
		this.prodtype_descc = prodtype_descc;
	}

	public String getG_branch_code() {
		return g_branch_code;
	}

	public void setG_branch_code(String g_branch_code) {
		this.g_branch_code = g_branch_code;
	}

	public String getG_branch_name() {
		return g_branch_name;
	}

	public void setG_branch_name(String g_branch_name) {
		this.g_branch_name = g_branch_name;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
}
