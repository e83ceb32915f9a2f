/*
 * Holds one engineer's rating record: ids for engineer, service station, industry and region, the
 * station's code and name, the employee's name and code, an evaluation type, and a series of score
 * and grade values. Every field is a String that starts null and is stored and returned as given,
 * with no parsing, totals or checks. No field is derived from another, so each score, the star
 * grade and the total are only what their setters last received.
 */
package com.talvotec.module.my.body;

public class StartInfoBean {
    /**
     * hsicrm_se_serviceengineerid, hsicrm_evaluationtype and hsicrm_cfg_industryid have the same
     * names and types in StartInfoBody, so values can be copied between the two through matching
     * getters and setters. A rename here should be mirrored there.
     */
    private String hsicrm_se_serviceengineerid;//工程师OID
    private String hsicrm_ss_servicestationid;//服务站id
    private String hsicrm_employeename;//小白人名字
    private String hsicrm_employeecode;//小白人编号
    /**
     * Scores are kept as text, so comparing them as strings misorders numbers: "9" sorts after
     * "10". Parse them before sorting or summing, and expect null for any score never set.
     */
    private String hsicrm_usersscore;//客户评价
    private String hsicrm_userevaluationscore;//客户评价得分
    private String hsicrm_stargrade;//星级评定
    private String hsicrm_responsespeedscore;//及时响应得分
    private String hsicrm_timelyresponsescore;//准时到位得分
    private String hsicrm_timelycompletionscore;//及时完成得分
    private String hsicrm_timelytodoortimescore;//上门预约得分
    /**
     * hsicrm_totalscore is not computed from the component scores. Setting the response-speed
     * score to "20" and the completion score to "30" leaves the total null until
     * setHsicrm_totalscore is called.
     */
    private String hsicrm_totalscore;//服务总分
    private String hsicrm_likepraisescore;//点赞扣分
    private String hsicrm_cfg_industryid;//行业ID
    private String hsicrm_evaluationtype;//考核类型
    private String hsicrm_cfg_regionid;//区域ID
    private String hsicrm_servicestationcode;//服务站代码
    private String hsicrm_servicestationname;//服务站名称

    public String getHsicrm_employeename() {
        return hsicrm_employeename;
    }

    public void setHsicrm_employeename(String hsicrm_employeename) {
        this.hsicrm_employeename = hsicrm_employeename;
    }

    public String getHsicrm_employeecode() {
        return hsicrm_employeecode;
    }

    public void setHsicrm_employeecode(String hsicrm_employeecode) {
        this.hsicrm_employeecode = hsicrm_employeecode;
    }

    public String getHsicrm_usersscore() {
        return hsicrm_usersscore;
    }

    public void setHsicrm_usersscore(String hsicrm_usersscore) {
        this.hsicrm_usersscore = hsicrm_usersscore;
    }

    public String getHsicrm_userevaluationscore() {
        return hsicrm_userevaluationscore;
    }

    public void setHsicrm_userevaluationscore(String hsicrm_userevaluationscore) {
        this.hsicrm_userevaluationscore = hsicrm_userevaluationscore;
    }

    public String getHsicrm_stargrade() {
        return hsicrm_stargrade;
    }

    public void setHsicrm_stargrade(String hsicrm_stargrade) {
        this.hsicrm_stargrade = hsicrm_stargrade;
    }

    public String getHsicrm_responsespeedscore() {
        return hsicrm_responsespeedscore;
    }

    public void setHsicrm_responsespeedscore(String hsicrm_responsespeedscore) {
        this.hsicrm_responsespeedscore = hsicrm_responsespeedscore;
    }

    public String getHsicrm_ss_servicestationid() {
        return hsicrm_ss_servicestationid;
    }

    public void setHsicrm_ss_servicestationid(String hsicrm_ss_servicestationid) {
        this.hsicrm_ss_servicestationid = hsicrm_ss_servicestationid;
    }

    public String getHsicrm_se_serviceengineerid() {
        return hsicrm_se_serviceengineerid;
    }

    public void setHsicrm_se_serviceengineerid(String hsicrm_se_serviceengineerid) {
        this.hsicrm_se_serviceengineerid = hsicrm_se_serviceengineerid;
    }

    public String getHsicrm_cfg_industryid() {
        return hsicrm_cfg_industryid;
    }

    public void setHsicrm_cfg_industryid(String hsicrm_cfg_industryid) {
        this.hsicrm_cfg_industryid = hsicrm_cfg_industryid;
    }

    public String getHsicrm_evaluationtype() {
        return hsicrm_evaluationtype;
    }

    public void setHsicrm_evaluationtype(String hsicrm_evaluationtype) {
        this.hsicrm_evaluationtype = hsicrm_evaluationtype;
    }

    public String getHsicrm_timelyresponsescore() {
        return hsicrm_timelyresponsescore;
    }

    public void setHsicrm_timelyresponsescore(String hsicrm_timelyresponsescore) {
        this.hsicrm_timelyresponsescore = hsicrm_timelyresponsescore;
    }

    public String getHsicrm_timelycompletionscore() {
        return hsicrm_timelycompletionscore;
    }

    public void setHsicrm_timelycompletionscore(String hsicrm_timelycompletionscore) {
        this.hsicrm_timelycompletionscore = hsicrm_timelycompletionscore;
    }

    public String getHsicrm_timelytodoortimescore() {
        return hsicrm_timelytodoortimescore;
    }

    public void setHsicrm_timelytodoortimescore(String hsicrm_timelytodoortimescore) {
        this.hsicrm_timelytodoortimescore = hsicrm_timelytodoortimescore;
    }

    public String getHsicrm_totalscore() {
        return hsicrm_totalscore;
    }

    /**
     * The setter overwrites without validation, so an empty string, a non-numeric string or null
     * is accepted as the total.
     */
    public void setHsicrm_totalscore(String hsicrm_totalscore) {
        this.hsicrm_totalscore = hsicrm_totalscore;
    }

    public String getHsicrm_cfg_regionid() {
        return hsicrm_cfg_regionid;
    }

    public void setHsicrm_cfg_regionid(String hsicrm_cfg_regionid) {
        this.hsicrm_cfg_regionid = hsicrm_cfg_regionid;
    }

    public String getHsicrm_servicestationname() {
        return hsicrm_servicestationname;
    }

    public void setHsicrm_servicestationname(String hsicrm_servicestationname) {
        this.hsicrm_servicestationname = hsicrm_servicestationname;
    }

    public String getHsicrm_servicestationcode() {
        return hsicrm_servicestationcode;
    }

    public void setHsicrm_servicestationcode(String hsicrm_servicestationcode) {
        this.hsicrm_servicestationcode = hsicrm_servicestationcode;
    }

    public String getHsicrm_likepraisescore() {
        return hsicrm_likepraisescore;
    }

    /**
     * Stores the value exactly as passed. Nothing here applies it to hsicrm_totalscore or any
     * other score.
     */
    public void setHsicrm_likepraisescore(String hsicrm_likepraisescore) {
        this.hsicrm_likepraisescore = hsicrm_likepraisescore;
    }
}
