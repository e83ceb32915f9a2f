/*
 * Holds one work order's details as a serializable set of values: most single values are Strings,
 * and each repeated section is a list of records whose classes are declared inside this one. No
 * method here computes, checks or converts anything. Each setter stores its argument as given, and
 * each getter returns it, so data moves in one step from whoever fills the bean to whoever reads
 * it. Two accessor pairs share storage with others: the province pair and the city pair read and
 * write the same fields as their name-suffixed counterparts. The record classes are inner, not
 * static, so each record can only be built through an enclosing bean and keeps a reference to it.
 */
package com.talvotec.module.detail.body;

import com.talvotec.module.detailhandle.body.MaterialsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Only isShowTipOff has an initial value, so on a fresh instance every object getter returns null
 * and every list getter returns null rather than an empty list. Callers that iterate must check
 * for that first. No serialVersionUID is declared, so the runtime derives one from the class's
 * members. Adding, removing or renaming a field or method therefore changes it, and instances
 * serialized earlier will no longer deserialize. Default serialization writes every field, so any
 * list or nested object stored here must be serializable at run time.
 */
public class WorkDetailBean implements Serializable {
    //工单状态
    private String hsicrm_workorderstatuscode;
    /**
     * Set separately from the status code above it; nothing here keeps the code and the name
     * matching.
     */
    private String hsicrm_workorderstatusname;
    /**
     * Elements are NJserialnumber inner objects, so each must be created through an enclosing
     * bean, as in bean.new NJserialnumber(). This list is separate from the single serial number
     * string below, and nothing links them.
     */
    private List<NJserialnumber> hsicrm_NJserialnumber;
    //机身条码
    private String hsicrm_serialnumber;

    /**
     * Stored as a String, not a boolean, so any text or null passes through unchanged. Its
     * accessors getIsBNW and setIsBNW make the bean property name isBNW.
     */
    private String isBNW;
    //部品信息
    private List<Pareparts> pareparts;


    //工号
    private List<EmployeeNumber> employeenumber;

    public String getHsicrm_workorderstatuscode() {
        return hsicrm_workorderstatuscode;
    }

    public void setHsicrm_workorderstatuscode(String hsicrm_workorderstatuscode) {
        this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
    }

    public String getHsicrm_workorderstatusname() {
        return hsicrm_workorderstatusname;
    }

    public void setHsicrm_workorderstatusname(String hsicrm_workorderstatusname) {
        this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
    }

    /**
     * Returns the stored list itself, or null if the setter was never called.
     */
    public List<NJserialnumber> getHsicrm_NJserialnumber() {

        return hsicrm_NJserialnumber;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes the caller makes to that
     * list show up through the getter and are serialized with the bean.
     */
    public void setHsicrm_NJserialnumber(List<NJserialnumber> hsicrm_NJserialnumber) {
        this.hsicrm_NJserialnumber = hsicrm_NJserialnumber;
    }

    public String getHsicrm_serialnumber() {

        return hsicrm_serialnumber;
    }

    public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
        this.hsicrm_serialnumber = hsicrm_serialnumber;
    }

    /**
     * Returns the list as stored. The element type is declared outside this class.
     */
    public List<EmployeeNumber> getEmployeenumber() {

        return employeenumber;
    }

    public void setEmployeenumber(List<EmployeeNumber> employeenumber) {
        this.employeenumber = employeenumber;
    }


    /**
     * The industry name and the industry code below it have independent setters; changing one
     * leaves the other as it was.
     */
    private String hsicrm_industryname;

    private String hsicrm_industrycode;

    public String getHsicrm_industryname() {
        return hsicrm_industryname;
    }

    public void setHsicrm_industryname(String hsicrm_industryname) {
        this.hsicrm_industryname = hsicrm_industryname;
    }

    public String getHsicrm_industrycode() {
        return hsicrm_industrycode;
    }

    public void setHsicrm_industrycode(String hsicrm_industrycode) {
        this.hsicrm_industrycode = hsicrm_industrycode;
    }

    /**
     * Kept apart from hsicrm_customerphone; neither value is checked for format or length.
     */
    private String hsicrm_mobilenumber;

    public String getHsicrm_mobilenumber() {
        return hsicrm_mobilenumber;
    }

