/*
 * Holds one service record's details as plain mutable state: an outer object of text fields and
 * one boolean, which also points to a settlement object, a failure object, a loosely typed
 * engineer value and a wildcard list. Nothing here computes, parses or validates. Setters store
 * the given reference and getters return that same reference, so the code that fills the object
 * decides every value. The two nested types are static, so they are built and filled on their own
 * and then attached through setWorkOrderSettlement and setFailure. No call order is required: an
 * unset reference field reads as null and the boolean reads as false.
 */
package com.talvotec.module.main.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one is used. A new instance
 * starts with every reference field null and hsicrmIssurveyprovided false. equals and hashCode are
 * not overridden, so two instances holding identical values still compare unequal and hash apart
 * in sets and maps. Nothing is synchronized, so an instance shared across threads needs
 * coordination outside this class.
 */
public class ServiceDetailBean {

    /**
     * This is the only primitive field in the outer class, so it cannot be null. A value that was
     * never set reads as false and cannot be told apart from an explicit false, unlike the String
     * fields, where null means never set.
     */
    private boolean hsicrmIssurveyprovided;
    private String hsicrmUnboundreasonname;
    private String hsicrmVipgradename;
    private String hsicrmWorkorderstatusname;
    /**
     * This is independent of hsicrmWorkorderid on the next line, and nothing here copies one into
     * the other. Setting one leaves the other as it was, and either can be null while the other is
     * filled.
     */
    private String hsicrmWoWorkorderid;
    /**
     * The nested settlement and failure classes each declare fields with this same name and with
     * hsicrmWoWorkorderid. All of these are separate strings, so the ids read through
     * getWorkOrderSettlement() or getFailure() can differ from the ones stored here.
     */
    private String hsicrmWorkorderid;
    private String hsicrmActualservicemodename;
    private String hsicrmActualservicetypename;
    private String hsicrmConsumeraddr;
    private String hsicrmConsumerdesc;
    private String hsicrmConsumername;
    private String hsicrmDispatchresultsdesc;
    private String hsicrmDocumentarydesc;
    /**
     * Times and dates in this class are held as raw strings with no parsing or format check. Any
     * text, including an empty string, is stored and returned unchanged. Two such values compared
     * with compareTo are ordered as text, not as points in time.
     */
    private String hsicrmDocumentarytime;
    private String hsicrmEvaluatechannel;
    /**
     * Evaluation fields are plain text, so any scoring or channel rule lives with the code that
     * fills or reads them.
     */
    private String hsicrmEvaluationfromcustomer;
    private String hsicrmEvaluationresult;
    private String hsicrmExtendedinsurancecardno;
    private String hsicrmImportancename;
    private String hsicrmProductcategoryname;
    private String hsicrmProductmodelname;
    /**
     * hsicrmRequireservicetime and hsicrmServicetime are separate strings. Neither is derived from
     * the other, and setting the service time does not touch the required time.
     */
    private String hsicrmRequireservicetime;
    private String hsicrmRequireservicetypename;
    /**
     * The sales date follows the same raw-string rule as the other date fields, so an empty string
     * and null stay distinct values.
     */
    private String hsicrmSalesdate;
    private String hsicrmSerialnumber;
    private String hsicrmServicetime;
    private String hsicrmSuningsrvordid;
    private String hsicrmTrippingtypename;
    /**
     * When this is null, a chained read such as getWorkOrderSettlement().getHsicrmTotalfee()
     * throws NullPointerException, so readers check the nested object before going deeper.
     */
    private WorkOrderSettlementBean workOrderSettlement;
    /**
     * Declared as Object, so the compiler enforces no shape. setEngineerInfo accepts any value,
     * including a String, a collection or null. A reader must check the runtime type before
     * casting, or a ClassCastException follows.
     */
    private Object engineerInfo;
    /**
     * This is a plain reference, like workOrderSettlement. If the same FailureBean is attached to
     * two ServiceDetailBean instances, a change made through one is seen through the other.
     */
    private FailureBean failure;
    /**
     * The wildcard type accepts a list of any element type. Through List<?>, though, elements come
     * back only as Object and only null can be added. The stored list is the caller's own
     * instance, so later changes to it show up here.
     */
    private List<?> mkwahousescidentResult;
    /**
     * This is held as a single string rather than a list or a nested object, so any structure
     * inside it is up to the code that writes and reads it.
     */
    private String spareparts;

    public String getSpareparts() {
        return spareparts;
    }

    public void setSpareparts(String spareparts) {
        this.spareparts = spareparts;
    }

    /**
     * The is prefix is the JavaBeans form for a boolean getter. Bean-based tools therefore see a
     * property named hsicrmIssurveyprovided even though no getHsicrmIssurveyprovided method
     * exists.
     */
    public boolean isHsicrmIssurveyprovided() {
        return hsicrmIssurveyprovided;
    }

