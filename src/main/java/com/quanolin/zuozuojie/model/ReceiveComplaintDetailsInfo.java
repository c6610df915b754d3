/*
 * Holds one complaint record as a mutable bean whose fields are all Strings that start at null;
 * each setter stores its argument unchanged, and nothing anywhere parses, trims or range-checks a
 * value. Flags, counts, ids and times therefore travel as text, so code that compares or computes
 * with them must convert them itself and cope with null or non-numeric input. The accessor names
 * copy the underscored field names, so under the JavaBeans naming rule a reflective tool sees
 * properties such as scomplain_num, and renaming a field without its getter and setter splits that
 * property.
 */
package com.quanolin.zuozuojie.model;

/**
 * Only the implicit no-argument constructor exists, and equals and hashCode are inherited from
 * Object. Two instances holding identical values therefore compare unequal, and each new instance
 * reads null everywhere until it is filled.
 */
public class ReceiveComplaintDetailsInfo {

    /**
     * Text like every other field here; nothing in the class checks that it is set, non-blank or
     * unique.
     */
    private String pkid;
    private String scomplain_num;
    /**
     * Independent of norder_id below: setting either one leaves the other untouched, so callers
     * that need both must set both.
     */
    private String sorder_num;
    /**商家ID*/
    private String nsaller_id;
    /**商家上号*/
    private String ssaller_username;
    /**商家旺旺*/
    private String ssaller_tabao_name;
    /**买家ID*/
    private String nbuyer_id;
    /**买家上号*/
    private String sbuyer_username;
    /**买家旺旺*/
    private String sbuyer_taobao_name;
    /**投诉时间*/
    private String dcomplain_time;
    /**投诉原因*/
    private String scomplain_reason;
    /**买家备注*/
    private String scomplain_rrmark;
    /**投诉结果 0.未知 1.成功 2，失败*/
    private String is_success;
    /**未读消息数量*/
    private String nmsg_count;
    /**管理审核时间*/
    private String dcheck_time;
    /**投诉的状态(流程模板中的状态)*/
    private String nstatus;
    /**单据投诉的流程ID*/
    private String nflow_id;
    /**买手的组别*/
    private String spartion_name;
    /**买家最初投诉的状态(投诉的状态(流程模板中的状态))*/
    private String noriginal_status;
    /**扩展字段1*/
    private String sext1;
    /**扩展字段2*/
    private String sext2;
    /**扩展字段3*/
    private String sext3;
    /**扩展字段4*/
    private String sext4;
    /**扩展字段5*/
    private String sext5;
    /**扩展字段6*/
    private String sext6;
    /**扩展字段7*/
    private String sext7;
    /**扩展字段8*/
    private String sext8;
    /**订单标识*/
    private String norder_id;
    /**商家处理多长时间 0 未接收,小时为单位,取整数*/
    private String nsaller_deal_hour;
    /**
     * Stored apart from nsaller_deal_hour; the class never derives one from the other, so a writer
     * that changes this time must also update the hour count if the two are to agree.
     */
    private String ddeal_time;
    /**投诉处理完成时间*/
    private String dfinish_time;
    /**后台备注*/
    private String sadmin_remark;
    /**投诉理由id*/
    private String ncomplain_reason_id;
    /**是否阅读(0未阅读,1,已阅读)*/
    private String is_read;

    /**
     * Together with istimeout this holds a deadline state as plain text. The class never compares
     * checkendtime with the clock, so istimeout changes only when something calls setIstimeout.
     */
    private String checkendtime;
    private String istimeout;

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

    /**
     * Returns the time text exactly as stored, with no format fixed here. Ordering by string
     * comparison is only right when every writer uses the same zero-padded layout, since "9:00"
     * compares greater than "10:00".
     */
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

    /**
     * Returns whatever text was stored: null when unset, and any value outside the documented 0,
     * 1, 2 passes through. Compare it with String.equals rather than ==.
     */
    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    /**
     * The count is text, so string comparison puts "10" before "9". Numeric use needs
     * Integer.parseInt, which throws NumberFormatException on null or blank input.
     */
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

    public String getNstatus() {
        return nstatus;
    }

    public void setNstatus(String nstatus) {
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

    /**
     * Returns the hour count as text such as "3". Integer.parseInt on it throws
     * NumberFormatException for null or a fraction like "2.5", and "0" is the documented
     * not-received value rather than an absent one.
     */
    public String getNsaller_deal_hour() {
        return nsaller_deal_hour;
    }

    public void setNsaller_deal_hour(String nsaller_deal_hour) {
        this.nsaller_deal_hour = nsaller_deal_hour;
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

    /**
     * A null here means the field was never set and matches neither "0" nor "1", so a test for "1"
     * alone treats it as unread.
     */
    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getCheckendtime() {
        return checkendtime;
    }

    public void setCheckendtime(String checkendtime) {
        this.checkendtime = checkendtime;
    }

    /**
     * Returns the stored flag without checking it against checkendtime; the two can disagree if
     * only one was set.
     */
    public String getIstimeout() {
        return istimeout;
    }

    public void setIstimeout(String istimeout) {
        this.istimeout = istimeout;
    }
}
