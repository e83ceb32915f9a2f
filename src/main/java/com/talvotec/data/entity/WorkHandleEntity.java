/*
 * Holds the handling data for one work order as a flat set of String fields, plus a Long id and a
 * boolean submitted flag, and supports Java serialization. Values can arrive in three ways: all at
 * once through the positional constructor, one at a time through setters, or merged from a
 * WorkDetailBean by setWorkDetailBean. That merge copies only detail values that are not empty and
 * flattens the detail's employee list into one delimited string. Every getter and setter reads or
 * writes its field directly, with no checks, parsing or conversion, so callers own the format of
 * each string.
 */
package com.talvotec.data.entity;

import android.text.TextUtils;

import com.talvotec.module.detail.body.EmployeeNumber;
import com.talvotec.module.detail.body.WorkDetailBean;

import java.io.Serializable;

/**
 * Instances are mutable and share no state with each other. Every accessor goes straight to its
 * field, so a change made through one reference is seen by every other holder of the same object.
 */
public class WorkHandleEntity implements Serializable {
    /**
     * Fixed version id for Java serialization. As long as this number stays the same, previously
     * serialized instances can still be read after fields are added. If it changes, reading an
     * older stream fails with InvalidClassException.
     */
    private static final long serialVersionUID = -1969356652980075324L;
    /**
     * Wrapper type, so it is null after the no-arg constructor until setId or the full constructor
     * supplies a value. setWorkDetailBean never reads or changes it.
     */
    private Long id;
    /**
     * This order number is refreshed by setWorkDetailBean, while the separate hsicrm_workorderid
     * field below is not, so the two can hold different values after a merge.
     */
    private String hsicrm_wo_workorderid;//工单编号
    private String hsicrm_workordersuitno;//授权号或sn码
    private String hsicrm_storagelocation;//仓库代号
    private String hsicrm_industryname;//行业选项卡
    /**
     * Paired with hsicrm_industryname. The merge copies each one independently, so a detail that
     * has a code but an empty name updates only the code.
     */
    private String hsicrm_industrycode;
    private String hsicrm_mobilenumber;//客户主手机
    private String hsicrm_province;//省
    private String hsicrm_customerphone;//客户联系电话
    private String hsicrm_vipgradename;//vip等级
    private String hsicrm_consumeraddr;//客户安装地址
    private String hsicrm_requireserviceremark;//客户描述
    private String hsicrm_requireservicetime;//客户期望技术上门时间
    private String hsicrm_importancename;//重要性
    private String hsicrm_sourcecode;//工单来源代码
    private String hsicrm_sourcename;//工单来源名字
    private String hsicrm_requireservicetypename;//客户期望服务类型
    private String hsicrm_membershipcategoryname;//会员等级
    private String hsicrm_productcategorycode;//品类代码
    private String hsicrm_productcategoryname;//产品品类
    /**
     * City and district have no notes of their own. The merge copies them like the other address
     * parts, each only when the detail value is not empty.
     */
    private String hsicrm_city;
    private String hsicrm_district;
    private String hsicrm_servicetime;//预约上门时间
    private String hsicrm_timeduration;//上门时间
    private String hsicrm_consumerdesc;//客户地址
    private String hsicrm_consumername;//客户姓名
    private String hsicrm_factoryid;//工厂代号
    /**
     * Latitude and longitude are kept as text, not numbers. Nothing in this class parses or
     * range-checks them, so any string a caller or the merge supplies is stored as is.
     */
    private String hsicrm_latitude;//纬度
    private String hsicrm_longitude;//经度
    /**
     * setWorkDetailBean builds this value with a trailing semicolon after every entry. For
     * example, two staff entries give "n1,p1;n2,p2;". Code that splits on ";" therefore gets one
     * trailing empty piece unless it drops empties.
     */
    private String employeenumber;//员工姓名和手机号，格式为"姓名,手机号;"
    private String hsicrm_evaluationresult;//客户评价
    private String hsicrm_evaluationresult_name;//客户点评描述
    private String hsicrm_salesdate;//销售日期
    private String hsicrm_warrantyexpirationdate;//保修期限
    /**
     * Stored as a String rather than a boolean, so an empty string, null and any other text are
     * all possible. The merge overwrites it only with a non-empty value.
     */
    private String isBNW;//是否都可以
    private String hsicrm_actualwarrantytyoename;//三包性质
    /**
     * The ids and the names of the failure items live in two separate strings. The merge copies
     * each one independently, so they can fall out of step. For example, if the detail carries
     * names but no ids, the names are replaced and the old ids remain.
     */
    private String failurelogicaltreeids;//故障项id
    private String failurelogicaltreenames;//故障项名字
    private String hsicrm_serviceprocess;//处理措施
    private String hsicrm_actualservicemodecode;//服务方式
    /**
     * The merge copies the service mode code but not this name, and the same holds for the service
     * type code and name below. After a merge, a code can therefore describe a different choice
     * than the stored name.
     */
    private String hsicrm_actualservicemodename;//服务方式名字
    private String hsicrm_actualservicetypecode;//服务类型代码
    private String hsicrm_actualservicetypename;//服务类型
    /**
     * Other fee is held as text with no number format enforced here. setWorkDetailBean never
     * touches it, so it is changed only through the constructor or its setter.
     */
    private String hsicrm_otherfee;//其他费用
    private String hsicrm_serialnumber;//SN码
    private String hsicrm_productmodelcode;//产品型号
    private String hsicrm_productmodelname;//产品型号名字
    private String hsicrm_workorderid;//工单id
    /**
     * The capitalised field name is used as is. Its accessors are still spelled
     * getHsicrm_regioncode and setHsicrm_regioncode, and the merge never copies it.
     */
    private String Hsicrm_regioncode;//区域编码
    /**
     * The secondary serial numbers here, and the secondary model codes and names below, are set
     * only through the constructor or their setters. setWorkDetailBean leaves all of them
     * untouched.
     */
    private String hsicrm_serialnumber01;//辅SN码
    private String hsicrm_serialnumber02;//辅助sn码

