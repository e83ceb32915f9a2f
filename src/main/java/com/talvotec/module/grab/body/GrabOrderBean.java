/*
 * Holds one grab-order record as plain mutable state, filled either all at once by the 25-argument
 * constructor or field by field after the no-argument constructor, then read back through getters.
 * No method checks or converts anything, so whatever a caller stores, including null strings,
 * comes back unchanged. GrabModelImpl.grabList returns a list of these records inside
 * UnilifeTotalResult. Two accessor pairs break the usual pattern: the push time field starts with
 * a capital H, and the grab flag is read and written through getIsGrab and setIsGrab.
 */
package com.talvotec.module.grab.body;

public class GrabOrderBean {
    /**
     * Boxed Long rather than long, so the id stays null until it is set, while the primitive
     * fields below start at false, 0 or 0.0f.
     */
    private Long id;
    //gui单号 CRM单号
    private String hsicrm_wo_workorderid;
    //老表 ID
    private String hsicrm_storagelocation;
    //工单单号
    private String hsicrm_workorderid;
    //客户姓名
    private String hsicrm_consumername;
    //区域
    private String hsicrm_districtname;
    //客户地址
    private String hsicrm_consumeraddr;
    //联系电话
    private String hsicrm_mobilenumber;
    //是否付款
    private boolean hsicrm_paystatus;
    //客户电话
    private String hsicrm_customerphone;
    //所属区域id
    private String hsicrm_district;
    //客户要求上门时间
    private String hsicrm_requireservicetime;
    //服务品类
    private String hsicrm_productcategoryname;
    //工单状态
    private String hsicrm_workorderstatusname;
    //客户VIP等级
    private String hsicrm_vipgradename;
    //预约时长
    private String hsicrm_timeduration;
    //客户会员类别
    private String hsicrm_membershipcategoryname;
    //工单状态编码
    private String hsicrm_workorderstatuscode;
    //预约上门时间
    private String hsicrm_servicetime;
    //服务类型
    private String hsicrm_requireservicetypename;
    //经度
    private float hsicrm_longitude;
    //纬度
    private float hsicrm_latitude;
    //消息推送时间
    private String Hsicrm_pushtime;
    //工单状态
    private int workorderstate;
    //是否抢单
    private boolean isGrab;

    /**
     * Arguments are taken by position, and the order differs from the field order: workorderstate
     * comes before hsicrm_pushtime. A caller who follows the field list would put the int and the
     * String in each other's slots, which fails to compile rather than swapping silently.
     */
    public GrabOrderBean(Long id, String hsicrm_wo_workorderid, String hsicrm_storagelocation, String hsicrm_workorderid,
                         String hsicrm_consumername, String hsicrm_districtname, String hsicrm_consumeraddr,
                         String hsicrm_mobilenumber, boolean hsicrm_paystatus, String hsicrm_customerphone,
                         String hsicrm_district, String hsicrm_requireservicetime, String hsicrm_productcategoryname,
                         String hsicrm_workorderstatusname, String hsicrm_vipgradename, String hsicrm_timeduration,
                         String hsicrm_membershipcategoryname, String hsicrm_workorderstatuscode, String hsicrm_servicetime,
                         String hsicrm_requireservicetypename, float hsicrm_longitude, float hsicrm_latitude, int workorderstate,
                         String hsicrm_pushtime, boolean isGrab) {
        this.id = id;
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
        this.hsicrm_storagelocation = hsicrm_storagelocation;
        this.hsicrm_workorderid = hsicrm_workorderid;
        this.hsicrm_consumername = hsicrm_consumername;
        this.hsicrm_districtname = hsicrm_districtname;
        this.hsicrm_consumeraddr = hsicrm_consumeraddr;
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
        this.hsicrm_paystatus = hsicrm_paystatus;
        this.hsicrm_customerphone = hsicrm_customerphone;
        this.hsicrm_district = hsicrm_district;
        this.hsicrm_requireservicetime = hsicrm_requireservicetime;
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
        this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
        this.hsicrm_vipgradename = hsicrm_vipgradename;
        this.hsicrm_timeduration = hsicrm_timeduration;
        this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
        this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
        this.hsicrm_servicetime = hsicrm_servicetime;
        this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
        this.hsicrm_longitude = hsicrm_longitude;
        this.hsicrm_latitude = hsicrm_latitude;
        this.workorderstate = workorderstate;
        // No this. prefix is needed because the field Hsicrm_pushtime and the parameter
        // hsicrm_pushtime differ in case, and Java treats them as separate names.
        Hsicrm_pushtime = hsicrm_pushtime;
        this.isGrab = isGrab;
    }

    /**
     * Leaves every String and id null, both booleans false, both coordinates 0.0f and
     * workorderstate 0 until setters run.
     */
    public GrabOrderBean() {
    }

    /**
     * The getter name does not show the capital letter of the field it reads, so searching for the
     * field by its lower-case name misses it.
     */
    public String getHsicrm_pushtime() {
        return Hsicrm_pushtime;
    }

    /**
     * As in the constructor, the parameter differs from the field only by case, so the plain
     * assignment targets the field.
     */
    public void setHsicrm_pushtime(String hsicrm_pushtime) {
        Hsicrm_pushtime = hsicrm_pushtime;
    }

    public String getHsicrm_wo_workorderid() {
        return hsicrm_wo_workorderid;
    }

    public void setHsicrm_wo_workorderid(String hsicrm_wo_workorderid) {
        this.hsicrm_wo_workorderid = hsicrm_wo_workorderid;
    }

