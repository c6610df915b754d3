/*
 * Holds one complaint's detail record as a mutable bean: callers create it with the implicit
 * no-argument constructor, fill it field by field through the setters, and read the values back
 * through the getters. No method checks, parses or converts anything; each setter stores its
 * argument as given, null included, and each getter returns the stored reference. Every field is a
 * String except nstatus, which is an int, so most values enter and leave as text and any numeric
 * or date handling happens in the caller. The accessor names keep the fields' underscores, so the
 * JavaBeans property names derived from them match the field names.
 */
package com.quanolin.zuozuojie.model;

/**
 * With no constructor declared, a new instance has every String field null and nstatus 0 until
 * setters run. There is no equals, hashCode or toString override, so two instances holding the
 * same values are still unequal under equals.
 */
public class MaijiaxiuComplaintParticularsInfo {
    private String pkid;
    private String dcheck_time;
    private String dcomplain_time;
    private String is_success;
    private String istimeout;
    private String istousu;
    private String is_model;
    private String model_type;
    private String scomplain_num;
    private String sorder_num;
    private String nsaller_id;
    private String ssaller_username;
    private String ssaller_tabao_name;
    private String nbuyer_id;
    private String sbuyer_username;
    private String sbuyer_taobao_name;
    private String scomplain_reason;
    private String scomplain_rrmark;
    private String nmsg_count;
    /**
     * This is the only primitive field, so unlike the String fields it can never be null; an unset
     * status reads as 0, which cannot be told apart from an explicit setNstatus(0).
     */
    private int    nstatus;
    private String nflow_id;
    private String spartion_name;
    private String noriginal_status;
    /**
     * sext1 through sext8 are eight free String slots with no constraints between them; each is
     * read and written only through its own getter and setter pair below.
     */
    private String sext1;
    private String sext2;
    private String sext3;
    private String sext4;
    private String sext5;
    private String sext6;
    private String sext7;
    private String sext8;
    private String norder_id;
    private String nbuyer_deal_hour;
    private String sadmin_remark;
    private String ddeal_time;
    private String dfinish_time;
    private String ncomplain_reason_id;
    private String is_read;
    private String checkendtime;
    private String smobile_pic;

    /**
     * Because the getter keeps the underscore, the JavaBeans property name is model_type, matching
     * the field; renaming the method to getModelType would change the property name to modelType
     * for anything that reads properties by name.
     */
    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getSmobile_pic() {
        return smobile_pic;
    }

    /**
     * Stores the reference unchanged; passing null clears the value, and the string's content is
     * not checked.
     */
    public void setSmobile_pic(String smobile_pic) {
        this.smobile_pic = smobile_pic;
    }

    public String getIs_model() {
        return is_model;
    }

    public void setIs_model(String is_model) {
        this.is_model = is_model;
    }

    public String getIstousu() {
        return istousu;
    }

    public void setIstousu(String istousu) {
        this.istousu = istousu;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getScomplain_num() {
        return scomplain_num;
    }

    public void setScomplain_num(String scomplain_num) {
        this.scomplain_num = scomplain_num;
    }

    public String getSorder_num() {
        return sorder_num;
    }

    public void setSorder_num(String sorder_num) {
        this.sorder_num = sorder_num;
    }

    public String getNsaller_id() {
        return nsaller_id;
    }

    public void setNsaller_id(String nsaller_id) {
        this.nsaller_id = nsaller_id;
    }

    public String getSsaller_username() {
        return ssaller_username;
    }

    public void setSsaller_username(String ssaller_username) {
        this.ssaller_username = ssaller_username;
    }

    public String getSsaller_tabao_name() {
        return ssaller_tabao_name;
    }

    public void setSsaller_tabao_name(String ssaller_tabao_name) {
        this.ssaller_tabao_name = ssaller_tabao_name;
    }

    public String getNbuyer_id() {
        return nbuyer_id;
    }

    public void setNbuyer_id(String nbuyer_id) {
        this.nbuyer_id = nbuyer_id;
    }

    public String getSbuyer_username() {
        return sbuyer_username;
    }

    public void setSbuyer_username(String sbuyer_username) {
        this.sbuyer_username = sbuyer_username;
    }

    public String getSbuyer_taobao_name() {
        return sbuyer_taobao_name;
    }

    public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
        this.sbuyer_taobao_name = sbuyer_taobao_name;
    }

    public String getDcomplain_time() {
        return dcomplain_time;
    }

    public void setDcomplain_time(String dcomplain_time) {
        this.dcomplain_time = dcomplain_time;
    }

