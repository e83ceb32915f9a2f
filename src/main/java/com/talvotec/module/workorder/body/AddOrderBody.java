/*
 * Carries the fields of a new work order request: consumer identity and contact, product category
 * and model, invoice details, and a block of insurance fields whose need depends on the
 * business-type code. Every value, including amounts and dates, is a String with a plain getter
 * and setter. No method checks presence, format or the rules given in the field notes. A caller
 * must therefore apply those rules before the object is used, for instance filling the insurance
 * fields when the code is 3 or 4.
 */
package com.talvotec.module.workorder.body;

public class AddOrderBody{

    /**
     * The consumer number's accessors come before its field declaration further down; the required
     * marker in its note is not enforced here.
     */
    public String getHsicrm_consumerno() {
        return hsicrm_consumerno;
    }

    public void setHsicrm_consumerno(String hsicrm_consumerno) {
        this.hsicrm_consumerno = hsicrm_consumerno;
    }

    /**
     * 产品类型编码
     * 不可空（请求参数,默认传空字符串）
     */
    private String hsicrm_productcategorycode;

    /**
     * The setter stores null as readily as a value, so the empty-string default in the field note
     * has to be set by the caller.
     */
    public String getHsicrm_productcategorycode() {
        return hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    /**
     * 业务类型编码 （定期型,3 ；随時型,4 ；緊急型,5；定期-定点型,6；随時-定点型,7；定点型,8；緊急-定点型,9）
     * 不可空（请求参数,默认严寒社区工单选择序号,温暖社区工单传4）
     */
    private String hsicrm_extendedinsuranceprojectcode;

    /**
     * The code is held as text, for example "4", not as a number. The insurance fields below
     * depend on it: "3" or "4" makes the insurance number, type, dates and amount required, while
     * "5" leaves them optional.
     */
    public String getHsicrm_extendedinsuranceprojectcode() {
        return hsicrm_extendedinsuranceprojectcode;
    }

    public void setHsicrm_extendedinsuranceprojectcode(String hsicrm_extendedinsuranceprojectcode) {
        this.hsicrm_extendedinsuranceprojectcode = hsicrm_extendedinsuranceprojectcode;
    }

    /**
     * 帐号
     * 不可空（请求参数）
     */
    private String hsicrm_employeenumber;

    public String getHsicrm_employeenumber() {
        return hsicrm_employeenumber;
    }

    public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
        this.hsicrm_employeenumber = hsicrm_employeenumber;
    }
    /**
     * 消费者姓名
     * 不可空（请求参数）
     */
    private String hsicrm_consumername;

    public String getHsicrm_consumername() {
        return hsicrm_consumername;
    }

    public void setHsicrm_consumername(String hsicrm_consumername) {
        this.hsicrm_consumername = hsicrm_consumername;
    }

    /**
     * 地址
     * 不可空（请求参数）
     */
    private String hsicrm_consumeraddr;

    public String getHsicrm_consumeraddr() {
        return hsicrm_consumeraddr;
    }