    public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
    }


    /**
     * Unlike province and city, the district has just one accessor pair over its own field.
     */
    private String hsicrm_district;


    /**
     * Reads hsicrm_provincename, the same field getHsicrm_provincename returns. For example, after
     * setHsicrm_province("A"), getHsicrm_provincename() also returns "A".
     */
    public String getHsicrm_province() {
        return hsicrm_provincename;
    }

    /**
     * Writes the same field as setHsicrm_provincename, so whichever of the two runs last decides
     * the stored value.
     */
    public void setHsicrm_province(String hsicrm_provincename) {
        this.hsicrm_provincename = hsicrm_provincename;
    }

    /**
     * Its matching code is held in hsicrm_sourcecode and set separately.
     */
    private String hsicrm_sourcename;

    public String getHsicrm_sourcename() {
        return hsicrm_sourcename;
    }

    public void setHsicrm_sourcename(String hsicrm_sourcename) {
        this.hsicrm_sourcename = hsicrm_sourcename;
    }


    /**
     * Declared before its field; Java allows a method body to use a field declared further down
     * the class.
     */
    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    /**
     * Distinct from hsicrm_workorderid. The two are set independently, and nothing copies one into
     * the other.
     */
    private String hsicrm_wo_workorderid;

    public String getHsicrm_customerphone() {
        return hsicrm_customerphone;
    }

    public void setHsicrm_customerphone(String hsicrm_customerphone) {
        this.hsicrm_customerphone = hsicrm_customerphone;
    }

    private String hsicrm_customerphone;

    /**
     * Independent of hsicrm_vipgradename1; setting one does not touch the other.
     */
    private String hsicrm_vipgradename;

    public String getHsicrm_vipgradename() {
        return hsicrm_vipgradename;
    }

    public void setHsicrm_vipgradename(String hsicrm_vipgradename) {
        this.hsicrm_vipgradename = hsicrm_vipgradename;
    }

    private String hsicrm_consumeraddr;

    public String getHsicrm_consumeraddr() {
        return hsicrm_consumeraddr;
    }

    public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
    }

    private String hsicrm_requireserviceremark;

    public String getHsicrm_requireserviceremark() {
        return hsicrm_requireserviceremark;
    }

    public void setHsicrm_requireserviceremark(String hsicrm_requireserviceremark) {
        this.hsicrm_requireserviceremark = hsicrm_requireserviceremark;
    }

    /**
     * Kept as text. This class neither parses it nor checks it against the other time fields.
     */
    private String hsicrm_requireservicetime;

    public String getHsicrm_requireservicetime() {
        return hsicrm_requireservicetime;
    }

    public void setHsicrm_requireservicetime(String hsicrm_requireservicetime) {
        this.hsicrm_requireservicetime = hsicrm_requireservicetime;
    }

    /**
     * The matching hsicrm_importancecode is a separate field with its own setter.
     */
    private String hsicrm_importancename;

    public String getHsicrm_importancename() {
        return hsicrm_importancename;
    }

    public void setHsicrm_importancename(String hsicrm_importancename) {
        this.hsicrm_importancename = hsicrm_importancename;
    }

    private String hsicrm_sourcecode;

    public String getHsicrm_sourcecode() {
        return hsicrm_sourcecode;
    }

    public void setHsicrm_sourcecode(String hsicrm_sourcecode) {
        this.hsicrm_sourcecode = hsicrm_sourcecode;
    }

    /**
     * The product model code and the name below it are set independently. Each NJserialnumber
     * entry carries its own model code and name as well.
     */
    private String hsicrm_productmodelcode;

    public String getHsicrm_productmodelcode() {
        return hsicrm_productmodelcode;
    }

    public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
        this.hsicrm_productmodelcode = hsicrm_productmodelcode;
    }

    private String hsicrm_productmodelname;

    public String getHsicrm_productmodelname() {
        return hsicrm_productmodelname;
    }

    public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
        this.hsicrm_productmodelname = hsicrm_productmodelname;
    }

    /**
     * This field, hsicrm_requireservicetypename1 and hsicrm_requireservicetypecode are three
     * separate fields with no link between them.
     */
    private String hsicrm_requireservicetypename;

    public String getHsicrm_requireservicetypename() {
        return hsicrm_requireservicetypename;
    }

    public void setHsicrm_requireservicetypename(String hsicrm_requireservicetypename) {
        this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
    }

    private String hsicrm_membershipcategoryname;

    public String getHsicrm_membershipcategoryname() {
        return hsicrm_membershipcategoryname;
    }

    public void setHsicrm_membershipcategoryname(String hsicrm_membershipcategoryname) {
        this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
    }

    private String hsicrm_productcategoryname;

    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }

    /**
     * Reads hsicrm_cityname, the same field getHsicrm_cityname returns, so the two getters always
     * agree.
     */
    public String getHsicrm_city() {
        return hsicrm_cityname;
    }

    /**
     * Writes hsicrm_cityname, just as setHsicrm_cityname does; the last call made wins.
     */
    public void setHsicrm_city(String hsicrm_cityname) {
        this.hsicrm_cityname = hsicrm_cityname;
    }

    public String getHsicrm_district() {
        return hsicrm_district;
    }

    public void setHsicrm_district(String hsicrm_district) {
        this.hsicrm_district = hsicrm_district;
    }

    /**
     * Separate from the hsicrm_servicetime held in each Appointments entry; neither is derived
     * from the other.
     */
    private String hsicrm_servicetime;

    public String getHsicrm_servicetime() {
        return hsicrm_servicetime;
    }

    public void setHsicrm_servicetime(String hsicrm_servicetime) {
        this.hsicrm_servicetime = hsicrm_servicetime;
    }

    private String hsicrm_consumerdesc;

    public String getHsicrm_consumerdesc() {
        return hsicrm_consumerdesc;
    }

    public void setHsicrm_consumerdesc(String hsicrm_consumerdesc) {
        this.hsicrm_consumerdesc = hsicrm_consumerdesc;
    }

    private String hsicrm_consumername;

    public String getHsicrm_consumername() {
        return hsicrm_consumername;
    }

    public void setHsicrm_consumername(String hsicrm_consumername) {
        this.hsicrm_consumername = hsicrm_consumername;
    }

    private String hsicrm_workordersuitno;

    public String getHsicrm_workordersuitno() {
        return hsicrm_workordersuitno;
    }

    public void setHsicrm_workordersuitno(String hsicrm_workordersuitno) {
        this.hsicrm_workordersuitno = hsicrm_workordersuitno;
    }

    private String hsicrm_storagelocation;//保管地点

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    /**
     * The sales date and the warranty expiration date below are both plain strings. Nothing here
     * compares them or checks their order.
     */
    private String hsicrm_salesdate;

    public String getHsicrm_salesdate() {
        return hsicrm_salesdate;
    }

    public void setHsicrm_salesdate(String hsicrm_salesdate) {
        this.hsicrm_salesdate = hsicrm_salesdate;
    }

    private String hsicrm_warrantyexpirationdate;

    public String getHsicrm_warrantyexpirationdate() {
        return hsicrm_warrantyexpirationdate;
    }

    public void setHsicrm_warrantyexpirationdate(String hsicrm_warrantyexpirationdate) {
        this.hsicrm_warrantyexpirationdate = hsicrm_warrantyexpirationdate;
    }

    /**
     * The getter and setter repeat the field's exact spelling, so a rename has to change all three
     * together to keep the accessors matching.
     */
    private String hsicrm_actualwarrantytyoename;

    public String getHsicrm_actualwarrantytyoename() {
        return hsicrm_actualwarrantytyoename;
    }

    public void setHsicrm_actualwarrantytyoename(String hsicrm_actualwarrantytyoename) {
        this.hsicrm_actualwarrantytyoename = hsicrm_actualwarrantytyoename;
    }

    /**
     * The matching name is in hsicrm_actualservicemodename and is set on its own.
     */
    private String hsicrm_actualservicemodecode;

    public String getHsicrm_actualservicemodecode() {
        return hsicrm_actualservicemodecode;
    }

    public void setHsicrm_actualservicemodecode(String hsicrm_actualservicemodecode) {
        this.hsicrm_actualservicemodecode = hsicrm_actualservicemodecode;
    }

    public String getIsBNW() {
        return isBNW;
    }

    public void setIsBNW(String isBNW) {
        this.isBNW = isBNW;
    }

    /**
     * Independent of the hsicrm_timeduration held in each Appointments entry.
     */
    private String hsicrm_timeduration;

    public String getHsicrm_timeduration() {
        return hsicrm_timeduration;
    }

    public void setHsicrm_timeduration(String hsicrm_timeduration) {
        this.hsicrm_timeduration = hsicrm_timeduration;
    }

    /**
     * Kept apart from the evaluationresults list, whose entries each carry their own
     * hsicrm_evaluationresult. Nothing keeps this value in step with them.
     */
    private String hsicrm_evaluationresult;

    public String getHsicrm_evaluationresult() {
        return hsicrm_evaluationresult;
    }

    public void setHsicrm_evaluationresult(String hsicrm_evaluationresult) {
        this.hsicrm_evaluationresult = hsicrm_evaluationresult;
    }

    private String hsicrm_factoryid;

    public String getHsicrm_factoryid() {
        return hsicrm_factoryid;
    }

    public void setHsicrm_factoryid(String hsicrm_factoryid) {
        this.hsicrm_factoryid = hsicrm_factoryid;
    }

    /**
     * One String, not a list, so this class does no splitting or joining. The matching names are
     * in a separate field with its own setter.
     */
    private String failurelogicaltreeids;

    public String getFailurelogicaltreeids() {
        return failurelogicaltreeids;
    }

    public void setFailurelogicaltreeids(String failurelogicaltreeids) {
        this.failurelogicaltreeids = failurelogicaltreeids;
    }

    private String hsicrm_serviceprocess;

    public String getHsicrm_serviceprocess() {
        return hsicrm_serviceprocess;
    }

    public void setHsicrm_serviceprocess(String hsicrm_serviceprocess) {
        this.hsicrm_serviceprocess = hsicrm_serviceprocess;
    }

    /**
     * The matching name is in hsicrm_actualservicetypename and is set separately.
     */
    private String hsicrm_actualservicetypecode;

    public String getHsicrm_actualservicetypecode() {
        return hsicrm_actualservicetypecode;
    }

    public void setHsicrm_actualservicetypecode(String hsicrm_actualservicetypecode) {
        this.hsicrm_actualservicetypecode = hsicrm_actualservicetypecode;
    }

    /**
     * Pairs with hsicrm_productcategoryname, and the two are set independently.
     */
    private String hsicrm_productcategorycode;

    public String getHsicrm_productcategorycode() {
        return hsicrm_productcategorycode;
    }

    public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
        this.hsicrm_productcategorycode = hsicrm_productcategorycode;
    }

    private String failurelogicaltreenames;

    public String getFailurelogicaltreenames() {
        return failurelogicaltreenames;
    }

    public void setFailurelogicaltreenames(String failurelogicaltreenames) {
        this.failurelogicaltreenames = failurelogicaltreenames;
    }

    private String hsicrm_dispatchresultsdesc;

    public String getHsicrm_dispatchresultsdesc() {
        return hsicrm_dispatchresultsdesc;
    }

    public void setHsicrm_dispatchresultsdesc(String hsicrm_dispatchresultsdesc) {
        this.hsicrm_dispatchresultsdesc = hsicrm_dispatchresultsdesc;
    }

    /**
     * The finish time and hsicrm_signintime are both unparsed text; no ordering between them is
     * checked.
     */
    private String hsicrm_finishworktime;

    public String getHsicrm_finishworktime() {
        return hsicrm_finishworktime;
    }

    public void setHsicrm_finishworktime(String hsicrm_finishworktime) {
        this.hsicrm_finishworktime = hsicrm_finishworktime;
    }

    /**
     * Shared storage: the getHsicrm_province/setHsicrm_province pair and the
     * getHsicrm_provincename/setHsicrm_provincename pair both read and write this one field.
     */
    private String hsicrm_provincename;

    public String getHsicrm_provincename() {
        return hsicrm_provincename;
    }

    public void setHsicrm_provincename(String hsicrm_provincename) {
        this.hsicrm_provincename = hsicrm_provincename;
    }

    /**
     * Shared storage: the getHsicrm_city/setHsicrm_city pair and the
     * getHsicrm_cityname/setHsicrm_cityname pair both use this field.
     */
    private String hsicrm_cityname;

    public String getHsicrm_cityname() {
        return hsicrm_cityname;
    }

    public void setHsicrm_cityname(String hsicrm_cityname) {
        this.hsicrm_cityname = hsicrm_cityname;
    }

    /**
     * Latitude and longitude are kept as strings with no numeric or range check, so a value like
     * "abc" is stored and returned unchanged.
     */
    private String hsicrm_latitude;

    public String getHsicrm_latitude() {
        return hsicrm_latitude;
    }

    public void setHsicrm_latitude(String hsicrm_latitude) {
        this.hsicrm_latitude = hsicrm_latitude;
    }

    private String hsicrm_longitude;

    public String getHsicrm_longitude() {
        return hsicrm_longitude;
    }

    public void setHsicrm_longitude(String hsicrm_longitude) {
        this.hsicrm_longitude = hsicrm_longitude;
    }

    private String hsicrm_workorderid;

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    /**
     * Stored separately from hsicrm_vipgradename; the getters return whatever each setter last
     * received.
     */
    private String hsicrm_vipgradename1;

    public String getHsicrm_vipgradename1() {
        return hsicrm_vipgradename1;
    }

    public void setHsicrm_vipgradename1(String hsicrm_vipgradename1) {
        this.hsicrm_vipgradename1 = hsicrm_vipgradename1;
    }

    private String hsicrm_requireservicetypecode;

    public String getHsicrm_requireservicetypecode() {
        return hsicrm_requireservicetypecode;
    }

    public void setHsicrm_requireservicetypecode(String hsicrm_requireservicetypecode) {
        this.hsicrm_requireservicetypecode = hsicrm_requireservicetypecode;
    }

    private String hsicrm_requireservicetypename1;

    public String getHsicrm_requireservicetypename1() {
        return hsicrm_requireservicetypename1;
    }

    public void setHsicrm_requireservicetypename1(String hsicrm_requireservicetypename1) {
        this.hsicrm_requireservicetypename1 = hsicrm_requireservicetypename1;
    }

    private String hsicrm_importancecode;

    public String getHsicrm_importancecode() {
        return hsicrm_importancecode;
    }

    public void setHsicrm_importancecode(String hsicrm_importancecode) {
        this.hsicrm_importancecode = hsicrm_importancecode;
    }

    /**
     * The tripping type code and the name below have separate setters; nothing keeps them
     * consistent.
     */
    private String hsicrm_trippingtypecode;

    public String getHsicrm_trippingtypecode() {
        return hsicrm_trippingtypecode;
    }

    public void setHsicrm_trippingtypecode(String hsicrm_trippingtypecode) {
        this.hsicrm_trippingtypecode = hsicrm_trippingtypecode;
    }

    private String hsicrm_trippingtypename;

    public String getHsicrm_trippingtypename() {
        return hsicrm_trippingtypename;
    }

    public void setHsicrm_trippingtypename(String hsicrm_trippingtypename) {
        this.hsicrm_trippingtypename = hsicrm_trippingtypename;
    }

    private String hsicrm_informationsource;

    public String getHsicrm_informationsource() {
        return hsicrm_informationsource;
    }

    public void setHsicrm_informationsource(String hsicrm_informationsource) {
        this.hsicrm_informationsource = hsicrm_informationsource;
    }

    private String hsicrm_signintime;

    public String getHsicrm_signintime() {
        return hsicrm_signintime;
    }

    public void setHsicrm_signintime(String hsicrm_signintime) {
        this.hsicrm_signintime = hsicrm_signintime;
    }

    private String hsicrm_actualservicetypename;

    public String getHsicrm_actualservicetypename() {
        return hsicrm_actualservicetypename;
    }

    public void setHsicrm_actualservicetypename(String hsicrm_actualservicetypename) {
        this.hsicrm_actualservicetypename = hsicrm_actualservicetypename;
    }

    private String hsicrm_actualservicemodename;

    public String getHsicrm_actualservicemodename() {
        return hsicrm_actualservicemodename;
    }

    public void setHsicrm_actualservicemodename(String hsicrm_actualservicemodename) {
        this.hsicrm_actualservicemodename = hsicrm_actualservicemodename;
    }

    /**
     * Each Appointments element is an inner object, built as bean.new Appointments(). Serializing
     * the list also writes every element's enclosing bean.
     */
    private List<Appointments> appointments;

    public List<Appointments> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<Appointments> appointments) {
        this.appointments = appointments;
    }

    /**
     * Same rules as the other record lists: the stored reference is returned, it is null until
     * set, and each element needs an enclosing bean to be created.
     */
    private List<Abnormalfeedback> abnormalfeedback;

    public List<Abnormalfeedback> getAbnormalfeedback() {
        return abnormalfeedback;
    }

    public void setAbnormalfeedback(List<Abnormalfeedback> abnormalfeedback) {
        this.abnormalfeedback = abnormalfeedback;
    }

    /**
     * Returns the pareparts list declared near the top of the class. Its elements are inner
     * Pareparts objects.
     */
    public List<Pareparts> getPareparts() {
        return pareparts;
    }

    public void setPareparts(List<Pareparts> pareparts) {
        this.pareparts = pareparts;
    }

    /**
     * Each entry holds its fees as strings, and this class never adds them up.
     */
    private List<Workordersettlement> workordersettlement;

    public List<Workordersettlement> getWorkordersettlement() {
        return workordersettlement;
    }

    public void setWorkordersettlement(List<Workordersettlement> workordersettlement) {
        this.workordersettlement = workordersettlement;
    }

    private List<Evaluationresults> evaluationresults;

    public List<Evaluationresults> getEvaluationresults() {
        return evaluationresults;
    }

    public void setEvaluationresults(List<Evaluationresults> evaluationresults) {
        this.evaluationresults = evaluationresults;
    }

    /**
     * A String, not a boolean. The unbound reason code and name below are set independently, and
     * nothing clears them when this value changes.
     */
    private String hsicrm_isbound;

    public String getHsicrm_isbound() {
        return hsicrm_isbound;
    }

    public void setHsicrm_isbound(String hsicrm_isbound) {
        this.hsicrm_isbound = hsicrm_isbound;
    }

    private String hsicrm_unboundreasoncode;

    public String getHsicrm_unboundreasoncode() {
        return hsicrm_unboundreasoncode;
    }

    public void setHsicrm_unboundreasoncode(String hsicrm_unboundreasoncode) {
        this.hsicrm_unboundreasoncode = hsicrm_unboundreasoncode;
    }

    private String hsicrm_unboundreasonname;

    public String getHsicrm_unboundreasonname() {
        return hsicrm_unboundreasonname;
    }

    public void setHsicrm_unboundreasonname(String hsicrm_unboundreasonname) {
        this.hsicrm_unboundreasonname = hsicrm_unboundreasonname;
    }

    /**
     * Holds inner Materials objects. It is a different list type from surcharges, so entries
     * cannot be moved between the two lists without conversion.
     */
    private List<Materials> materials;

    public List<Materials> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }

    private String hsicrm_regioncode;

    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }

    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }

    /**
     * Uses the MaterialsBean type imported from another package, not the inner Materials class
     * used by the materials list.
     */
    private List<MaterialsBean> surcharges;

    public List<MaterialsBean> getSurcharges() {
        return surcharges;
    }

    public void setSurcharges(List<MaterialsBean> surcharges) {
        this.surcharges = surcharges;
    }

    /**
     * A String flag like hsicrm_isbound, stored without checking.
     */
    private String hsicrm_issettlement;

    public String getHsicrm_issettlement() {
        return hsicrm_issettlement;
    }

    public void setHsicrm_issettlement(String hsicrm_issettlement) {
        this.hsicrm_issettlement = hsicrm_issettlement;
    }

    /**
     * A single object, not a list. Its type is declared outside this class, and it is stored and
     * returned by reference.
     */
    private EmployeeSignBean employeeSignBean;

    public EmployeeSignBean getEmployeeSignBean() {
        return employeeSignBean;
    }

    public void setEmployeeSignBean(EmployeeSignBean employeeSignBean) {
        this.employeeSignBean = employeeSignBean;
    }

    /**
     * The only field given an initial value, so a new bean reports false until setShowTipOff is
     * called. On deserialization the stored value is restored instead, because the initializer
     * does not run. Under JavaBeans naming, the accessors isShowTipOff and setShowTipOff make the
     * property name showTipOff.
     */
    private boolean isShowTipOff = false;

    public boolean isShowTipOff() {
        return isShowTipOff;
    }

    public void setShowTipOff(boolean showTipOff) {
        isShowTipOff = showTipOff;
    }

    /**
     * Stored as given; this class does not interpret it.
     */
    private String hsicrm_systemcheckresult;

    public String getHsicrm_systemcheckresult() {
        return hsicrm_systemcheckresult;
    }

    public void setHsicrm_systemcheckresult(String hsicrm_systemcheckresult) {
        this.hsicrm_systemcheckresult = hsicrm_systemcheckresult;
    }

    /**
     * A non-static inner class, so it can only be built through a bean, as in bean.new
     * Appointments(), and it keeps a reference to that bean. Serializing an Appointments object
     * therefore writes the enclosing bean too. Inside this class, hsicrm_servicetime and
     * hsicrm_timeduration refer to its own fields, hiding the outer bean's fields of the same
     * names.
     */
    public class Appointments implements Serializable {
        private String hsicrm_servicetime;

        public void setHsicrm_servicetime(String hsicrm_servicetime) {
            this.hsicrm_servicetime = hsicrm_servicetime;
        }

        public String getHsicrm_servicetime() {
            return hsicrm_servicetime;
        }

        private String hsicrm_timeduration;

        public void setHsicrm_timeduration(String hsicrm_timeduration) {
            this.hsicrm_timeduration = hsicrm_timeduration;
        }

        public String getHsicrm_timeduration() {
            return hsicrm_timeduration;
        }

        private String hsicrm_consumerremark;

        public void setHsicrm_consumerremark(String hsicrm_consumerremark) {
            this.hsicrm_consumerremark = hsicrm_consumerremark;
        }

        public String getHsicrm_consumerremark() {
            return hsicrm_consumerremark;
        }
    }

    /**
     * An inner record whose creation date and description are plain strings; nothing here parses
     * the date.
     */
    public class Abnormalfeedback implements Serializable {
        private String hsicrm_createddate;

        public void setHsicrm_createddate(String hsicrm_createddate) {
            this.hsicrm_createddate = hsicrm_createddate;
        }

        public String getHsicrm_createddate() {
            return hsicrm_createddate;
        }

        private String hsicrm_desc;

        public void setHsicrm_desc(String hsicrm_desc) {
            this.hsicrm_desc = hsicrm_desc;
        }

        public String getHsicrm_desc() {
            return hsicrm_desc;
        }

        private String hsicrm_documentarytype;

        public void setHsicrm_documentarytype(String hsicrm_documentarytype) {
            this.hsicrm_documentarytype = hsicrm_documentarytype;
        }

        public String getHsicrm_documentarytype() {
            return hsicrm_documentarytype;
        }
    }

    /**
     * An inner record whose status code and status name have separate setters, so a caller must
     * set both to keep them matching.
     */
    public class Pareparts implements Serializable {


        private String hsicrm_sparepartname;

        public void setHsicrm_sparepartname(String hsicrm_sparepartname) {
            this.hsicrm_sparepartname = hsicrm_sparepartname;
        }

        public String getHsicrm_sparepartname() {
            return hsicrm_sparepartname;
        }

        private String hsicrm_statuscode;

        public void setHsicrm_statuscode(String hsicrm_statuscode) {
            this.hsicrm_statuscode = hsicrm_statuscode;
        }

        public String getHsicrm_statuscode() {
            return hsicrm_statuscode;
        }

        private String hsicrm_statusname;

        public void setHsicrm_statusname(String hsicrm_statusname) {
            this.hsicrm_statusname = hsicrm_statusname;
        }

        public String getHsicrm_statusname() {
            return hsicrm_statusname;
        }
    }


    /**
     * An inner record whose six fee fields are all strings. None of them is computed from the
     * others.
     */
    public class Workordersettlement implements Serializable {
        private String hsicrm_usersparepartfee;

        public void setHsicrm_usersparepartfee(String hsicrm_usersparepartfee) {
            this.hsicrm_usersparepartfee = hsicrm_usersparepartfee;
        }

        public String getHsicrm_usersparepartfee() {
            return hsicrm_usersparepartfee;
        }

        private String hsicrm_usermaterialfee;

        public void setHsicrm_usermaterialfee(String hsicrm_usermaterialfee) {
            this.hsicrm_usermaterialfee = hsicrm_usermaterialfee;
        }

        public String getHsicrm_usermaterialfee() {
            return hsicrm_usermaterialfee;
        }

        private String hsicrm_useraddedservice;

        public void setHsicrm_useraddedservice(String hsicrm_useraddedservice) {
            this.hsicrm_useraddedservice = hsicrm_useraddedservice;
        }

        public String getHsicrm_useraddedservice() {
            return hsicrm_useraddedservice;
        }

        private String hsicrm_usertrafficfee;

        public void setHsicrm_usertrafficfee(String hsicrm_usertrafficfee) {
            this.hsicrm_usertrafficfee = hsicrm_usertrafficfee;
        }

        public String getHsicrm_usertrafficfee() {
            return hsicrm_usertrafficfee;
        }

        /**
         * Not derived from the other fees. For example, after setting the spare part fee to "10"
         * and the material fee to "5", this total keeps whatever was last stored, or null on a
         * fresh entry.
         */
        private String hsicrm_usertotalfee;

        public void setHsicrm_usertotalfee(String hsicrm_usertotalfee) {
            this.hsicrm_usertotalfee = hsicrm_usertotalfee;
        }

        public String getHsicrm_usertotalfee() {
            return hsicrm_usertotalfee;
        }

        /**
         * Independent of hsicrm_usertotalfee, so the two can differ and nothing here compares
         * them.
         */
        private String hsicrm_receivedfee;

        public void setHsicrm_receivedfee(String hsicrm_receivedfee) {
            this.hsicrm_receivedfee = hsicrm_receivedfee;
        }

        public String getHsicrm_receivedfee() {
            return hsicrm_receivedfee;
        }
    }


    /**
     * An inner record. Its hsicrm_evaluationresult field hides the outer bean's field of the same
     * name inside this class; reaching the outer one needs WorkDetailBean.this.
     */
    public class Evaluationresults implements Serializable {
        private String hsicrm_evaluationresult;

        public void setHsicrm_evaluationresult(String hsicrm_evaluationresult) {
            this.hsicrm_evaluationresult = hsicrm_evaluationresult;
        }

        public String getHsicrm_evaluationresult() {
            return hsicrm_evaluationresult;
        }

        private String hsicrm_evaluationcontent;

        public void setHsicrm_evaluationcontent(String hsicrm_evaluationcontent) {
            this.hsicrm_evaluationcontent = hsicrm_evaluationcontent;
        }

        public String getHsicrm_evaluationcontent() {
            return hsicrm_evaluationcontent;
        }

        private String hsicrm_evaluatedtimel;

        public void setHsicrm_evaluatedtimel(String hsicrm_evaluatedtimel) {
            this.hsicrm_evaluatedtimel = hsicrm_evaluatedtimel;
        }

        public String getHsicrm_evaluatedtimel() {
            return hsicrm_evaluatedtimel;
        }

        private String hsicrm_evaluatechannel;

        public void setHsicrm_evaluatechannel(String hsicrm_evaluatechannel) {
            this.hsicrm_evaluatechannel = hsicrm_evaluatechannel;
        }

        public String getHsicrm_evaluatechannel() {
            return hsicrm_evaluatechannel;
        }

        /**
         * Both encouragement values are strings, so this class does no arithmetic or number checks
         * on them.
         */
        private String hsicrm_encourageamountresource;

        public String getHsicrm_encourageamountresource() {
            return hsicrm_encourageamountresource;
        }

        public void setHsicrm_encourageamountresource(String hsicrm_encourageamountresource) {
            this.hsicrm_encourageamountresource = hsicrm_encourageamountresource;
        }

        private String hsicrm_encourageamount;

        public String getHsicrm_encourageamount() {
            return hsicrm_encourageamount;
        }

        public void setHsicrm_encourageamount(String hsicrm_encourageamount) {
            this.hsicrm_encourageamount = hsicrm_encourageamount;
        }
    }

    /**
     * An inner record with seven String fields, all null until set. The three serial number error
     * fields and the bogus reason are independent, so nothing clears one when another changes.
     */
    public class NJserialnumber implements Serializable {
        private String hsicrm_NJproductmodelcode;
        private String hsicrm_NJproductmodelname;
        private String hsicrm_NJserialnumber;
        private String hsicrm_bogusreason;
        private String hsicrm_serialnumbererrorstate;
        private String hsicrm_serialnumbererrorreason;
        private String hsicrm_serialnumbererrortype;

        /**
         * Inside this class the name refers to the String field declared above, which hides the
         * outer bean's list of the same name. Reaching that list from here needs
         * WorkDetailBean.this.
         */
        public String getHsicrm_NJserialnumber() {
            return hsicrm_NJserialnumber;
        }

        public void setHsicrm_NJserialnumber(String hsicrm_NJserialnumber) {
            this.hsicrm_NJserialnumber = hsicrm_NJserialnumber;
        }

        public String getHsicrm_NJproductmodelname() {
            return hsicrm_NJproductmodelname;
        }

        public void setHsicrm_NJproductmodelname(String hsicrm_NJproductmodelname) {
            this.hsicrm_NJproductmodelname = hsicrm_NJproductmodelname;
        }

        public String getHsicrm_NJproductmodelcode() {
            return hsicrm_NJproductmodelcode;
        }

        public void setHsicrm_NJproductmodelcode(String hsicrm_NJproductmodelcode) {
            this.hsicrm_NJproductmodelcode = hsicrm_NJproductmodelcode;
        }

        public String getHsicrm_serialnumbererrortype() {
            return hsicrm_serialnumbererrortype;
        }

        public void setHsicrm_serialnumbererrortype(String hsicrm_serialnumbererrortype) {
            this.hsicrm_serialnumbererrortype = hsicrm_serialnumbererrortype;
        }

        public String getHsicrm_serialnumbererrorreason() {
            return hsicrm_serialnumbererrorreason;
        }

        public void setHsicrm_serialnumbererrorreason(String hsicrm_serialnumbererrorreason) {
            this.hsicrm_serialnumbererrorreason = hsicrm_serialnumbererrorreason;
        }

        public String getHsicrm_serialnumbererrorstate() {

            return hsicrm_serialnumbererrorstate;
        }

        public void setHsicrm_serialnumbererrorstate(String hsicrm_serialnumbererrorstate) {
            this.hsicrm_serialnumbererrorstate = hsicrm_serialnumbererrorstate;
        }

        public String getHsicrm_bogusreason() {
            return hsicrm_bogusreason;
        }

        public void setHsicrm_bogusreason(String hsicrm_bogusreason) {
            this.hsicrm_bogusreason = hsicrm_bogusreason;
        }
    }

    /**
     * An inner record that mixes strings with primitives. The primitive fields can never be null:
     * an unset field reads as false, 0 or 0.0, which looks the same as a real zero or false.
     */
    public class Materials implements Serializable {
        private String hsicrm_materialsname;
        private String hsicrm_classify;

        public String getHsicrm_materialsname() {
            return hsicrm_materialsname;
        }

        public void setHsicrm_materialsname(String hsicrm_materialsname) {
            this.hsicrm_materialsname = hsicrm_materialsname;
        }

        public String getHsicrm_classify() {
            return hsicrm_classify;
        }

        public void setHsicrm_classify(String hsicrm_classify) {
            this.hsicrm_classify = hsicrm_classify;
        }

        private String hsicrm_specification;

        public String getHsicrm_specification() {
            return hsicrm_specification;
        }

        public void setHsicrm_specification(String hsicrm_specification) {
            this.hsicrm_specification = hsicrm_specification;
        }

        private String hsicrm_unit;

        public String getHsicrm_unit() {
            return hsicrm_unit;
        }

        public void setHsicrm_unit(String hsicrm_unit) {
            this.hsicrm_unit = hsicrm_unit;
        }

        /**
         * Defaults to false, so "never set" and "set to false" cannot be told apart.
         */
        private boolean hsicrm_isfrequentlyused;

        public boolean isHsicrm_isfrequentlyused() {
            return hsicrm_isfrequentlyused;
        }

        public void setHsicrm_isfrequentlyused(boolean hsicrm_isfrequentlyused) {
            this.hsicrm_isfrequentlyused = hsicrm_isfrequentlyused;
        }

        /**
         * A double, so fractional counts are allowed. Values such as 0.1 are held only
         * approximately in binary floating point.
         */
        private double hsicrm_count;

        public double getHsicrm_count() {
            return hsicrm_count;
        }

        public void setHsicrm_count(double hsicrm_count) {
            this.hsicrm_count = hsicrm_count;
        }

        private String hsicrm_materialprivatenumber;

        public String getHsicrm_materialprivatenumber() {
            return hsicrm_materialprivatenumber;
        }

        public void setHsicrm_materialprivatenumber(String hsicrm_materialprivatenumber) {
            this.hsicrm_materialprivatenumber = hsicrm_materialprivatenumber;
        }

        private boolean hsicrm_consumerself;

        public boolean isHsicrm_consumerself() {
            return hsicrm_consumerself;
        }

        public void setHsicrm_consumerself(boolean hsicrm_consumerself) {
            this.hsicrm_consumerself = hsicrm_consumerself;
        }

        /**
         * A long that defaults to 0, the same as an explicit 0.
         */
        private long hsicrm_usestatus;

        public long getHsicrm_usestatus() {
            return hsicrm_usestatus;
        }

        public void setHsicrm_usestatus(long hsicrm_usestatus) {
            this.hsicrm_usestatus = hsicrm_usestatus;
        }

        private double hsicrm_price;

        public double getHsicrm_price() {
            return hsicrm_price;
        }

        public void setHsicrm_price(double hsicrm_price) {
            this.hsicrm_price = hsicrm_price;
        }

        /**
         * Not computed from count and price. For example, with count 2.0 and price 3.5, the amount
         * stays 0.0 on a fresh object until the setter below is called, rather than becoming 7.0.
         */
        private double hsicrm_amount;

        public double getHsicrm_amount() {
            return hsicrm_amount;
        }

        public void setHsicrm_amount(double hsicrm_amount) {
            this.hsicrm_amount = hsicrm_amount;
        }


    }
}