    public String getHsicrm_storagelocation() {
        return hsicrm_storagelocation;
    }

    public void setHsicrm_storagelocation(String hsicrm_storagelocation) {
        this.hsicrm_storagelocation = hsicrm_storagelocation;
    }

    public String getHsicrm_workorderid() {
        return hsicrm_workorderid;
    }

    public void setHsicrm_workorderid(String hsicrm_workorderid) {
        this.hsicrm_workorderid = hsicrm_workorderid;
    }

    public String getHsicrm_consumername() {
        return hsicrm_consumername;
    }

    public void setHsicrm_consumername(String hsicrm_consumername) {
        this.hsicrm_consumername = hsicrm_consumername;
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

    public String getHsicrm_mobilenumber() {
        return hsicrm_mobilenumber;
    }

    public void setHsicrm_mobilenumber(String hsicrm_mobilenumber) {
        this.hsicrm_mobilenumber = hsicrm_mobilenumber;
    }

    /**
     * Reads the same field as getHsicrm_paystatus further down, so both names always return the
     * same value.
     */
    public boolean isHsicrm_paystatus() {
        return hsicrm_paystatus;
    }

    public void setHsicrm_paystatus(boolean hsicrm_paystatus) {
        this.hsicrm_paystatus = hsicrm_paystatus;
    }

    public String getHsicrm_customerphone() {
        return hsicrm_customerphone;
    }

    public void setHsicrm_customerphone(String hsicrm_customerphone) {
        this.hsicrm_customerphone = hsicrm_customerphone;
    }

    public String getHsicrm_district() {
        return hsicrm_district;
    }

    public void setHsicrm_district(String hsicrm_district) {
        this.hsicrm_district = hsicrm_district;
    }

    public String getHsicrm_requireservicetime() {
        return hsicrm_requireservicetime;
    }

    public void setHsicrm_requireservicetime(String hsicrm_requireservicetime) {
        this.hsicrm_requireservicetime = hsicrm_requireservicetime;
    }

    public String getHsicrm_productcategoryname() {
        return hsicrm_productcategoryname;
    }

    public void setHsicrm_productcategoryname(String hsicrm_productcategoryname) {
        this.hsicrm_productcategoryname = hsicrm_productcategoryname;
    }

    public String getHsicrm_workorderstatusname() {
        return hsicrm_workorderstatusname;
    }

    public void setHsicrm_workorderstatusname(String hsicrm_workorderstatusname) {
        this.hsicrm_workorderstatusname = hsicrm_workorderstatusname;
    }

    public String getHsicrm_vipgradename() {
        return hsicrm_vipgradename;
    }

    public void setHsicrm_vipgradename(String hsicrm_vipgradename) {
        this.hsicrm_vipgradename = hsicrm_vipgradename;
    }

    public String getHsicrm_timeduration() {
        return hsicrm_timeduration;
    }

    public void setHsicrm_timeduration(String hsicrm_timeduration) {
        this.hsicrm_timeduration = hsicrm_timeduration;
    }

    public String getHsicrm_membershipcategoryname() {
        return hsicrm_membershipcategoryname;
    }

    public void setHsicrm_membershipcategoryname(String hsicrm_membershipcategoryname) {
        this.hsicrm_membershipcategoryname = hsicrm_membershipcategoryname;
    }

    public String getHsicrm_workorderstatuscode() {
        return hsicrm_workorderstatuscode;
    }

    public void setHsicrm_workorderstatuscode(String hsicrm_workorderstatuscode) {
        this.hsicrm_workorderstatuscode = hsicrm_workorderstatuscode;
    }

    public String getHsicrm_servicetime() {
        return hsicrm_servicetime;
    }

    public void setHsicrm_servicetime(String hsicrm_servicetime) {
        this.hsicrm_servicetime = hsicrm_servicetime;
    }

    public String getHsicrm_requireservicetypename() {
        return hsicrm_requireservicetypename;
    }

    public void setHsicrm_requireservicetypename(String hsicrm_requireservicetypename) {
        this.hsicrm_requireservicetypename = hsicrm_requireservicetypename;
    }

    /**
     * Stored as float, which keeps about seven significant digits; near 120 degrees one float step
     * is 2^-17, about 0.0000076, so a value given to more decimals is rounded.
     */
    public float getHsicrm_longitude() {
        return hsicrm_longitude;
    }

    public void setHsicrm_longitude(float hsicrm_longitude) {
        this.hsicrm_longitude = hsicrm_longitude;
    }

    public float getHsicrm_latitude() {
        return hsicrm_latitude;
    }

    public void setHsicrm_latitude(float hsicrm_latitude) {
        this.hsicrm_latitude = hsicrm_latitude;
    }

    /**
     * Separate int with no link to the String status code or status name, so setting one never
     * updates the others.
     */
    public int getWorkorderstate() {
        return workorderstate;
    }

    public void setWorkorderstate(int workorderstate) {
        this.workorderstate = workorderstate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Second reader of hsicrm_paystatus alongside isHsicrm_paystatus.
     */
    public boolean getHsicrm_paystatus() {
        return hsicrm_paystatus;
    }

    /**
     * The accessor names keep the Is prefix of the field, so callers use getIsGrab and setIsGrab,
     * not isGrab and setGrab.
     */
    public boolean getIsGrab() {
        return isGrab;
    }

    /**
     * The parameter is called grab, so the field isGrab is assigned without this.
     */
    public void setIsGrab(boolean grab) {
        isGrab = grab;
    }
}