    /**
     * The parameter is a primitive. A caller passing a null Boolean gets a NullPointerException
     * from unboxing at the call site, and no null is ever stored.
     */
    public void setHsicrmIssurveyprovided(boolean hsicrmIssurveyprovided) {
        this.hsicrmIssurveyprovided = hsicrmIssurveyprovided;
    }

    public String getHsicrmUnboundreasonname() {
        return hsicrmUnboundreasonname;
    }

    public void setHsicrmUnboundreasonname(String hsicrmUnboundreasonname) {
        this.hsicrmUnboundreasonname = hsicrmUnboundreasonname;
    }

    public String getHsicrmVipgradename() {
        return hsicrmVipgradename;
    }

    public void setHsicrmVipgradename(String hsicrmVipgradename) {
        this.hsicrmVipgradename = hsicrmVipgradename;
    }

    public String getHsicrmWorkorderstatusname() {
        return hsicrmWorkorderstatusname;
    }

    public void setHsicrmWorkorderstatusname(String hsicrmWorkorderstatusname) {
        this.hsicrmWorkorderstatusname = hsicrmWorkorderstatusname;
    }

    public String getHsicrmWoWorkorderid() {
        return hsicrmWoWorkorderid;
    }

    public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
        this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
    }

    public String getHsicrmWorkorderid() {
        return hsicrmWorkorderid;
    }

    public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
        this.hsicrmWorkorderid = hsicrmWorkorderid;
    }

    public String getHsicrmActualservicemodename() {
        return hsicrmActualservicemodename;
    }

    public void setHsicrmActualservicemodename(String hsicrmActualservicemodename) {
        this.hsicrmActualservicemodename = hsicrmActualservicemodename;
    }

    public String getHsicrmActualservicetypename() {
        return hsicrmActualservicetypename;
    }

    public void setHsicrmActualservicetypename(String hsicrmActualservicetypename) {
        this.hsicrmActualservicetypename = hsicrmActualservicetypename;
    }

    /**
     * The stored text is returned as is, with no trimming or normalising. For example, an address
     * set as " Main St " comes back with its spaces.
     */
    public String getHsicrmConsumeraddr() {
        return hsicrmConsumeraddr;
    }

    public void setHsicrmConsumeraddr(String hsicrmConsumeraddr) {
        this.hsicrmConsumeraddr = hsicrmConsumeraddr;
    }

    public String getHsicrmConsumerdesc() {
        return hsicrmConsumerdesc;
    }

    public void setHsicrmConsumerdesc(String hsicrmConsumerdesc) {
        this.hsicrmConsumerdesc = hsicrmConsumerdesc;
    }

    public String getHsicrmConsumername() {
        return hsicrmConsumername;
    }

    public void setHsicrmConsumername(String hsicrmConsumername) {
        this.hsicrmConsumername = hsicrmConsumername;
    }

    public String getHsicrmDispatchresultsdesc() {
        return hsicrmDispatchresultsdesc;
    }

    public void setHsicrmDispatchresultsdesc(String hsicrmDispatchresultsdesc) {
        this.hsicrmDispatchresultsdesc = hsicrmDispatchresultsdesc;
    }

    public String getHsicrmDocumentarydesc() {
        return hsicrmDocumentarydesc;
    }

    public void setHsicrmDocumentarydesc(String hsicrmDocumentarydesc) {
        this.hsicrmDocumentarydesc = hsicrmDocumentarydesc;
    }

    public String getHsicrmDocumentarytime() {
        return hsicrmDocumentarytime;
    }

    public void setHsicrmDocumentarytime(String hsicrmDocumentarytime) {
        this.hsicrmDocumentarytime = hsicrmDocumentarytime;
    }

    public String getHsicrmEvaluatechannel() {
        return hsicrmEvaluatechannel;
    }

    public void setHsicrmEvaluatechannel(String hsicrmEvaluatechannel) {
        this.hsicrmEvaluatechannel = hsicrmEvaluatechannel;
    }

    public String getHsicrmEvaluationfromcustomer() {
        return hsicrmEvaluationfromcustomer;
    }

    public void setHsicrmEvaluationfromcustomer(String hsicrmEvaluationfromcustomer) {
        this.hsicrmEvaluationfromcustomer = hsicrmEvaluationfromcustomer;
    }

    /**
     * The result is returned exactly as stored. A null here means it was never set, not that the
     * evaluation was negative.
     */
    public String getHsicrmEvaluationresult() {
        return hsicrmEvaluationresult;
    }

    public void setHsicrmEvaluationresult(String hsicrmEvaluationresult) {
        this.hsicrmEvaluationresult = hsicrmEvaluationresult;
    }

    public String getHsicrmExtendedinsurancecardno() {
        return hsicrmExtendedinsurancecardno;
    }

    public void setHsicrmExtendedinsurancecardno(String hsicrmExtendedinsurancecardno) {
        this.hsicrmExtendedinsurancecardno = hsicrmExtendedinsurancecardno;
    }

    public String getHsicrmImportancename() {
        return hsicrmImportancename;
    }

    public void setHsicrmImportancename(String hsicrmImportancename) {
        this.hsicrmImportancename = hsicrmImportancename;
    }

    public String getHsicrmProductcategoryname() {
        return hsicrmProductcategoryname;
    }

    public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
        this.hsicrmProductcategoryname = hsicrmProductcategoryname;
    }

    public String getHsicrmProductmodelname() {
        return hsicrmProductmodelname;
    }

    public void setHsicrmProductmodelname(String hsicrmProductmodelname) {
        this.hsicrmProductmodelname = hsicrmProductmodelname;
    }

    public String getHsicrmRequireservicetime() {
        return hsicrmRequireservicetime;
    }

    public void setHsicrmRequireservicetime(String hsicrmRequireservicetime) {
        this.hsicrmRequireservicetime = hsicrmRequireservicetime;
    }

    public String getHsicrmRequireservicetypename() {
        return hsicrmRequireservicetypename;
    }

    public void setHsicrmRequireservicetypename(String hsicrmRequireservicetypename) {
        this.hsicrmRequireservicetypename = hsicrmRequireservicetypename;
    }

    public String getHsicrmSalesdate() {
        return hsicrmSalesdate;
    }

    public void setHsicrmSalesdate(String hsicrmSalesdate) {
        this.hsicrmSalesdate = hsicrmSalesdate;
    }

    public String getHsicrmSerialnumber() {
        return hsicrmSerialnumber;
    }

    public void setHsicrmSerialnumber(String hsicrmSerialnumber) {
        this.hsicrmSerialnumber = hsicrmSerialnumber;
    }

    public String getHsicrmServicetime() {
        return hsicrmServicetime;
    }

    public void setHsicrmServicetime(String hsicrmServicetime) {
        this.hsicrmServicetime = hsicrmServicetime;
    }

    public String getHsicrmSuningsrvordid() {
        return hsicrmSuningsrvordid;
    }

    public void setHsicrmSuningsrvordid(String hsicrmSuningsrvordid) {
        this.hsicrmSuningsrvordid = hsicrmSuningsrvordid;
    }

    public String getHsicrmTrippingtypename() {
        return hsicrmTrippingtypename;
    }

    public void setHsicrmTrippingtypename(String hsicrmTrippingtypename) {
        this.hsicrmTrippingtypename = hsicrmTrippingtypename;
    }

    /**
     * This returns the live nested object, not a copy. Setters called on the returned value change
     * this record's settlement directly.
     */
    public WorkOrderSettlementBean getWorkOrderSettlement() {
        return workOrderSettlement;
    }

    /**
     * This replaces the whole settlement reference, and passing null detaches it. The previous
     * object is not modified and may still be held by other code.
     */
    public void setWorkOrderSettlement(WorkOrderSettlementBean workOrderSettlement) {
        this.workOrderSettlement = workOrderSettlement;
    }

    /**
     * The caller gets back exactly what was passed to setEngineerInfo, with its static type
     * widened to Object, so any type information must be recovered at runtime.
     */
    public Object getEngineerInfo() {
        return engineerInfo;
    }

    public void setEngineerInfo(Object engineerInfo) {
        this.engineerInfo = engineerInfo;
    }

    /**
     * Like getWorkOrderSettlement, this returns the live FailureBean, so edits to it are edits to
     * this record's failure data.
     */
    public FailureBean getFailure() {
        return failure;
    }

    public void setFailure(FailureBean failure) {
        this.failure = failure;
    }

    /**
     * This returns the stored list itself. A caller that mutates it through a cast or raw
     * reference also changes what this object holds.
     */
    public List<?> getMkwahousescidentResult() {
        return mkwahousescidentResult;
    }

    /**
     * The reference is stored without copying. A null argument is kept and later read back as
     * null, not as an empty list.
     */
    public void setMkwahousescidentResult(List<?> mkwahousescidentResult) {
        this.mkwahousescidentResult = mkwahousescidentResult;
    }

    /**
     * Groups a work order's settlement amounts as strings, together with several ids, a region
     * code and a storage location. As a static nested class it holds no reference to any
     * ServiceDetailBean, so new ServiceDetailBean.WorkOrderSettlementBean() works before it is
     * attached. equals is inherited from Object here too.
     */
    public static class WorkOrderSettlementBean {

        /**
         * Every amount in this class is a string, so no rounding, currency or sign rule is
         * applied. "12.50" and "12.5" remain different text, and a caller that adds amounts must
         * parse each one first.
         */
        private String hsicrmCompensatefee;
        private String hsicrmWoWorkordersettlementid;
        private String hsicrmOperationfee;
        private String hsicrmDaibanfee;
        private String hsicrmTrafficfee;
        private String hsicrmB2bfee;
        private String hsicrmInfofee;
        private String hsicrmMaterialfee;
        private String hsicrmInsidemachinefee;
        private String hsicrmOutsidemachinefee;
        /**
         * The total is stored, not derived. With hsicrmOperationfee "100" and hsicrmTrafficfee
         * "20", getHsicrmTotalfee still returns whatever setHsicrmTotalfee last stored, or null if
         * it was never called.
         */
        private String hsicrmTotalfee;
        private String hsicrmServicemodefee;
        private String hsicrmUserservicemodefee;
        private String hsicrmDispatchingfee;
        private String hsicrmServicerewardpunishmentfee;
        private String hsicrmReceivedfee;
        private String hsicrmCustomercompensatefee;
        private String hsicrmStationcompensatefee;
        private String hsicrmFarsubsidyfee;
        private String hsicrmExtendedtrafficfee;
        private String hsicrmExtendedoperationfee;
        private String hsicrmExtendedfee;
        private String hsicrmUsermaterialfee;
        private String hsicrmUsertrafficfee;
        private String hsicrmUseroperationfee;
        private String hsicrmAssignablereason;
        /**
         * hsicrmUsertotalfee is likewise independent of the user fee fields above it. Changing
         * hsicrmUsermaterialfee leaves this value as it was.
         */
        private String hsicrmUsertotalfee;
        private String hsicrmRegioncode;
        private String hsicrmUseraddedservice;
        /**
         * This field starts with a capital letter. Its accessors getCreatedOn and setCreatedOn
         * therefore map to the JavaBeans property createdOn, while tools that read fields directly
         * see the name CreatedOn. The two names differ only in case.
         */
        private String CreatedOn;
        private String hsicrmWoWorkorderid;
        /**
         * Several fees come in pairs: a field with the original suffix and one without it, such as
         * hsicrmOperationfee and hsicrmOperationfeeoriginal. Each pair is two independent strings,
         * so setting one never changes the other.
         */
        private String hsicrmOperationfeeoriginal;
        private String hsicrmSparepartfee;
        private String hsicrmTrafficfeeoriginal;
        private String hsicrmUsersparepartfee;
        private String hsicrmServicemodefeeoriginal;
        private String hsicrmB2bfeeoriginal;
        private String hsicrmDaibanfeeoriginal;
        private String hsicrmInfofeeoriginal;
        private String hsicrmMaterialfeeoriginal;
        private String hsicrmOutsidemachinefeeoriginal;
        private String hsicrmInsidemachinefeeoriginal;
        private String hsicrmCompensatefeeoriginal;
        private String hsicrmRrsfeeoriginal;
        private String hsicrmServicerewardpunishmentfeeoriginal;
        private String hsicrmDispatchingfeeoriginal;
        private String hsicrmFarsubsidyfeeoriginal;
        /**
         * hsicrmActualtotalfee sits alongside hsicrmTotalfee and hsicrmUsertotalfee. The class
         * holds these three totals as separate strings and computes none of them.
         */
        private String hsicrmActualtotalfee;
        /**
         * The storage location is also declared in FailureBean. The two fields are unrelated and
         * can hold different values.
         */
        private String hsicrmStoragelocation;
        private String hsicrmWorkorderid;

        public String getHsicrmUseraddedservice() {
            return hsicrmUseraddedservice;
        }

        public void setHsicrmUseraddedservice(String hsicrmUseraddedservice) {
            this.hsicrmUseraddedservice = hsicrmUseraddedservice;
        }

        public String getHsicrmWorkorderid() {
            return hsicrmWorkorderid;
        }

        public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
            this.hsicrmWorkorderid = hsicrmWorkorderid;
        }

        public String getHsicrmCompensatefee() {
            return hsicrmCompensatefee;
        }

        public void setHsicrmCompensatefee(String hsicrmCompensatefee) {
            this.hsicrmCompensatefee = hsicrmCompensatefee;
        }

        public String getHsicrmWoWorkordersettlementid() {
            return hsicrmWoWorkordersettlementid;
        }

        public void setHsicrmWoWorkordersettlementid(String hsicrmWoWorkordersettlementid) {
            this.hsicrmWoWorkordersettlementid = hsicrmWoWorkordersettlementid;
        }

        public String getHsicrmOperationfee() {
            return hsicrmOperationfee;
        }

        public void setHsicrmOperationfee(String hsicrmOperationfee) {
            this.hsicrmOperationfee = hsicrmOperationfee;
        }

        public String getHsicrmDaibanfee() {
            return hsicrmDaibanfee;
        }

        public void setHsicrmDaibanfee(String hsicrmDaibanfee) {
            this.hsicrmDaibanfee = hsicrmDaibanfee;
        }

        public String getHsicrmTrafficfee() {
            return hsicrmTrafficfee;
        }

        public void setHsicrmTrafficfee(String hsicrmTrafficfee) {
            this.hsicrmTrafficfee = hsicrmTrafficfee;
        }

        public String getHsicrmB2bfee() {
            return hsicrmB2bfee;
        }

        public void setHsicrmB2bfee(String hsicrmB2bfee) {
            this.hsicrmB2bfee = hsicrmB2bfee;
        }

        public String getHsicrmInfofee() {
            return hsicrmInfofee;
        }

        public void setHsicrmInfofee(String hsicrmInfofee) {
            this.hsicrmInfofee = hsicrmInfofee;
        }

        public String getHsicrmMaterialfee() {
            return hsicrmMaterialfee;
        }

        public void setHsicrmMaterialfee(String hsicrmMaterialfee) {
            this.hsicrmMaterialfee = hsicrmMaterialfee;
        }

        public String getHsicrmInsidemachinefee() {
            return hsicrmInsidemachinefee;
        }

        public void setHsicrmInsidemachinefee(String hsicrmInsidemachinefee) {
            this.hsicrmInsidemachinefee = hsicrmInsidemachinefee;
        }

        public String getHsicrmOutsidemachinefee() {
            return hsicrmOutsidemachinefee;
        }

        public void setHsicrmOutsidemachinefee(String hsicrmOutsidemachinefee) {
            this.hsicrmOutsidemachinefee = hsicrmOutsidemachinefee;
        }

        /**
         * Returns the stored text exactly. An unset total reads as null, not "0", so code that
         * displays or parses it must handle null first.
         */
        public String getHsicrmTotalfee() {
            return hsicrmTotalfee;
        }

        public void setHsicrmTotalfee(String hsicrmTotalfee) {
            this.hsicrmTotalfee = hsicrmTotalfee;
        }

        public String getHsicrmServicemodefee() {
            return hsicrmServicemodefee;
        }

        public void setHsicrmServicemodefee(String hsicrmServicemodefee) {
            this.hsicrmServicemodefee = hsicrmServicemodefee;
        }

        public String getHsicrmUserservicemodefee() {
            return hsicrmUserservicemodefee;
        }

        public void setHsicrmUserservicemodefee(String hsicrmUserservicemodefee) {
            this.hsicrmUserservicemodefee = hsicrmUserservicemodefee;
        }

        public String getHsicrmDispatchingfee() {
            return hsicrmDispatchingfee;
        }

        public void setHsicrmDispatchingfee(String hsicrmDispatchingfee) {
            this.hsicrmDispatchingfee = hsicrmDispatchingfee;
        }

        public String getHsicrmServicerewardpunishmentfee() {
            return hsicrmServicerewardpunishmentfee;
        }

        public void setHsicrmServicerewardpunishmentfee(String hsicrmServicerewardpunishmentfee) {
            this.hsicrmServicerewardpunishmentfee = hsicrmServicerewardpunishmentfee;
        }

        public String getHsicrmReceivedfee() {
            return hsicrmReceivedfee;
        }

        public void setHsicrmReceivedfee(String hsicrmReceivedfee) {
            this.hsicrmReceivedfee = hsicrmReceivedfee;
        }

        public String getHsicrmCustomercompensatefee() {
            return hsicrmCustomercompensatefee;
        }

        public void setHsicrmCustomercompensatefee(String hsicrmCustomercompensatefee) {
            this.hsicrmCustomercompensatefee = hsicrmCustomercompensatefee;
        }

        public String getHsicrmStationcompensatefee() {
            return hsicrmStationcompensatefee;
        }

        public void setHsicrmStationcompensatefee(String hsicrmStationcompensatefee) {
            this.hsicrmStationcompensatefee = hsicrmStationcompensatefee;
        }

        public String getHsicrmFarsubsidyfee() {
            return hsicrmFarsubsidyfee;
        }

        public void setHsicrmFarsubsidyfee(String hsicrmFarsubsidyfee) {
            this.hsicrmFarsubsidyfee = hsicrmFarsubsidyfee;
        }

        public String getHsicrmExtendedtrafficfee() {
            return hsicrmExtendedtrafficfee;
        }

        public void setHsicrmExtendedtrafficfee(String hsicrmExtendedtrafficfee) {
            this.hsicrmExtendedtrafficfee = hsicrmExtendedtrafficfee;
        }

        public String getHsicrmExtendedoperationfee() {
            return hsicrmExtendedoperationfee;
        }

        public void setHsicrmExtendedoperationfee(String hsicrmExtendedoperationfee) {
            this.hsicrmExtendedoperationfee = hsicrmExtendedoperationfee;
        }

        public String getHsicrmExtendedfee() {
            return hsicrmExtendedfee;
        }

        public void setHsicrmExtendedfee(String hsicrmExtendedfee) {
            this.hsicrmExtendedfee = hsicrmExtendedfee;
        }

        public String getHsicrmUsermaterialfee() {
            return hsicrmUsermaterialfee;
        }

        public void setHsicrmUsermaterialfee(String hsicrmUsermaterialfee) {
            this.hsicrmUsermaterialfee = hsicrmUsermaterialfee;
        }

        public String getHsicrmUsertrafficfee() {
            return hsicrmUsertrafficfee;
        }

        public void setHsicrmUsertrafficfee(String hsicrmUsertrafficfee) {
            this.hsicrmUsertrafficfee = hsicrmUsertrafficfee;
        }

        public String getHsicrmUseroperationfee() {
            return hsicrmUseroperationfee;
        }

        public void setHsicrmUseroperationfee(String hsicrmUseroperationfee) {
            this.hsicrmUseroperationfee = hsicrmUseroperationfee;
        }

        public String getHsicrmAssignablereason() {
            return hsicrmAssignablereason;
        }

        public void setHsicrmAssignablereason(String hsicrmAssignablereason) {
            this.hsicrmAssignablereason = hsicrmAssignablereason;
        }

        public String getHsicrmUsertotalfee() {
            return hsicrmUsertotalfee;
        }

        public void setHsicrmUsertotalfee(String hsicrmUsertotalfee) {
            this.hsicrmUsertotalfee = hsicrmUsertotalfee;
        }

        public String getHsicrmRegioncode() {
            return hsicrmRegioncode;
        }

        public void setHsicrmRegioncode(String hsicrmRegioncode) {
            this.hsicrmRegioncode = hsicrmRegioncode;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        /**
         * The parameter shadows the field of the same name, which is why the this. prefix is
         * needed. Without it, the assignment would only overwrite the parameter and the field
         * would stay null.
         */
        public void setCreatedOn(String CreatedOn) {
            this.CreatedOn = CreatedOn;
        }

        public String getHsicrmWoWorkorderid() {
            return hsicrmWoWorkorderid;
        }

        public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
            this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
        }

        public String getHsicrmOperationfeeoriginal() {
            return hsicrmOperationfeeoriginal;
        }

        public void setHsicrmOperationfeeoriginal(String hsicrmOperationfeeoriginal) {
            this.hsicrmOperationfeeoriginal = hsicrmOperationfeeoriginal;
        }

        public String getHsicrmSparepartfee() {
            return hsicrmSparepartfee;
        }

        public void setHsicrmSparepartfee(String hsicrmSparepartfee) {
            this.hsicrmSparepartfee = hsicrmSparepartfee;
        }

        public String getHsicrmTrafficfeeoriginal() {
            return hsicrmTrafficfeeoriginal;
        }

        public void setHsicrmTrafficfeeoriginal(String hsicrmTrafficfeeoriginal) {
            this.hsicrmTrafficfeeoriginal = hsicrmTrafficfeeoriginal;
        }

        public String getHsicrmUsersparepartfee() {
            return hsicrmUsersparepartfee;
        }

        public void setHsicrmUsersparepartfee(String hsicrmUsersparepartfee) {
            this.hsicrmUsersparepartfee = hsicrmUsersparepartfee;
        }

        public String getHsicrmServicemodefeeoriginal() {
            return hsicrmServicemodefeeoriginal;
        }

        public void setHsicrmServicemodefeeoriginal(String hsicrmServicemodefeeoriginal) {
            this.hsicrmServicemodefeeoriginal = hsicrmServicemodefeeoriginal;
        }

        public String getHsicrmB2bfeeoriginal() {
            return hsicrmB2bfeeoriginal;
        }

        public void setHsicrmB2bfeeoriginal(String hsicrmB2bfeeoriginal) {
            this.hsicrmB2bfeeoriginal = hsicrmB2bfeeoriginal;
        }

        public String getHsicrmDaibanfeeoriginal() {
            return hsicrmDaibanfeeoriginal;
        }

        public void setHsicrmDaibanfeeoriginal(String hsicrmDaibanfeeoriginal) {
            this.hsicrmDaibanfeeoriginal = hsicrmDaibanfeeoriginal;
        }

        public String getHsicrmInfofeeoriginal() {
            return hsicrmInfofeeoriginal;
        }

        public void setHsicrmInfofeeoriginal(String hsicrmInfofeeoriginal) {
            this.hsicrmInfofeeoriginal = hsicrmInfofeeoriginal;
        }

        public String getHsicrmMaterialfeeoriginal() {
            return hsicrmMaterialfeeoriginal;
        }

        public void setHsicrmMaterialfeeoriginal(String hsicrmMaterialfeeoriginal) {
            this.hsicrmMaterialfeeoriginal = hsicrmMaterialfeeoriginal;
        }

        public String getHsicrmOutsidemachinefeeoriginal() {
            return hsicrmOutsidemachinefeeoriginal;
        }

        public void setHsicrmOutsidemachinefeeoriginal(String hsicrmOutsidemachinefeeoriginal) {
            this.hsicrmOutsidemachinefeeoriginal = hsicrmOutsidemachinefeeoriginal;
        }

        public String getHsicrmInsidemachinefeeoriginal() {
            return hsicrmInsidemachinefeeoriginal;
        }

        public void setHsicrmInsidemachinefeeoriginal(String hsicrmInsidemachinefeeoriginal) {
            this.hsicrmInsidemachinefeeoriginal = hsicrmInsidemachinefeeoriginal;
        }

        public String getHsicrmCompensatefeeoriginal() {
            return hsicrmCompensatefeeoriginal;
        }

        public void setHsicrmCompensatefeeoriginal(String hsicrmCompensatefeeoriginal) {
            this.hsicrmCompensatefeeoriginal = hsicrmCompensatefeeoriginal;
        }

        public String getHsicrmRrsfeeoriginal() {
            return hsicrmRrsfeeoriginal;
        }

        public void setHsicrmRrsfeeoriginal(String hsicrmRrsfeeoriginal) {
            this.hsicrmRrsfeeoriginal = hsicrmRrsfeeoriginal;
        }

        public String getHsicrmServicerewardpunishmentfeeoriginal() {
            return hsicrmServicerewardpunishmentfeeoriginal;
        }

        public void setHsicrmServicerewardpunishmentfeeoriginal(String hsicrmServicerewardpunishmentfeeoriginal) {
            this.hsicrmServicerewardpunishmentfeeoriginal = hsicrmServicerewardpunishmentfeeoriginal;
        }

        public String getHsicrmDispatchingfeeoriginal() {
            return hsicrmDispatchingfeeoriginal;
        }

        public void setHsicrmDispatchingfeeoriginal(String hsicrmDispatchingfeeoriginal) {
            this.hsicrmDispatchingfeeoriginal = hsicrmDispatchingfeeoriginal;
        }

        public String getHsicrmFarsubsidyfeeoriginal() {
            return hsicrmFarsubsidyfeeoriginal;
        }

        public void setHsicrmFarsubsidyfeeoriginal(String hsicrmFarsubsidyfeeoriginal) {
            this.hsicrmFarsubsidyfeeoriginal = hsicrmFarsubsidyfeeoriginal;
        }

        public String getHsicrmActualtotalfee() {
            return hsicrmActualtotalfee;
        }

        public void setHsicrmActualtotalfee(String hsicrmActualtotalfee) {
            this.hsicrmActualtotalfee = hsicrmActualtotalfee;
        }

        public String getHsicrmStoragelocation() {
            return hsicrmStoragelocation;
        }

        public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
            this.hsicrmStoragelocation = hsicrmStoragelocation;
        }
    }

    /**
     * Holds one failure record as strings: codes and names for the failure, its cause, the cause's
     * target, the maintenance measure and that measure's object, plus media flags and ids. It is
     * static and independent of any outer instance, and it inherits equals and hashCode from
     * Object.
     */
    public static class FailureBean {

        /**
         * This class has two creation stamps, CreatedOn and hsicrmCreateddate. They are separate
         * strings, with no conversion and no agreement enforced between them.
         */
        private String CreatedOn;
        private String hsicrmWoFailurelogicaltreeid;
        /**
         * The media flags for videos, pictures and audios are strings, not booleans. "true", "1"
         * and "" are all stored as given, and the reader decides what counts as set. A null means
         * the flag was never written.
         */
        private String hsicrmNeedvideos;
        private String hsicrmProductcategoryname;
        private String hsicrmStoragelocation;
        private String hsicrmWoWorkorderid;
        private String hsicrmWorkorderid;
        /**
         * Codes and names are stored in separate fields, such as hsicrmFailurecausecode and
         * hsicrmFailurecausename. Nothing keeps a code matched to its name, so an update to one
         * needs a matching update to the other.
         */
        private String hsicrmFailurecausecode;
        private String hsicrmTargetoffailurecausecode;
        private String hsicrmTargetoffailurecausename;
        private String hsicrmNeedpictures;
        /**
         * hsicrmProductcategorycode pairs with hsicrmProductcategoryname in this class, while the
         * outer class holds only a category name, in its own independent field.
         */
        private String hsicrmProductcategorycode;
        private String hsicrmMaintenancemeasurecode;
        private String hsicrmMaintenancemeasurename;
        private String hsicrmMaintenancemeasureobjectcode;
        private String hsicrmMaintenancemeasureobjectname;
        private String hsicrmCreateddate;
        private String hsicrmNeedaudios;
        private String hsicrmFailurecausename;
        private String hsicrmFailurename;
        private String hsicrmFailurecode;

        public String getHsicrmFailurecode() {
            return hsicrmFailurecode;
        }

        public void setHsicrmFailurecode(String hsicrmFailurecode) {
            this.hsicrmFailurecode = hsicrmFailurecode;
        }

        public String getHsicrmProductcategorycode() {
            return hsicrmProductcategorycode;
        }

        public void setHsicrmProductcategorycode(String hsicrmProductcategorycode) {
            this.hsicrmProductcategorycode = hsicrmProductcategorycode;
        }

        public String getHsicrmMaintenancemeasureobjectname() {
            return hsicrmMaintenancemeasureobjectname;
        }

        public void setHsicrmMaintenancemeasureobjectname(String hsicrmMaintenancemeasureobjectname) {
            this.hsicrmMaintenancemeasureobjectname = hsicrmMaintenancemeasureobjectname;
        }

        /**
         * Returns the raw flag text. Calling equals on a null result throws, so readers either
         * check for null or call equals on the literal side, as in "true".equals(value).
         */
        public String getHsicrmNeedvideos() {
            return hsicrmNeedvideos;
        }

        public void setHsicrmNeedvideos(String hsicrmNeedvideos) {
            this.hsicrmNeedvideos = hsicrmNeedvideos;
        }

        public String getHsicrmStoragelocation() {
            return hsicrmStoragelocation;
        }

        public void setHsicrmStoragelocation(String hsicrmStoragelocation) {
            this.hsicrmStoragelocation = hsicrmStoragelocation;
        }

        public String getHsicrmProductcategoryname() {
            return hsicrmProductcategoryname;
        }

        public void setHsicrmProductcategoryname(String hsicrmProductcategoryname) {
            this.hsicrmProductcategoryname = hsicrmProductcategoryname;
        }

        public String getHsicrmWorkorderid() {
            return hsicrmWorkorderid;
        }

        public void setHsicrmWorkorderid(String hsicrmWorkorderid) {
            this.hsicrmWorkorderid = hsicrmWorkorderid;
        }

        public String getHsicrmFailurecausename() {
            return hsicrmFailurecausename;
        }

        public void setHsicrmFailurecausename(String hsicrmFailurecausename) {
            this.hsicrmFailurecausename = hsicrmFailurecausename;
        }

        public String getHsicrmTargetoffailurecausecode() {
            return hsicrmTargetoffailurecausecode;
        }

        public void setHsicrmTargetoffailurecausecode(String hsicrmTargetoffailurecausecode) {
            this.hsicrmTargetoffailurecausecode = hsicrmTargetoffailurecausecode;
        }

        public String getHsicrmNeedaudios() {
            return hsicrmNeedaudios;
        }

        public void setHsicrmNeedaudios(String hsicrmNeedaudios) {
            this.hsicrmNeedaudios = hsicrmNeedaudios;
        }

        public String getHsicrmFailurename() {
            return hsicrmFailurename;
        }

        public void setHsicrmFailurename(String hsicrmFailurename) {
            this.hsicrmFailurename = hsicrmFailurename;
        }

        public String getHsicrmTargetoffailurecausename() {
            return hsicrmTargetoffailurecausename;
        }

        public void setHsicrmTargetoffailurecausename(String hsicrmTargetoffailurecausename) {
            this.hsicrmTargetoffailurecausename = hsicrmTargetoffailurecausename;
        }

        public String getHsicrmCreateddate() {
            return hsicrmCreateddate;
        }

        public void setHsicrmCreateddate(String hsicrmCreateddate) {
            this.hsicrmCreateddate = hsicrmCreateddate;
        }

        public String getHsicrmFailurecausecode() {
            return hsicrmFailurecausecode;
        }

        public void setHsicrmFailurecausecode(String hsicrmFailurecausecode) {
            this.hsicrmFailurecausecode = hsicrmFailurecausecode;
        }

        public String getHsicrmNeedpictures() {
            return hsicrmNeedpictures;
        }

        public void setHsicrmNeedpictures(String hsicrmNeedpictures) {
            this.hsicrmNeedpictures = hsicrmNeedpictures;
        }

        public String getHsicrmMaintenancemeasurename() {
            return hsicrmMaintenancemeasurename;
        }

        public void setHsicrmMaintenancemeasurename(String hsicrmMaintenancemeasurename) {
            this.hsicrmMaintenancemeasurename = hsicrmMaintenancemeasurename;
        }

        public String getHsicrmMaintenancemeasureobjectcode() {
            return hsicrmMaintenancemeasureobjectcode;
        }

        public void setHsicrmMaintenancemeasureobjectcode(String hsicrmMaintenancemeasureobjectcode) {
            this.hsicrmMaintenancemeasureobjectcode = hsicrmMaintenancemeasureobjectcode;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        /**
         * Same shadowing as the settlement class's setCreatedOn. The this. prefix makes the
         * assignment reach the field rather than the parameter.
         */
        public void setCreatedOn(String CreatedOn) {
            this.CreatedOn = CreatedOn;
        }

        public String getHsicrmWoWorkorderid() {
            return hsicrmWoWorkorderid;
        }

        public void setHsicrmWoWorkorderid(String hsicrmWoWorkorderid) {
            this.hsicrmWoWorkorderid = hsicrmWoWorkorderid;
        }

        public String getHsicrmWoFailurelogicaltreeid() {
            return hsicrmWoFailurelogicaltreeid;
        }

        /**
         * The logical-tree id is just another stored string. No lookup or check against any tree
         * happens here.
         */
        public void setHsicrmWoFailurelogicaltreeid(String hsicrmWoFailurelogicaltreeid) {
            this.hsicrmWoFailurelogicaltreeid = hsicrmWoFailurelogicaltreeid;
        }

        public String getHsicrmMaintenancemeasurecode() {
            return hsicrmMaintenancemeasurecode;
        }

        /**
         * Like the other code fields, this accepts null and empty text unchanged. Its name field,
         * hsicrmMaintenancemeasurename, is updated separately.
         */
        public void setHsicrmMaintenancemeasurecode(String hsicrmMaintenancemeasurecode) {
            this.hsicrmMaintenancemeasurecode = hsicrmMaintenancemeasurecode;
        }
    }

}