    public String getScomplain_reason() {
        return scomplain_reason;
    }

    public void setScomplain_reason(String scomplain_reason) {
        this.scomplain_reason = scomplain_reason;
    }

    public String getScomplain_rrmark() {
        return scomplain_rrmark;
    }

    public void setScomplain_rrmark(String scomplain_rrmark) {
        this.scomplain_rrmark = scomplain_rrmark;
    }

    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getNmsg_count() {
        return nmsg_count;
    }

    public void setNmsg_count(String nmsg_count) {
        this.nmsg_count = nmsg_count;
    }

    public String getDcheck_time() {
        return dcheck_time;
    }

    public void setDcheck_time(String dcheck_time) {
        this.dcheck_time = dcheck_time;
    }

    /**
     * Returns the primitive directly, so callers get 0 rather than null when no status was set;
     * storing it in the complaint list bean's String nstatus needs a conversion, e.g.
     * String.valueOf(2) gives "2".
     */
    public int getNstatus() {
        return nstatus;
    }

    /**
     * Accepts any int, negative values included, since no range is checked here.
     */
    public void setNstatus(int nstatus) {
        this.nstatus = nstatus;
    }

    public String getNflow_id() {
        return nflow_id;
    }

    public void setNflow_id(String nflow_id) {
        this.nflow_id = nflow_id;
    }

    public String getSpartion_name() {
        return spartion_name;
    }

    public void setSpartion_name(String spartion_name) {
        this.spartion_name = spartion_name;
    }

    public String getNoriginal_status() {
        return noriginal_status;
    }

    public void setNoriginal_status(String noriginal_status) {
        this.noriginal_status = noriginal_status;
    }

    /**
     * Each sextN getter returns exactly what the matching setter stored, or null if that setter
     * was never called.
     */
    public String getSext1() {
        return sext1;
    }

    public void setSext1(String sext1) {
        this.sext1 = sext1;
    }

    public String getSext2() {
        return sext2;
    }

    public void setSext2(String sext2) {
        this.sext2 = sext2;
    }

    public String getSext3() {
        return sext3;
    }

    public void setSext3(String sext3) {
        this.sext3 = sext3;
    }

    public String getSext4() {
        return sext4;
    }

    public void setSext4(String sext4) {
        this.sext4 = sext4;
    }

    public String getSext5() {
        return sext5;
    }

    public void setSext5(String sext5) {
        this.sext5 = sext5;
    }

    public String getSext6() {
        return sext6;
    }

    public void setSext6(String sext6) {
        this.sext6 = sext6;
    }

    public String getSext7() {
        return sext7;
    }

    public void setSext7(String sext7) {
        this.sext7 = sext7;
    }

    public String getSext8() {
        return sext8;
    }

    public void setSext8(String sext8) {
        this.sext8 = sext8;
    }

    public String getNorder_id() {
        return norder_id;
    }

    public void setNorder_id(String norder_id) {
        this.norder_id = norder_id;
    }

    public String getNbuyer_deal_hour() {
        return nbuyer_deal_hour;
    }

    public void setNbuyer_deal_hour(String nbuyer_deal_hour) {
        this.nbuyer_deal_hour = nbuyer_deal_hour;
    }

    public String getDdeal_time() {
        return ddeal_time;
    }

    public void setDdeal_time(String ddeal_time) {
        this.ddeal_time = ddeal_time;
    }

    public String getDfinish_time() {
        return dfinish_time;
    }

    public void setDfinish_time(String dfinish_time) {
        this.dfinish_time = dfinish_time;
    }

    public String getSadmin_remark() {
        return sadmin_remark;
    }

    public void setSadmin_remark(String sadmin_remark) {
        this.sadmin_remark = sadmin_remark;
    }

    public String getNcomplain_reason_id() {
        return ncomplain_reason_id;
    }

    public void setNcomplain_reason_id(String ncomplain_reason_id) {
        this.ncomplain_reason_id = ncomplain_reason_id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    /**
     * Like the other time-named fields, checkendtime is plain text, so no date format is enforced
     * and any comparison of times needs parsing by the caller.
     */
    public String getCheckendtime() {
        return checkendtime;
    }

    public void setCheckendtime(String checkendtime) {
        this.checkendtime = checkendtime;
    }

    /**
     * istimeout, istousu, is_success, is_read and is_model are all Strings rather than booleans,
     * so each getter can return null or any text, and callers decide which values count as true.
     */
    public String getIstimeout() {
        return istimeout;
    }

    public void setIstimeout(String istimeout) {
        this.istimeout = istimeout;
    }

}
