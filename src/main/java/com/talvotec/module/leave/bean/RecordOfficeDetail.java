/*
 * Mutable data holder that groups one record's plain string fields, three LogicalBean references
 * and four lists into one object. Lombok's @Getter and @Setter create accessors only for the outer
 * class's own fields, so the nested Approve, Attachmentsour and Attachment types declare theirs by
 * hand. Nothing here parses, checks or converts values; times and statuses stay exactly as set.
 */
package com.talvotec.module.leave.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Name: RecordOfficeDetail
 * Describe: 离职记录信息
 */

@Getter
@Setter
public class RecordOfficeDetail {

    private String hsicrmApprovernow;
    /**
     * Time values here and further down are held as strings, so no format is enforced and an unset
     * one reads as null.
     */
    private String hsicrmApprovetimelast;
    private String hsicrmFirstsubmittime;
    private String hsicrmApprovalnode;
    private String hsicrmSeSeparationid;
    private String hsicrmLastupdatedate;
    private String hsicrmLastupdatedby;
    private String hsicrmEmployeenumber;
    private String hsicrmCreateddate;
    private String hsicrmCreatedby;
    private String hsicrmName;
    /**
     * The three LogicalBean fields start as null; this class never creates them.
     */
    private LogicalBean hsicrmSeServiceengineerid;
    private LogicalBean hsicrmSsServicestationid;
    private String hsicrmIndustry;
    private LogicalBean hsicrmCfgRegionid;
    private String hsicrmServicestationcode;
    private String hsicrmServicestationname;
    private String hsicrmReason;
    private String hsicrmSeparationtime;
    private String hsicrmConfirmtime;
    private String hsicrmExplain;
    private String hsicrmApprovedtime;
    private String hsicrmApprovedstatus;
    private String hsicrmCreatedname;
    private String hsicrmLastupdatedname;
    private String hsicrmRevokereason;
    private String procId;

    /**
     * None of the four lists is initialised here, so each getter returns null rather than an empty
     * list until its setter runs, and callers that iterate must check for null first.
     */
    private List<String> hsicrmAttachmentsourceSelect;
    private List<Approve> approves;
    private List<Attachment> fileList;
    private List<Attachmentsour> attachmentsources;

    /**
     * Approve has no access modifier, so only code in this package can name the type, while
     * approves is exposed through public accessors; as a non-static inner class, each instance
     * needs an enclosing RecordOfficeDetail.
     */
    class Approve{

        private String hsicrmOperateby;
        private String hsicrmOperatecomment;
        private String hsicrmOperateresult;
        private String hsicrmOperatetime;

        public String getHsicrmOperateby() {
            return hsicrmOperateby;
        }

        public void setHsicrmOperateby(String hsicrmOperateby) {
            this.hsicrmOperateby = hsicrmOperateby;
        }

        public String getHsicrmOperatecomment() {
            return hsicrmOperatecomment;
        }

        public void setHsicrmOperatecomment(String hsicrmOperatecomment) {
            this.hsicrmOperatecomment = hsicrmOperatecomment;
        }

        public String getHsicrmOperatetime() {
            return hsicrmOperatetime;
        }

        public void setHsicrmOperatetime(String hsicrmOperatetime) {
            this.hsicrmOperatetime = hsicrmOperatetime;
        }

        public String getHsicrmOperateresult() {
            return hsicrmOperateresult;
        }

        public void setHsicrmOperateresult(String hsicrmOperateresult) {
            this.hsicrmOperateresult = hsicrmOperateresult;
        }
    }


    /**
     * Attachmentsour is a public inner class holding one label and value string pair, also tied to
     * an enclosing instance.
     */
    public class Attachmentsour{
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public class Attachment{

        private String hsicrmAttachmenturl;
        private String hsicrmComAttachmentlibraryid;

        private String hsicrmAttachmentname;
        /**
         * The size is a primitive int, so an unset size reads as 0 and cannot be told apart from a
         * size explicitly set to 0.
         */
        private int hsicrmAttachmentsize;


        public String getHsicrmAttachmenturl() {
            return hsicrmAttachmenturl;
        }

        public void setHsicrmAttachmenturl(String hsicrmAttachmenturl) {
            this.hsicrmAttachmenturl = hsicrmAttachmenturl;
        }

        public String getHsicrmComAttachmentlibraryid() {
            return hsicrmComAttachmentlibraryid;
        }

        public void setHsicrmComAttachmentlibraryid(String hsicrmComAttachmentlibraryid) {
            this.hsicrmComAttachmentlibraryid = hsicrmComAttachmentlibraryid;
        }

        public String getHsicrmAttachmentname() {
            return hsicrmAttachmentname;
        }

        public void setHsicrmAttachmentname(String hsicrmAttachmentname) {
            this.hsicrmAttachmentname = hsicrmAttachmentname;
        }

        public int getHsicrmAttachmentsize() {
            return hsicrmAttachmentsize;
        }

        public void setHsicrmAttachmentsize(int hsicrmAttachmentsize) {
            this.hsicrmAttachmentsize = hsicrmAttachmentsize;
        }
    }


}