    private String hsicrm_productmodelcode01;
    private String hsicrm_productmodelcode02;
    private String hsicrm_productmodelname01;
    private String hsicrm_productmodelname02;

    /**
     * A primitive, so it is false after the no-arg constructor and can never be null. The merge
     * does not change it.
     */
    private boolean IsSign;//是否已经提交
    /**
     * The file list, trouble list, materials and the two flags after them are opaque strings to
     * this class. No method here parses them, and the merge leaves every one of them unchanged.
     */
    private String fileList;
    private String troubleList;
    private String hsicrm_materials;//配件
    private String isGo;
    private String isFace;//是否面审

    /**
     * Assigns every field by position. Almost all of the parameters are Strings, so passing two of
     * them in the wrong order still compiles and silently stores each value in the other field.
     * Callers must follow the exact parameter order shown here.
     */
    public WorkHandleEntity(Long id, String hsicrm_wo_workorderid,
                            String hsicrm_workordersuitno, String hsicrm_storagelocation,
                            String hsicrm_industryname, String hsicrm_industrycode,
                            String hsicrm_mobilenumber, String hsicrm_province,
                            String hsicrm_customerphone, String hsicrm_vipgradename,
                            String hsicrm_consumeraddr, String hsicrm_requireserviceremark,
                            String hsicrm_requireservicetime, String hsicrm_importancename,
                            String hsicrm_sourcecode, String hsicrm_sourcename,
                            String hsicrm_requireservicetypename,
                            String hsicrm_membershipcategoryname,
                            String hsicrm_productcategorycode,
                            String hsicrm_productcategoryname, String hsicrm_city,
                            String hsicrm_district, String hsicrm_servicetime,
                            String hsicrm_timeduration, String hsicrm_consumerdesc,
                            String hsicrm_consumername, String hsicrm_factoryid,
                            String hsicrm_latitude, String hsicrm_longitude,
                            String employeenumber, String hsicrm_evaluationresult,
                            String hsicrm_evaluationresult_name,
                            String hsicrm_salesdate,
                            String hsicrm_warrantyexpirationdate, String isBNW,
                            String hsicrm_actualwarrantytyoename,
                            String failurelogicaltreeids,
                            String failurelogicaltreenames,
                            String hsicrm_serviceprocess,
                            String hsicrm_actualservicemodecode,
                            String hsicrm_actualservicemodename,
                            String hsicrm_actualservicetypecode,
                            String hsicrm_actualservicetypename,
                            String hsicrm_otherfee, String hsicrm_serialnumber,
                            String hsicrm_productmodelcode,
                            String hsicrm_productmodelname, String hsicrm_workorderid,
                            String Hsicrm_regioncode, String hsicrm_serialnumber01,
                            String hsicrm_serialnumber02,
                            String hsicrm_productmodelcode01,
                            String hsicrm_productmodelcode02,
                            String hsicrm_productmodelname01,
                            String hsicrm_productmodelname02, boolean IsSign,
                            String fileList, String troubleList,
                            String hsicrm_materials, String isGo, String isFace) {
        // Each argument is stored as given, with null and empty strings kept unchanged. Nothing is
        // copied, trimmed or validated, and no field is derived from another.
        this.id = id;
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
        this.hsicrm_workordersuitno = hsicrm_workordersuitno;
        this.hsicrm_storagelocation = hsicrm_storagelocation;
        this.hsicrm_industryname = hsicrm_industryname;
        this.hsicrm_industrycode = hsicrm_industrycode;
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
        this.hsicrm_province = hsicrm_province;
        this.hsicrm_customerphone = hsicrm_customerphone;
        this.hsicrm_vipgradename = hsicrm_vipgradename;
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
        this.hsicrm_requireserviceremark = hsicrm_requireserviceremark;
        this.hsicrm_requireservicetime = hsicrm_requireservicetime;
        this.hsicrm_importancename = hsicrm_importancename;
        this.hsicrm_sourcecode = hsicrm_sourcecode;
        this.hsicrm_sourcename = hsicrm_sourcename;
        this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
        this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
        this.hsicrm_city = hsicrm_city;
        this.hsicrm_district = hsicrm_district;
        this.hsicrm_servicetime = hsicrm_servicetime;
        this.hsicrm_timeduration = hsicrm_timeduration;
        this.hsicrm_consumerdesc = hsicrm_consumerdesc;
        this.hsicrm_consumername = hsicrm_consumername;
        this.hsicrm_factoryid = hsicrm_factoryid;
        this.hsicrm_latitude = hsicrm_latitude;
        this.hsicrm_longitude = hsicrm_longitude;
        this.employeenumber = employeenumber;
        this.hsicrm_evaluationresult = hsicrm_evaluationresult;
        this.hsicrm_evaluationresult_name = hsicrm_evaluationresult_name;
        this.hsicrm_salesdate = hsicrm_salesdate;
        this.hsicrm_warrantyexpirationdate = hsicrm_warrantyexpirationdate;
        this.isBNW = isBNW;
        this.hsicrm_actualwarrantytyoename = hsicrm_actualwarrantytyoename;
        this.failurelogicaltreeids = failurelogicaltreeids;
        this.failurelogicaltreenames = failurelogicaltreenames;
        this.hsicrm_serviceprocess = hsicrm_serviceprocess;
        this.hsicrm_actualservicemodecode = hsicrm_actualservicemodecode;
        this.hsicrm_actualservicemodename = hsicrm_actualservicemodename;
        this.hsicrm_actualservicetypecode = hsicrm_actualservicetypecode;
        this.hsicrm_actualservicetypename = hsicrm_actualservicetypename;
        this.hsicrm_otherfee = hsicrm_otherfee;
        this.hsicrm_serialnumber = hsicrm_serialnumber;
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
        this.hsicrm_productmodelname = hsicrm_productmodelname;
        this.hsicrm_workorderid = hsicrm_workorderid;
        this.Hsicrm_regioncode = Hsicrm_regioncode;
        this.hsicrm_serialnumber01 = hsicrm_serialnumber01;
        this.hsicrm_serialnumber02 = hsicrm_serialnumber02;
        this.hsicrm_productmodelcode01 = hsicrm_productmodelcode01;
        this.hsicrm_productmodelcode02 = hsicrm_productmodelcode02;
        this.hsicrm_productmodelname01 = hsicrm_productmodelname01;
        this.hsicrm_productmodelname02 = hsicrm_productmodelname02;
        this.IsSign = IsSign;
        this.fileList = fileList;
        this.troubleList = troubleList;
        this.hsicrm_materials = hsicrm_materials;
        this.isGo = isGo;
        this.isFace = isFace;
    }

