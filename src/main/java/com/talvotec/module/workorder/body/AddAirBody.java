/*
 * Carries the request data for adding a work order entry: top-level region code and
 * service-station ID, one WorkorderBean with product, consumer, address and location details, and
 * a list of WorkorderserialBean entries with model and serial numbers. Every member is a String or
 * a list reached through a getter/setter pair, with no validation, default or conversion, so each
 * field reads null until it is set. A caller fills the nested beans and attaches them with
 * setWorkorder and setWorkorderserial. Nothing links the serial list to the workorder's own serial
 * and model fields, so keeping them consistent is the caller's job.
 */
package com.talvotec.module.workorder.body;

import java.util.List;

/**
 * 追加入力ボディ
 */
public class AddAirBody {
    
    /**
     * 最寄りの受付サービスセンターです
     */
    private String hsicrm_regioncode;
    /**
     * 製品情報ボディー
     */
    private WorkorderBean workorder;
    /**
     * シリアル番号情報ボディー
     */
    private List<WorkorderserialBean> workorderserial;
    
    /**
     * 最寄りの受付サービスセンターID
     */
    private String hsicrm_ss_servicestationid;
    
    /**
     * Returns the region code exactly as stored, or null if setHsicrm_regioncode was never called.
     */
    public String getHsicrm_regioncode() {
        return hsicrm_regioncode;
    }
    
    /**
     * Stores the value as given, including null or an empty string; no format check is made.
     */
    public void setHsicrm_regioncode(String hsicrm_regioncode) {
        this.hsicrm_regioncode = hsicrm_regioncode;
    }
    
    /**
     * Returns the same WorkorderBean instance that was passed to setWorkorder, so changes made
     * through the returned object show up in this body.
     */
    public WorkorderBean getWorkorder() {
        return workorder;
    }
    
    /**
     * Keeps a reference to the caller's bean, not a copy; a null argument leaves the body with no
     * product section.
     */
    public void setWorkorder(WorkorderBean workorder) {
        this.workorder = workorder;
    }
    
    /**
     * Returns the stored list itself, so adding or removing entries on the result changes this
     * body's contents.
     */
    public List<WorkorderserialBean> getWorkorderserial() {
        return workorderserial;
    }
    
    /**
     * The list is kept as passed, so null, an empty list and duplicate serial entries are all
     * accepted unchanged.
     */
    public void setWorkorderserial(List<WorkorderserialBean> workorderserial) {
        this.workorderserial = workorderserial;
    }
    
