/*
 * Gathers the values for a create request in one mutable object: a work-order code, several
 * code-and-name pairs, a parent and a child duty each given as id, description and code, a storage
 * location, free-text content, a source type, and a list of attachment descriptors. Every field
 * passes through a plain getter and setter with no checks, so a caller fills each field it needs
 * before handing the object on, and any field left unset stays null. Attachment details live in
 * the nested AttachmentBody type, which exists independently of any outer instance.
 */
package com.talvotec.module.detailhandle.body;

import java.util.List;

public class ParacellCreateBody {
    private String woCode;

    /**
     * Industry, gm, service station and product category each have a separate code field and name
     * field. Nothing keeps a code in step with its name, so setting one without the other leaves
     * the pair mismatched.
     */
    private String industryCode;

    private String industryName;

    private String gmCode;

    private String gmName;

    /**
     * The start phone is stored as a String like the other start fields, so leading zeros, spaces
     * or a plus sign survive exactly as given.
     */
    private String startName;

    private String startCode;

    private String startPhone;

    /**
     * The duty has two levels, parent and children, and each level has an id, a desc and a code.
     * The accessors for the two code fields are placed after getContent rather than beside the id
     * and desc accessors.
     */
    private String dutyParentId;

    private String dutyParentDesc;

    private String dutyParentCode;

    private String dutyChildrenId;

    private String dutyChildrenDesc;

    private String dutyChildrenCode;

    /**
     * The storage location uses the hsitb prefix shared with the AttachmentBody fields, unlike the
     * other fields of this class.
     */
    private String hsitbStorageLocation;

    private String content;

    /**
     * sourceType is free text; the class does not restrict which values it accepts.
     */
    private String sourceType;

    private String servicestationCode;

    private String servicestationName;

    private String productcategoryCode;

    private String productcategoryName;

    /**
     * attachments has no initializer, so it stays null until setAttachments is called. Code that
     * iterates getAttachments() must handle null.
     */
    private List<AttachmentBody> attachments;

    public String getWoCode() {
        return woCode;
    }

    public void setWoCode(String woCode) {
        this.woCode = woCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getGmCode() {
        return gmCode;
    }

    public void setGmCode(String gmCode) {
        this.gmCode = gmCode;
    }

    public String getGmName() {
        return gmName;
    }

    public void setGmName(String gmName) {
        this.gmName = gmName;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getStartPhone() {
        return startPhone;
    }

    public void setStartPhone(String startPhone) {
        this.startPhone = startPhone;
    }

    public String getDutyParentId() {
        return dutyParentId;
    }

    public void setDutyParentId(String dutyParentId) {
        this.dutyParentId = dutyParentId;
    }

    public String getDutyParentDesc() {
        return dutyParentDesc;
    }

    public void setDutyParentDesc(String dutyParentDesc) {
        this.dutyParentDesc = dutyParentDesc;
    }

    public String getDutyChildrenId() {
        return dutyChildrenId;
    }

    public void setDutyChildrenId(String dutyChildrenId) {
        this.dutyChildrenId = dutyChildrenId;
    }

    public String getDutyChildrenDesc() {
        return dutyChildrenDesc;
    }

    public void setDutyChildrenDesc(String dutyChildrenDesc) {
        this.dutyChildrenDesc = dutyChildrenDesc;
    }

    public String getHsitbStorageLocation() {
        return hsitbStorageLocation;
    }

    public void setHsitbStorageLocation(String hsitbStorageLocation) {
        this.hsitbStorageLocation = hsitbStorageLocation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDutyParentCode() {
        return dutyParentCode;
    }

    public void setDutyParentCode(String dutyParentCode) {
        this.dutyParentCode = dutyParentCode;
    }

    public String getDutyChildrenCode() {
        return dutyChildrenCode;
    }

    public void setDutyChildrenCode(String dutyChildrenCode) {
        this.dutyChildrenCode = dutyChildrenCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getServicestationCode() {
        return servicestationCode;
    }

    public void setServicestationCode(String servicestationCode) {
        this.servicestationCode = servicestationCode;
    }

    public String getServicestationName() {
        return servicestationName;
    }

    public void setServicestationName(String servicestationName) {
        this.servicestationName = servicestationName;
    }

    public String getProductcategoryCode() {
        return productcategoryCode;
    }

    public void setProductcategoryCode(String productcategoryCode) {
        this.productcategoryCode = productcategoryCode;
    }

    public String getProductcategoryName() {
        return productcategoryName;
    }

    public void setProductcategoryName(String productcategoryName) {
        this.productcategoryName = productcategoryName;
    }

    public List<AttachmentBody> getAttachments() {
        return attachments;
    }

    /**
     * The given list reference is stored as is, so later changes the caller makes to that list
     * also show up through getAttachments().
     */
    public void setAttachments(List<AttachmentBody> attachments) {
        this.attachments = attachments;
    }

    /**
     * AttachmentBody is a static nested class, so it can be built without an outer
     * ParacellCreateBody and holds no reference to one.
     */
    public static class AttachmentBody {
        private String hsitbAttachmentname;

        /**
         * The attachment size is an int, so it reads 0 when unset and can hold at most 2147483647.
         */
        private int hsitbAttachmentsize;

        /**
         * The object id and the attachments id are separate String identifiers, both null until
         * set.
         */
        private String hsitbObjectid;

        private String hsitbWoAttachmentsid;

        public String getHsitbAttachmentname() {
            return hsitbAttachmentname;
        }

        public void setHsitbAttachmentname(String hsitbAttachmentname) {
            this.hsitbAttachmentname = hsitbAttachmentname;
        }

        public int getHsitbAttachmentsize() {
            return hsitbAttachmentsize;
        }

        public void setHsitbAttachmentsize(int hsitbAttachmentsize) {
            this.hsitbAttachmentsize = hsitbAttachmentsize;
        }

        public String getHsitbObjectid() {
            return hsitbObjectid;
        }

        public void setHsitbObjectid(String hsitbObjectid) {
            this.hsitbObjectid = hsitbObjectid;
        }

        public String getHsitbWoAttachmentsid() {
            return hsitbWoAttachmentsid;
        }

        public void setHsitbWoAttachmentsid(String hsitbWoAttachmentsid) {
            this.hsitbWoAttachmentsid = hsitbWoAttachmentsid;
        }
    }
}
