/*
 * Carries one record's values as private fields behind plain getters and setters, with no logic,
 * defaults or checks of its own. Most fields are typed Object, so they hold whatever value or null
 * is assigned, and a reader must test the type before casting. The String fields hold text exactly
 * as given. The long and int fields are primitives that read 0 until set, so an unset value cannot
 * be told apart from a real zero. Getters return the stored reference itself, so a mutable object
 * passed to a setter stays shared with the caller.
 */
package com.talvotec.module.grab.body;

public class GrabHistoryBean {

    /**
     * pageIndex and pageSize are stored as given. Nothing here rejects zero or negative values or
     * computes an offset from them.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * orderBy is kept as raw text and is not parsed or checked in this class.
     */
    private String orderBy;
    private String id;
    private String workOrderAccessId;
    private String crmId;
    private String crmBusinessId;
    /**
     * brand is the first of many Object fields. Each keeps whatever runtime type was set, such as
     * a String or a Number, until it is replaced.
     */
    private Object brand;
    private String orderType;
    private Object orignalSystemId;
    private Object orignalSystemName;

    /**
     * These Object fields start out null, unlike the primitive fields further down.
     */
    private Object registrationTime;
    private Object productSuperId;
    private Object productSuperName;
    private Object productModelId;
    private Object productModelName;
    private Object productNo;
    private Object buyDate;
    private Object requireServiceDate;
    private Object requireServiceTimeDate;
    /**
     * requireServiceTime is the only String in this group, so it can be read without a cast.
     * requireServiceDate and requireServiceTimeDate are separate Object fields, set independently
     * of it.
     */
    private String requireServiceTime;
    private Object timeDuration;
    private Object requireServiceTypeId;
    private Object requireServiceTypeName;
    private Object requireServiceRemark;

    private Object loginName;
    /**
     * customerName and district are typed String, while the other customer and location fields in
     * this block are Object.
     */
    private String customerName;
    private Object sex;
    private Object carrer;
    private Object mobileNo;
    private Object customerPhone;
    private Object addressManual;
    private Object areaCode;
    private Object country;
    private Object province;
    private Object city;
    private String district;
    private Object customerAddress;
    private Object branchId;
    private Object postcode;
    private Object email;
    private Object remark;
    private Object userIp;
    private Object cookieId;
    private Object clientType;
    private Object attribute1;
    private Object attribute2;
    private Object attribute3;
    private Object attribute4;
    private Object attribute5;

    /**
     * The long fields in this block and sendTime below default to 0, so a reader checking for an
     * unset value must test for zero rather than null.
     */
    private long archiveBaseDate;
    private String createdBy;
    private long creationDate;
    private String lastUpdatedBy;
    private long lastUpdateDate;
    /**
     * recordVersion is an int that setRecordVersion overwrites with no comparison or increment.
     */
    private int recordVersion;
    private Object deletedFlag;
    private Object deletedBy;
    private Object deletionDate;
    private Object workOrderSetId;
    private Object flag;
    private Object workOrderFlag;
    private Object vipFlag;
    private Object userId;
    private Object userName;
    private Object netWorkId;
    private Object netWorkName;
    private Object soliderId;
    private Object soliderName;
    private long sendTime;
    private Object responseTime;
    /**
     * status holds any int; this class defines no values for it and checks none.
     */
    private int status;
    private Object productSuperIdMap;
    private Object requireServiceTypeIdMap;

    /**
     * This last group is also typed Object and stays null until set.
     */
    private Object radius;
    private Object centerPoint;
    private Object x;
    private Object y;
    private Object workOrderSource;
    private Object viparea;


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkOrderAccessId() {
        return workOrderAccessId;
    }

    public void setWorkOrderAccessId(String workOrderAccessId) {
        this.workOrderAccessId = workOrderAccessId;
    }