    /**
     * The station ID and the region code are independent fields; nothing here checks that they
     * name the same centre.
     */
    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }
    
    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }
    
    /**
     * One entry of the outer serial list, with model name, model code and serial number as
     * separate strings. It holds no reference back to WorkorderBean, so matching its model fields
     * with the workorder's is up to whoever fills both.
     */
    public static class WorkorderserialBean {
        /**
         * 型番名
         */
        private String hsicrm_productmodelname;
        /**
         * シリアル番号
         */
        private String hsicrm_serialnumber;
        /**
         * 型番コード
         */
        private String hsicrm_productmodelcode;
        
        public String getHsicrm_productmodelname() {
            return hsicrm_productmodelname;
        }
        
        public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
            this.hsicrm_productmodelname = hsicrm_productmodelname;
        }
        
        public String getHsicrm_serialnumber() {
            return hsicrm_serialnumber;
        }
        
        public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
            this.hsicrm_serialnumber = hsicrm_serialnumber;
        }
        
        public String getHsicrm_productmodelcode() {
            return hsicrm_productmodelcode;
        }
        
        public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
            this.hsicrm_productmodelcode = hsicrm_productmodelcode;
        }
    }
    
    /**
     * Holds the product, consumer, address and location details of the work order, all as Strings.
     * Dates, coordinates and codes are not parsed here, so their format is whatever the caller
     * supplies.
     */
    public static class WorkorderBean {

        /**
         * 型番名
         */
        private String hsicrm_productmodelname;

        public String getHsicrm_productmodelname() {
            return hsicrm_productmodelname;
        }

        public void setHsicrm_productmodelname(String hsicrm_productmodelname) {
            this.hsicrm_productmodelname = hsicrm_productmodelname;
        }

        /**
         * 工单主键不可空（请求参数）
         */
        private String hsicrm_workorderid;

        /**
         * The field note marks this ID as required, but neither accessor rejects null or an empty
         * value, so a caller must fill it before the body is used.
         */
        public String getHsicrm_workorderid() {
            return hsicrm_workorderid;
        }

        public void setHsicrm_workorderid(String hsicrm_workorderid) {
            this.hsicrm_workorderid = hsicrm_workorderid;
        }

        /**
         * 販売担当者
         */
        private String hsicrm_employeename;
        
        /**
         * 製造日
         */
        private String hsicrm_manufacturedate;
        
        /**
         * 製品カテゴリ名称
         */
        private String hsicrm_productcategoryname;
        /**
         * 工单来源 不可空（请求参数，默认传空字符串）
         */
        private String hsicrm_sourcecode;
        /**
         * 帳号
         */
        private String hsicrm_employeenumber;
        
        /**
         * 消費者アドレス
         */
        private String hsicrm_consumeraddr;
        
        /**
         * 製品カテゴリコード
         */
        private String hsicrm_productcategorycode;
        
        /**
         * シリアル番号
         */
        private String hsicrm_serialnumber;
        /**
         * 型番コード
         */
        private String hsicrm_productmodelcode;

        public String getHsicrm_employeename() {
            return hsicrm_employeename;
        }

        public void setHsicrm_employeename(String hsicrm_employeename) {
            this.hsicrm_employeename = hsicrm_employeename;
        }

        /**
         * The manufacture date is unparsed text, so any format the caller chooses is kept and
         * returned unchanged.
         */
        public String getHsicrm_manufacturedate() {
            return hsicrm_manufacturedate;
        }

        public void setHsicrm_manufacturedate(String hsicrm_manufacturedate) {
            this.hsicrm_manufacturedate = hsicrm_manufacturedate;
        }

        public String getHsicrm_productcategoryname() {
            return hsicrm_productcategoryname;
        }

        public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
            this.hsicrm_productcategoryname = hsicrm_productcategoryname;
        }

        public String getHsicrm_sourcecode() {
            return hsicrm_sourcecode;
        }

        /**
         * The setter stores null as readily as a value, so the default the field note asks for has
         * to be set explicitly by the caller.
         */
        public void setHsicrm_sourcecode(String hsicrm_sourcecode) {
            this.hsicrm_sourcecode = hsicrm_sourcecode;
        }

        public String getHsicrm_employeenumber() {
            return hsicrm_employeenumber;
        }

        public void setHsicrm_employeenumber(String hsicrm_employeenumber) {
            this.hsicrm_employeenumber = hsicrm_employeenumber;
        }

        public String getHsicrm_consumeraddr() {
            return hsicrm_consumeraddr;
        }

        public void setHsicrm_consumeraddr(String hsicrm_consumeraddr) {
            this.hsicrm_consumeraddr = hsicrm_consumeraddr;
        }

        public String getHsicrm_productcategorycode() {
            return hsicrm_productcategorycode;
        }

        public void setHsicrm_productcategorycode(String hsicrm_productcategorycode) {
            this.hsicrm_productcategorycode = hsicrm_productcategorycode;
        }

        /**
         * This serial number belongs to the single workorder and is separate from the entries in
         * the outer workorderserial list.
         */
        public String getHsicrm_serialnumber() {
            return hsicrm_serialnumber;
        }

        public void setHsicrm_serialnumber(String hsicrm_serialnumber) {
            this.hsicrm_serialnumber = hsicrm_serialnumber;
        }

        public String getHsicrm_productmodelcode() {
            return hsicrm_productmodelcode;
        }

        public void setHsicrm_productmodelcode(String hsicrm_productmodelcode) {
            this.hsicrm_productmodelcode = hsicrm_productmodelcode;
        }
        
        /**
         * Like the manufacture and visit dates, the purchase date is free text with no format
         * check.
         */
        public String getHsicrm_salesdate() {
            return hsicrm_salesdate;
        }
        
        public void setHsicrm_salesdate(String hsicrm_salesdate) {
            this.hsicrm_salesdate = hsicrm_salesdate;
        }
        
        /**
         * 購入日
         */
        private String hsicrm_salesdate;
        
        public String getHsicrm_consumername() {
            return hsicrm_consumername;
        }
        
        public void setHsicrm_consumername(String hsicrm_consumername) {
            this.hsicrm_consumername = hsicrm_consumername;
        }
        
        /**
         * 消费者名
         */
        private String hsicrm_consumername;
        /**
         * 携帯電話番号
         */
        private String hsicrm_mobilenumber;
        /**
         * 省
         */
        private String hsicrm_provincename;
        /**
         * 市
         */
        private String hsicrm_cityname;
        /**
         * 区/県
         */
        private String hsicrm_districtname;
        /**
         * 訪問日
         */
        private String hsicrm_servicetime;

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

        /**
         * The district name is stored apart from the hsicrm_districtcdoe code further down;
         * nothing keeps the two in step.
         */
        public String getHsicrm_districtname() {
            return hsicrm_districtname;
        }

        public void setHsicrm_districtname(String hsicrm_districtname) {
            this.hsicrm_districtname = hsicrm_districtname;
        }

        public String getHsicrm_servicetime() {
            return hsicrm_servicetime;
        }

        /**
         * The visit date is held as text like the other dates, so comparing or ordering visits
         * requires parsing it first.
         */
        public void setHsicrm_servicetime(String hsicrm_servicetime) {
            this.hsicrm_servicetime = hsicrm_servicetime;
        }
        
        /**
         * Longitude and latitude are separate fields set independently; setting one leaves the
         * other unchanged, and neither is range-checked.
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
         * 経緯度
         */
        private String hsicrm_longitude;
        /**
         * Latitude shares the coordinate note above longitude and is likewise stored as text, so a
         * value outside -90 to 90 is kept without complaint.
         */
        private String hsicrm_latitude;

        /**
         * POI
         */
        private String hsicrm_poiregion;

        public String getHsicrm_poiregion() {
            return hsicrm_poiregion;
        }

        public void setHsicrm_poiregion(String hsicrm_poiregion) {
            this.hsicrm_poiregion = hsicrm_poiregion;
        }
        
        /**
         * The town code and town name are stored separately, and nothing here keeps them
         * consistent with each other.
         */
        public String getHsicrm_towncode() {
            return hsicrm_towncode;
        }
        
        public void setHsicrm_towncode(String hsicrm_towncode) {
            this.hsicrm_towncode = hsicrm_towncode;
        }
        
        public String getHsicrm_townname() {
            return hsicrm_townname;
        }
        
        public void setHsicrm_townname(String hsicrm_townname) {
            this.hsicrm_townname = hsicrm_townname;
        }
        
        /**
         * The area code is set on its own, independent of the district and town fields, with no
         * check of their hierarchy.
         */
        public String getHsicrm_areacode() {
            return hsicrm_areacode;
        }
        
        public void setHsicrm_areacode(String hsicrm_areacode) {
            this.hsicrm_areacode = hsicrm_areacode;
        }
        
        /**
         * The accessors repeat the field's spelling, so the JavaBeans property name taken from
         * getHsicrm_districtcdoe matches the field; renaming the methods alone changes that
         * property name.
         */
        public String getHsicrm_districtcdoe() {
            return hsicrm_districtcdoe;
        }
        
        public void setHsicrm_districtcdoe(String hsicrm_districtcdoe) {
            this.hsicrm_districtcdoe = hsicrm_districtcdoe;
        }
        
        /**
         * 町
         */
        private String hsicrm_towncode;
        
        /**
         * 四级名 （镇）
         */
        private String hsicrm_townname;
        /**
         * 三级 （区）
         */
        private String hsicrm_areacode;
        /**
         * 二级(市)
         */
        private String hsicrm_districtcdoe;
    }
}