    public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
    }

    /**
     * 手机号码
     * 不可空（请求参数）
     */
    private String hsicrm_mobilenumber;

    public String getHsicrm_mobilenumber() {
        return hsicrm_mobilenumber;
    }

    public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
    }

    /**
     * 消费者编号
     * 不可空（请求参数）
     */
    private String hsicrm_consumerno;

    /**
     * シリアル番号
     * 不可空（请求参数）
     */

    private String hsicrm_serialnumber;

    public String getHsicrm_serialnumber() {
        return hsicrm_serialnumber;
    }

    public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
        this.hsicrm_serialnumber = hsicrm_serialnumber;
    }

    /**
     * 品種名
     * 不可空（请求参数）
     */
    private String hsicrm_productcategoryname;


    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }
    /**
     * 機種
     * 不可空（请求参数）
     */
    private String hsicrm_productmodelname;


    public String getHsicrm_productmodelname() {
        return hsicrm_productmodelname;
    }

    public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
        this.hsicrm_productmodelname = hsicrm_productmodelname;
    }
    /**
     * 本体金额
     * 不可空（请求参数）
     */
    private String hsicrm_productprice;

    /**
     * The body price is a String, so no decimal or currency format is imposed; it is separate from
     * hsicrm_price, the insurance purchase amount.
     */
    public String getHsicrm_productprice() {
        return hsicrm_productprice;
    }

    public void setHsicrm_productprice(String hsicrm_productprice) {
        this.hsicrm_productprice = hsicrm_productprice;
    }


    /**
     * 发票编号
     * 不可空（请求参数）
     */
    private String hsicrm_invoiceno;

    public String getHsicrm_invoiceno() {
        return hsicrm_invoiceno;
    }

    public void setHsicrm_invoiceno(String hsicrm_invoiceno) {
        this.hsicrm_invoiceno = hsicrm_invoiceno;
    }

    /**
     * 发票购买日期
     * 不可空（请求参数），请求格式：年/月/日 例如：2010/12/10
     */
    private String hsicrm_invoicedate;

    /**
     * The date is returned exactly as stored; nothing converts other formats to the year/month/day
     * form the field note asks for.
     */
    public String getHsicrm_invoicedate() {
        return hsicrm_invoicedate;
    }

    public void setHsicrm_invoicedate(String hsicrm_invoicedate) {
        this.hsicrm_invoicedate = hsicrm_invoicedate;
    }

    /**
     * 保险编号
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空，其他情况下没要求，默认传空字符串
     */

    private String hsicrm_extendedinsuranceno;

    /**
     * This class holds no link between this field and the business-type code, so filling it when
     * the code is 3 or 4 is the caller's task.
     */
    public String getHsicrm_extendedinsuranceno() {
        return hsicrm_extendedinsuranceno;
    }

    public void setHsicrm_extendedinsuranceno(String hsicrm_extendedinsuranceno) {
        this.hsicrm_extendedinsuranceno = hsicrm_extendedinsuranceno;
    }
    /**
     * 保险类型
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_typename;

    public String getHsicrm_typename() {
        return hsicrm_typename;
    }

    public void setHsicrm_typename(String hsicrm_typename) {
        this.hsicrm_typename = hsicrm_typename;
    }

    /**
     * 购买日期
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_buytime;

    /**
     * This purchase date belongs to the insurance block and is distinct from hsicrm_invoicedate;
     * both are free-form strings.
     */
    public String getHsicrm_buytime() {
        return hsicrm_buytime;
    }

    public void setHsicrm_buytime(String hsicrm_buytime) {
        this.hsicrm_buytime = hsicrm_buytime;
    }

    /**
     * 剩余次数
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_remainingcost;

    /**
     * Although the field note describes a remaining count, the value is a String, so any
     * arithmetic on it needs parsing first.
     */
    public String getHsicrm_remainingcost() {
        return hsicrm_remainingcost;
    }

    public void setHsicrm_remainingcost(String hsicrm_remainingcost) {
        this.hsicrm_remainingcost = hsicrm_remainingcost;
    }

    /**
     * 卡号
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_cardno;

    public String getHsicrm_cardno() {
        return hsicrm_cardno;
    }

    public void setHsicrm_cardno(String hsicrm_cardno) {
        this.hsicrm_cardno = hsicrm_cardno;
    }

    /**
     * 业务类型名
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_extendedinsuranceprojectname;

    public String getHsicrm_extendedinsuranceprojectname() {
        return hsicrm_extendedinsuranceprojectname;
    }

    public void setHsicrm_extendedinsuranceprojectname(String hsicrm_extendedinsuranceprojectname) {
        this.hsicrm_extendedinsuranceprojectname = hsicrm_extendedinsuranceprojectname;
    }

    /**
     * 保险开始时间
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_begindate;

    /**
     * The start and end dates are independent strings, and nothing checks that the end falls after
     * the start.
     */
    public String getHsicrm_begindate() {
        return hsicrm_begindate;
    }

    public void setHsicrm_begindate(String hsicrm_begindate) {
        this.hsicrm_begindate = hsicrm_begindate;
    }

    /**
     * 保险到期时间
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_enddate;

    public String getHsicrm_enddate() {
        return hsicrm_enddate;
    }

    public void setHsicrm_enddate(String hsicrm_enddate) {
        this.hsicrm_enddate = hsicrm_enddate;
    }

    /**
     * 保险购买金额
     * 可空（请求参数）“业务类型”为 3、4时不可空，为5时可空
     */
    private String hsicrm_price;

    /**
     * The insurance amount is text here, while AddPriceBean holds a field of the same name as an
     * int, so copying between them needs a conversion.
     */
    public String getHsicrm_price() {
        return hsicrm_price;
    }

    public void setHsicrm_price(String hsicrm_price) {
        this.hsicrm_price = hsicrm_price;
    }

}