    public String getCrmId() {
        return crmId;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public String getCrmBusinessId() {
        return crmBusinessId;
    }

    public void setCrmBusinessId(String crmBusinessId) {
        this.crmBusinessId = crmBusinessId;
    }

    /**
     * Returns the stored Object unchanged; casting it to a type other than the one that was set
     * throws ClassCastException.
     */
    public Object getBrand() {
        return brand;
    }

    /**
     * Accepts any Object, null included, and replaces the previous value without a check.
     */
    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Object getOrignalSystemId() {
        return orignalSystemId;
    }

    public void setOrignalSystemId(Object orignalSystemId) {
        this.orignalSystemId = orignalSystemId;
    }

    public Object getOrignalSystemName() {
        return orignalSystemName;
    }

    public void setOrignalSystemName(Object orignalSystemName) {
        this.orignalSystemName = orignalSystemName;
    }

    public Object getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(Object registrationTime) {
        this.registrationTime = registrationTime;
    }

    public Object getProductSuperId() {
        return productSuperId;
    }

    public void setProductSuperId(Object productSuperId) {
        this.productSuperId = productSuperId;
    }

    public Object getProductSuperName() {
        return productSuperName;
    }

    public void setProductSuperName(Object productSuperName) {
        this.productSuperName = productSuperName;
    }

    public Object getProductModelId() {
        return productModelId;
    }

    public void setProductModelId(Object productModelId) {
        this.productModelId = productModelId;
    }

    public Object getProductModelName() {
        return productModelName;
    }

    public void setProductModelName(Object productModelName) {
        this.productModelName = productModelName;
    }

    public Object getProductNo() {
        return productNo;
    }

    public void setProductNo(Object productNo) {
        this.productNo = productNo;
    }

    public Object getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(Object buyDate) {
        this.buyDate = buyDate;
    }

    public Object getRequireServiceDate() {
        return requireServiceDate;
    }

    public void setRequireServiceDate(Object requireServiceDate) {
        this.requireServiceDate = requireServiceDate;
    }

    public Object getRequireServiceTimeDate() {
        return requireServiceTimeDate;
    }

    public void setRequireServiceTimeDate(Object requireServiceTimeDate) {
        this.requireServiceTimeDate = requireServiceTimeDate;
    }

    /**
     * Returns the String field itself, whatever value requireServiceTimeDate holds.
     */
    public String    getRequireServiceTime() {
        return requireServiceTime;
    }

    public void setRequireServiceTime(String requireServiceTime) {
        this.requireServiceTime = requireServiceTime;
    }

    public Object getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(Object timeDuration) {
        this.timeDuration = timeDuration;
    }

    public Object getRequireServiceTypeId() {
        return requireServiceTypeId;
    }

    public void setRequireServiceTypeId(Object requireServiceTypeId) {
        this.requireServiceTypeId = requireServiceTypeId;
    }

    public Object getRequireServiceTypeName() {
        return requireServiceTypeName;
    }

    public void setRequireServiceTypeName(Object requireServiceTypeName) {
        this.requireServiceTypeName = requireServiceTypeName;
    }

    public Object getRequireServiceRemark() {
        return requireServiceRemark;
    }

    public void setRequireServiceRemark(Object requireServiceRemark) {
        this.requireServiceRemark = requireServiceRemark;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the stored text, or null if setCustomerName was never called.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getCarrer() {
        return carrer;
    }

    public void setCarrer(Object carrer) {
        this.carrer = carrer;
    }

    public Object getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(Object mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(Object customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Object getAddressManual() {
        return addressManual;
    }

    public void setAddressManual(Object addressManual) {
        this.addressManual = addressManual;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    /**
     * district is read as a String. No conversion happens between it and the Object-typed city or
     * province fields.
     */
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Object getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(Object customerAddress) {
        this.customerAddress = customerAddress;
    }

    public Object getBranchId() {
        return branchId;
    }

    public void setBranchId(Object branchId) {
        this.branchId = branchId;
    }

    public Object getPostcode() {
        return postcode;
    }

    public void setPostcode(Object postcode) {
        this.postcode = postcode;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getUserIp() {
        return userIp;
    }

    public void setUserIp(Object userIp) {
        this.userIp = userIp;
    }

    public Object getCookieId() {
        return cookieId;
    }

    public void setCookieId(Object cookieId) {
        this.cookieId = cookieId;
    }

    public Object getClientType() {
        return clientType;
    }

    public void setClientType(Object clientType) {
        this.clientType = clientType;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(Object attribute1) {
        this.attribute1 = attribute1;
    }

    public Object getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(Object attribute2) {
        this.attribute2 = attribute2;
    }

    public Object getAttribute3() {
        return attribute3;
    }

    public void setAttribute3(Object attribute3) {
        this.attribute3 = attribute3;
    }

    public Object getAttribute4() {
        return attribute4;
    }

    public void setAttribute4(Object attribute4) {
        this.attribute4 = attribute4;
    }

    public Object getAttribute5() {
        return attribute5;
    }

    public void setAttribute5(Object attribute5) {
        this.attribute5 = attribute5;
    }

    /**
     * Returns 0 when setArchiveBaseDate was never called.
     */
    public long getArchiveBaseDate() {
        return archiveBaseDate;
    }

    public void setArchiveBaseDate(long archiveBaseDate) {
        this.archiveBaseDate = archiveBaseDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getRecordVersion() {
        return recordVersion;
    }

    /**
     * Stores the given number as is, and a value lower than the current one is also accepted.
     */
    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public Object getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(Object deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public Object getDeletionDate() {
        return deletionDate;
    }

    public void setDeletionDate(Object deletionDate) {
        this.deletionDate = deletionDate;
    }

    public Object getWorkOrderSetId() {
        return workOrderSetId;
    }

    public void setWorkOrderSetId(Object workOrderSetId) {
        this.workOrderSetId = workOrderSetId;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getWorkOrderFlag() {
        return workOrderFlag;
    }

    public void setWorkOrderFlag(Object workOrderFlag) {
        this.workOrderFlag = workOrderFlag;
    }

    public Object getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Object vipFlag) {
        this.vipFlag = vipFlag;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getNetWorkId() {
        return netWorkId;
    }

    public void setNetWorkId(Object netWorkId) {
        this.netWorkId = netWorkId;
    }

    public Object getNetWorkName() {
        return netWorkName;
    }

    public void setNetWorkName(Object netWorkName) {
        this.netWorkName = netWorkName;
    }

    public Object getSoliderId() {
        return soliderId;
    }

    public void setSoliderId(Object soliderId) {
        this.soliderId = soliderId;
    }

    public Object getSoliderName() {
        return soliderName;
    }

    public void setSoliderName(Object soliderName) {
        this.soliderName = soliderName;
    }

    /**
     * Returns the long value, which is 0 when it was never set.
     */
    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public Object getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Object responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Returns the int value, which is 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getProductSuperIdMap() {
        return productSuperIdMap;
    }

    public void setProductSuperIdMap(Object productSuperIdMap) {
        this.productSuperIdMap = productSuperIdMap;
    }

    public Object getRequireServiceTypeIdMap() {
        return requireServiceTypeIdMap;
    }

    public void setRequireServiceTypeIdMap(Object requireServiceTypeIdMap) {
        this.requireServiceTypeIdMap = requireServiceTypeIdMap;
    }

    public Object getRadius() {
        return radius;
    }

    public void setRadius(Object radius) {
        this.radius = radius;
    }

    public Object getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(Object centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * Like the other Object getters, returns whatever was last passed to setX, or null.
     */
    public Object getX() {
        return x;
    }

    public void setX(Object x) {
        this.x = x;
    }

    public Object getY() {
        return y;
    }

    public void setY(Object y) {
        this.y = y;
    }

    public Object getWorkOrderSource() {
        return workOrderSource;
    }

    public void setWorkOrderSource(Object workOrderSource) {
        this.workOrderSource = workOrderSource;
    }

    public Object getViparea() {
        return viparea;
    }

    /**
     * Like every setter here, assigns its own field directly and changes no other field.
     */
    public void setViparea(Object viparea) {
        this.viparea = viparea;
    }
}