    /**
     * Leaves every reference field null and IsSign false. Callers then fill the object through
     * setters or through setWorkDetailBean.
     */
    public WorkHandleEntity() {
    }

    //只用详情中非空的字段覆盖当前值
    public void setWorkDetailBean(WorkDetailBean workDetailBeans) {

        // The argument must not be null, because the first getter call on it would throw
        // NullPointerException. TextUtils.isEmpty is true for both null and "", so those keep the
        // current value. A string of spaces such as " " is not empty and does replace it. For
        // example, a current province "A" with a detail province of "" stays "A", while a detail
        // province of "B" replaces it.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_mobilenumber()))
            setHsicrm_mobilenumber(workDetailBeans.getHsicrm_mobilenumber());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_province()))
            setHsicrm_province(workDetailBeans.getHsicrm_province());
        // Each check below is independent of the others, so their order has no effect on the
        // result. Each field depends only on its own getter in the detail.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_wo_workorderid()))
            setHsicrm_wo_workorderid(workDetailBeans.getHsicrm_wo_workorderid());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_industrycode()))
            setHsicrm_industrycode(workDetailBeans.getHsicrm_industrycode());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_industryname()))
            setHsicrm_industryname(workDetailBeans.getHsicrm_industryname());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_customerphone()))
            setHsicrm_customerphone(workDetailBeans.getHsicrm_customerphone());
        // Braces here are only style. The behaviour is the same as the single-statement checks
        // around it.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_vipgradename())) {
            setHsicrm_vipgradename(workDetailBeans.getHsicrm_vipgradename());
        }
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_consumeraddr()))
            setHsicrm_consumeraddr(workDetailBeans.getHsicrm_consumeraddr());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_requireserviceremark()))
            setHsicrm_requireserviceremark(workDetailBeans.getHsicrm_requireserviceremark());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_requireservicetime()))
            setHsicrm_requireservicetime(workDetailBeans.getHsicrm_requireservicetime());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_importancename()))
            setHsicrm_importancename(workDetailBeans.getHsicrm_importancename());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_sourcecode()))
            setHsicrm_sourcecode(workDetailBeans.getHsicrm_sourcecode());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_sourcename()))
            setHsicrm_sourcename(workDetailBeans.getHsicrm_sourcename());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_requireservicetypename()))
            setHsicrm_requireservicetypename(workDetailBeans.getHsicrm_requireservicetypename());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_membershipcategoryname()))
            setHsicrm_membershipcategoryname(workDetailBeans.getHsicrm_membershipcategoryname());
        // Only the category name is copied at this point. The category code is copied further
        // down, so both fields are refreshed when the detail carries both values.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_productcategoryname()))
            setHsicrm_productcategoryname(workDetailBeans.getHsicrm_productcategoryname());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_city()))
            setHsicrm_city(workDetailBeans.getHsicrm_city());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_district()))
            setHsicrm_district(workDetailBeans.getHsicrm_district());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_servicetime()))
            setHsicrm_servicetime(workDetailBeans.getHsicrm_servicetime());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_consumerdesc()))
            setHsicrm_consumerdesc(workDetailBeans.getHsicrm_consumerdesc());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_consumername()))
            setHsicrm_consumername(workDetailBeans.getHsicrm_consumername());
        // The suit number and the storage location are copied under the same non-empty rule. An
        // empty value in the detail never clears one that was stored earlier.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_workordersuitno()))
            setHsicrm_workordersuitno(workDetailBeans.getHsicrm_workordersuitno());
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_storagelocation()))
            setHsicrm_storagelocation(workDetailBeans.getHsicrm_storagelocation());

        // The value passed the isEmpty check, so it is a non-empty CharSequence. String.valueOf
        // stores its string form in the String field.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_latitude()))
            setHsicrm_latitude(String.valueOf(workDetailBeans.getHsicrm_latitude()));
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_longitude()))
            setHsicrm_longitude(String.valueOf(workDetailBeans.getHsicrm_longitude()));

        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_salesdate()))
            setHsicrm_salesdate(workDetailBeans.getHsicrm_salesdate());

        // Sales date and warranty end are copied as raw text. No date parsing happens here, so the
        // stored format is whatever the detail supplies.
        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_warrantyexpirationdate()))
            setHsicrm_warrantyexpirationdate(workDetailBeans.getHsicrm_warrantyexpirationdate());

        if (!TextUtils.isEmpty(workDetailBeans.getIsBNW()))
            setIsBNW(workDetailBeans.getIsBNW());

        if (!TextUtils.isEmpty(workDetailBeans.getHsicrm_timeduration()))
            setHsicrm_timeduration(workDetailBeans.getHsicrm_timeduration());

        // Only the evaluation result is merged here. hsicrm_evaluationresult_name is never updated
        // by this method, so it keeps whatever value was set before.
        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_evaluationresult()))
            setHsicrm_evaluationresult(workDetailBeans.getHsicrm_evaluationresult());

        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_factoryid()))
            setHsicrm_factoryid(workDetailBeans.getHsicrm_factoryid());

        // Names are handled before ids, but each check stands alone. One of the two can be
        // replaced while the other keeps its old value.
        if(!TextUtils.isEmpty(workDetailBeans.getFailurelogicaltreenames()))
            setFailurelogicaltreenames(workDetailBeans.getFailurelogicaltreenames());

        if(!TextUtils.isEmpty(workDetailBeans.getFailurelogicaltreeids()))
            setFailurelogicaltreeids(workDetailBeans.getFailurelogicaltreeids());


        // The service process text from the detail overwrites the local value only when it is not
        // empty. A blank detail therefore never erases text already stored on this entity.
        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_serviceprocess()))
            setHsicrm_serviceprocess(workDetailBeans.getHsicrm_serviceprocess());


        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_actualwarrantytyoename()))
            setHsicrm_actualwarrantytyoename(workDetailBeans.getHsicrm_actualwarrantytyoename());


        // Only the type code and the mode code are taken from the detail. Their display names on
        // this entity are left as they were.
        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_actualservicetypecode()))
            setHsicrm_actualservicetypecode(workDetailBeans.getHsicrm_actualservicetypecode());

        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_actualservicemodecode()))
            setHsicrm_actualservicemodecode(workDetailBeans.getHsicrm_actualservicemodecode());

        if(!TextUtils.isEmpty(workDetailBeans.getHsicrm_productcategorycode()))
            setHsicrm_productcategorycode(workDetailBeans.getHsicrm_productcategorycode());

        // The null check comes before size(), so a null list never reaches size(). A null or empty
        // list leaves employeenumber unchanged rather than clearing it.
        if (workDetailBeans.getEmployeenumber() != null && workDetailBeans.getEmployeenumber().size() > 0) {
            // Building starts from an empty string. The result replaces the stored value
            // completely instead of adding to any earlier list.
            String s = "";
            for (EmployeeNumber en : workDetailBeans.getEmployeenumber()) {
                // Each entry adds name, a comma, phone and a semicolon. Two entries (n1, p1) and
                // (n2, p2) give "n1,p1;n2,p2;". String concatenation writes a null name or phone
                // as the text "null".
                s += en.getHsicrm_name() +"," + en.getHsicrm_mobilephone() + ";";
            }
            // The setter runs only after the loop has finished, so the field is never seen holding
            // a partly built list.
            setEmployeenumber(s);
        }
    }

    /**
     * Returns null for an object made with the no-arg constructor until setId is called.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the order number that setWorkDetailBean can refresh. This is not the same field as
     * the one returned by getHsicrm_workorderid.
     */
    public String getHsicrm_wo_workorderid() {
        return this.hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_workordersuitno() {
        return this.hsicrm_workordersuitno;
    }

    public void setHsicrm_workordersuitno(String hsicrm_workordersuitno) {
        this.hsicrm_workordersuitno = hsicrm_workordersuitno;
    }

    public String getHsicrm_storagelocation() {
        return this.hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    public String getHsicrm_industryname() {
        return this.hsicrm_industryname;
    }

    public void setHsicrm_industryname(String hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public String getHsicrm_industrycode() {
        return this.hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    public String getHsicrm_mobilenumber() {
        return this.hsicrm_mobilenumber;
    }

    public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
    }

    public String getHsicrm_province() {
        return this.hsicrm_province;
    }

    public void setHsicrm_province(String hsicrm_province) {
        this.hsicrm_province = hsicrm_province;
    }

    public String getHsicrm_customerphone() {
        return this.hsicrm_customerphone;
    }

    public void setHsicrm_customerphone(String hsicrm_customerphone) {
        this.hsicrm_customerphone = hsicrm_customerphone;
    }

    public String getHsicrm_vipgradename() {
        return this.hsicrm_vipgradename;
    }

    public void setHsicrm_vipgradename(String hsicrm_vipgradename) {
        this.hsicrm_vipgradename = hsicrm_vipgradename;
    }

    public String getHsicrm_consumeraddr() {
        return this.hsicrm_consumeraddr;
    }

    public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
    }

    public String getHsicrm_requireserviceremark() {
        return this.hsicrm_requireserviceremark;
    }

    public void setHsicrm_requireserviceremark(String hsicrm_requireserviceremark) {
        this.hsicrm_requireserviceremark = hsicrm_requireserviceremark;
    }

    public String getHsicrm_requireservicetime() {
        return this.hsicrm_requireservicetime;
    }

    public void setHsicrm_requireservicetime(String hsicrm_requireservicetime) {
        this.hsicrm_requireservicetime = hsicrm_requireservicetime;
    }

    public String getHsicrm_importancename() {
        return this.hsicrm_importancename;
    }

    public void setHsicrm_importancename(String hsicrm_importancename) {
        this.hsicrm_importancename = hsicrm_importancename;
    }

    public String getHsicrm_sourcecode() {
        return this.hsicrm_sourcecode;
    }

    public void setHsicrm_sourcecode(String hsicrm_sourcecode) {
        this.hsicrm_sourcecode = hsicrm_sourcecode;
    }

    public String getHsicrm_sourcename() {
        return this.hsicrm_sourcename;
    }

    public void setHsicrm_sourcename(String hsicrm_sourcename) {
        this.hsicrm_sourcename = hsicrm_sourcename;
    }

    public String getHsicrm_requireservicetypename() {
        return this.hsicrm_requireservicetypename;
    }

    public void setHsicrm_requireservicetypename(String hsicrm_requireservicetypename) {
        this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
    }

    public String getHsicrm_membershipcategoryname() {
        return this.hsicrm_membershipcategoryname;
    }

    public void setHsicrm_membershipcategoryname(String hsicrm_membershipcategoryname) {
        this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
    }

    public String getHsicrm_productcategorycode() {
        return this.hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    public String getHsicrm_productcategoryname() {
        return this.hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }

    public String getHsicrm_city() {
        return this.hsicrm_city;
    }

    public void setHsicrm_city(String hsicrm_city) {
        this.hsicrm_city = hsicrm_city;
    }

    public String getHsicrm_district() {
        return this.hsicrm_district;
    }

    public void setHsicrm_district(String hsicrm_district) {
        this.hsicrm_district = hsicrm_district;
    }

    public String getHsicrm_servicetime() {
        return this.hsicrm_servicetime;
    }

    public void setHsicrm_servicetime(String hsicrm_servicetime) {
        this.hsicrm_servicetime = hsicrm_servicetime;
    }

    public String getHsicrm_timeduration() {
        return this.hsicrm_timeduration;
    }

    public void setHsicrm_timeduration(String hsicrm_timeduration) {
        this.hsicrm_timeduration = hsicrm_timeduration;
    }

    public String getHsicrm_consumerdesc() {
        return this.hsicrm_consumerdesc;
    }

    public void setHsicrm_consumerdesc(String hsicrm_consumerdesc) {
        this.hsicrm_consumerdesc = hsicrm_consumerdesc;
    }

    public String getHsicrm_consumername() {
        return this.hsicrm_consumername;
    }

    public void setHsicrm_consumername(String hsicrm_consumername) {
        this.hsicrm_consumername = hsicrm_consumername;
    }

    public String getHsicrm_factoryid() {
        return this.hsicrm_factoryid;
    }

    public void setHsicrm_factoryid(String hsicrm_factoryid) {
        this.hsicrm_factoryid = hsicrm_factoryid;
    }

    /**
     * Returns the stored text exactly as set. Callers that need a number must parse it themselves
     * and handle null or an empty string.
     */
    public String getHsicrm_latitude() {
        return this.hsicrm_latitude;
    }

    public void setHsicrm_latitude(String hsicrm_latitude) {
        this.hsicrm_latitude = hsicrm_latitude;
    }

    public String getHsicrm_longitude() {
        return this.hsicrm_longitude;
    }

    public void setHsicrm_longitude(String hsicrm_longitude) {
        this.hsicrm_longitude = hsicrm_longitude;
    }

    /**
     * Returns the delimited staff string, or null if neither the constructor, this setter nor a
     * merge with a non-empty list has set it.
     */
    public String getEmployeenumber() {
        return this.employeenumber;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getHsicrm_evaluationresult() {
        return this.hsicrm_evaluationresult;
    }

    public void setHsicrm_evaluationresult(String hsicrm_evaluationresult) {
        this.hsicrm_evaluationresult = hsicrm_evaluationresult;
    }

    public String getHsicrm_evaluationresult_name() {
        return this.hsicrm_evaluationresult_name;
    }

    public void setHsicrm_evaluationresult_name(String hsicrm_evaluationresult_name) {
        this.hsicrm_evaluationresult_name = hsicrm_evaluationresult_name;
    }

    public String getHsicrm_salesdate() {
        return this.hsicrm_salesdate;
    }

    public void setHsicrm_salesdate(String hsicrm_salesdate) {
        this.hsicrm_salesdate = hsicrm_salesdate;
    }

    public String getHsicrm_warrantyexpirationdate() {
        return this.hsicrm_warrantyexpirationdate;
    }

    public void setHsicrm_warrantyexpirationdate(String hsicrm_warrantyexpirationdate) {
        this.hsicrm_warrantyexpirationdate = hsicrm_warrantyexpirationdate;
    }

    /**
     * Returns the raw string. Callers must compare its text themselves, because there is no
     * boolean form of this value.
     */
    public String getIsBNW() {
        return this.isBNW;
    }

    public void setIsBNW(String isBNW) {
        this.isBNW = isBNW;
    }

    public String getHsicrm_actualwarrantytyoename() {
        return this.hsicrm_actualwarrantytyoename;
    }

    public void setHsicrm_actualwarrantytyoename(String hsicrm_actualwarrantytyoename) {
        this.hsicrm_actualwarrantytyoename = hsicrm_actualwarrantytyoename;
    }

    public String getFailurelogicaltreeids() {
        return this.failurelogicaltreeids;
    }

    public void setFailurelogicaltreeids(String failurelogicaltreeids) {
        this.failurelogicaltreeids = failurelogicaltreeids;
    }

    public String getFailurelogicaltreenames() {
        return this.failurelogicaltreenames;
    }

    public void setFailurelogicaltreenames(String failurelogicaltreenames) {
        this.failurelogicaltreenames = failurelogicaltreenames;
    }

    public String getHsicrm_serviceprocess() {
        return this.hsicrm_serviceprocess;
    }

    public void setHsicrm_serviceprocess(String hsicrm_serviceprocess) {
        this.hsicrm_serviceprocess = hsicrm_serviceprocess;
    }

    public String getHsicrm_actualservicemodecode() {
        return this.hsicrm_actualservicemodecode;
    }

    public void setHsicrm_actualservicemodecode(String hsicrm_actualservicemodecode) {
        this.hsicrm_actualservicemodecode = hsicrm_actualservicemodecode;
    }

    public String getHsicrm_actualservicemodename() {
        return this.hsicrm_actualservicemodename;
    }

    public void setHsicrm_actualservicemodename(String hsicrm_actualservicemodename) {
        this.hsicrm_actualservicemodename = hsicrm_actualservicemodename;
    }

    public String getHsicrm_actualservicetypecode() {
        return this.hsicrm_actualservicetypecode;
    }

    public void setHsicrm_actualservicetypecode(String hsicrm_actualservicetypecode) {
        this.hsicrm_actualservicetypecode = hsicrm_actualservicetypecode;
    }

    public String getHsicrm_actualservicetypename() {
        return this.hsicrm_actualservicetypename;
    }

    public void setHsicrm_actualservicetypename(String hsicrm_actualservicetypename) {
        this.hsicrm_actualservicetypename = hsicrm_actualservicetypename;
    }

    public String getHsicrm_otherfee() {
        return this.hsicrm_otherfee;
    }

    public void setHsicrm_otherfee(String hsicrm_otherfee) {
        this.hsicrm_otherfee = hsicrm_otherfee;
    }

    public String getHsicrm_serialnumber() {
        return this.hsicrm_serialnumber;
    }

    public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
        this.hsicrm_serialnumber = hsicrm_serialnumber;
    }

    public String getHsicrm_productmodelcode() {
        return this.hsicrm_productmodelcode;
    }

    public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
    }

    public String getHsicrm_productmodelname() {
        return this.hsicrm_productmodelname;
    }

    public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
        this.hsicrm_productmodelname = hsicrm_productmodelname;
    }

    /**
     * Returns the work order id field that the merge never updates, so it reflects only what the
     * constructor or its setter stored.
     */
    public String getHsicrm_workorderid() {
        return this.hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    /**
     * Reads the capitalised field Hsicrm_regioncode, which is the same value the constructor
     * stores from its Hsicrm_regioncode parameter.
     */
    public String getHsicrm_regioncode() {
        return this.Hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String Hsicrm_regioncode) {
        this.Hsicrm_regioncode = Hsicrm_regioncode;
    }

    public String getHsicrm_serialnumber01() {
        return this.hsicrm_serialnumber01;
    }

    public void setHsicrm_serialnumber01(String hsicrm_serialnumber01) {
        this.hsicrm_serialnumber01 = hsicrm_serialnumber01;
    }

    public String getHsicrm_serialnumber02() {
        return this.hsicrm_serialnumber02;
    }

    public void setHsicrm_serialnumber02(String hsicrm_serialnumber02) {
        this.hsicrm_serialnumber02 = hsicrm_serialnumber02;
    }

    public String getHsicrm_productmodelcode01() {
        return this.hsicrm_productmodelcode01;
    }

    public void setHsicrm_productmodelcode01(String hsicrm_productmodelcode01) {
        this.hsicrm_productmodelcode01 = hsicrm_productmodelcode01;
    }

    public String getHsicrm_productmodelcode02() {
        return this.hsicrm_productmodelcode02;
    }

    public void setHsicrm_productmodelcode02(String hsicrm_productmodelcode02) {
        this.hsicrm_productmodelcode02 = hsicrm_productmodelcode02;
    }

    public String getHsicrm_productmodelname01() {
        return this.hsicrm_productmodelname01;
    }

    public void setHsicrm_productmodelname01(String hsicrm_productmodelname01) {
        this.hsicrm_productmodelname01 = hsicrm_productmodelname01;
    }

    public String getHsicrm_productmodelname02() {
        return this.hsicrm_productmodelname02;
    }

    public void setHsicrm_productmodelname02(String hsicrm_productmodelname02) {
        this.hsicrm_productmodelname02 = hsicrm_productmodelname02;
    }

    /**
     * Follows the boolean getter naming getIsSign rather than isIsSign. It always returns a value
     * because the field is primitive.
     */
    public boolean getIsSign() {
        return this.IsSign;
    }

    /**
     * The parameter is spelled isSign while the field is IsSign. Because the names differ in case,
     * this.IsSign is the field being assigned.
     */
    public void setIsSign(boolean isSign) {
        this.IsSign = isSign;
    }

    /**
     * Returns the stored file list text unchanged. This class never parses it or fills it from a
     * WorkDetailBean.
     */
    public String getFileList() {
        return this.fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    /**
     * Returns the trouble list text exactly as the constructor or setter stored it. This is
     * separate from the failure item ids and names that the merge fills.
     */
    public String getTroubleList() {
        return this.troubleList;
    }

    public void setTroubleList(String troubleList) {
        this.troubleList = troubleList;
    }

    /**
     * Returns the materials text, which only the constructor or this field's setter can change.
     */
    public String getHsicrm_materials() {
        return this.hsicrm_materials;
    }

    public void setHsicrm_materials(String hsicrm_materials) {
        this.hsicrm_materials = hsicrm_materials;
    }

    public String getIsGo() {
        return this.isGo;
    }

    public void setIsGo(String isGo) {
        this.isGo = isGo;
    }

    /**
     * Returns the face check flag as raw text. It is null unless the constructor or setIsFace
     * supplied a value, since the merge never writes it.
     */
    public String getIsFace() {
        return this.isFace;
    }

    public void setIsFace(String isFace) {
        this.isFace = isFace;
    }


}
