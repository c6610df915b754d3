/*
 * Holds one complaint row as a mutable bean of String fields, each with a plain getter and setter:
 * callers create it with the implicit no-argument constructor, set the values they have, and read
 * them back unchanged. It repeats many fields of the complaint particulars bean and adds product,
 * amount, flag and order fields, but here nstatus is a String rather than an int. Nothing is
 * validated, parsed or derived, so every field reads null until set, and any conversion happens
 * outside this class.
 */
package com.quanolin.zuozuojie.model;

/**
 * No constructor, equals, hashCode or toString is declared, so instances compare by identity and a
 * new one carries all 47 fields as null.
 */
public class MaijiaxiuReceiveComplaintslistInfo {
    private String  pkid;
    private String scomplain_num;
    private String sorder_num;
    private String nsaller_id;
    private String ssaller_username;
    private String ssaller_tabao_name;
    private String nbuyer_id;
    private String sbuyer_username;
    private String sbuyer_taobao_name;
    private String dcomplain_time;
    private String scomplain_reason;
    private String scomplain_rrmark;
    private String is_success;
    private String nmsg_count;
    private String dcheck_time;
    /**
     * Unlike in the particulars bean, nstatus here is a String, so it can be null or any text.
     * Copying from that bean's int needs a conversion such as String.valueOf(1), giving "1"; going
     * the other way needs Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private String nstatus;
    private String nflow_id;
    private String spartion_name;
    private String noriginal_status;
    /**
     * The eight sextN fields are free String slots with no constraints between them, read and
     * written independently.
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
    private String ncomplain_reason_id;
    private String is_read;
    private String sproduct_pic;
    private String sproduct_name;
    private String sact_platform;
    /**
     * is_coupon and is_video, like the other is_ fields, are Strings rather than booleans, so a
     * getter may return null or any text, and the caller decides which values mean yes.
     */
    private String is_coupon;
    private String is_video;

    /**
     * These fields form a separate group declared after the complaint fields; spay_amount and
     * sreturn_amount are text, so no arithmetic or ordering between them is checked.
     */
    private String nshow_id;
    private String spay_amount;
    private String sreturn_amount;
    private String is_pay_hb;
    private String is_pay_card;

    private String is_model;//是否是模式
    private String model_type;//快递单包裹
    private String staobao_order_num;//淘宝单号
    private String spush_remark;

    //界面序号
    private String      colnum;


    /**
     * The getter keeps the underscore, so the JavaBeans property name is model_type, matching the
     * field; renaming the method to getModelType would change the name seen by anything that reads
     * properties by name.
     */
    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getIs_model() {
        return is_model;
    }

    public void setIs_model(String is_model) {
        this.is_model = is_model;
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
     * Returns the text exactly as stored, so a status set as "0" and an unset status (null) stay
     * distinguishable here, unlike with the int version in the particulars bean.
     */
    public String getNstatus() {
        return nstatus;
    }

    /**
     * Accepts any string, so values such as "" or "abc" are stored without error.
     */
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

    public String getNbuyer_deal_hour() {
        return nbuyer_deal_hour;
    }

    public void setNbuyer_deal_hour(String nbuyer_deal_hour) {
        this.nbuyer_deal_hour = nbuyer_deal_hour;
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
     * Returns null until setIs_read is called; reading the value never changes it.
     */
    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getSproduct_pic() {
        return sproduct_pic;
    }

    public void setSproduct_pic(String sproduct_pic) {
        this.sproduct_pic = sproduct_pic;
    }

    public String getSproduct_name() {
        return sproduct_name;
    }

    public void setSproduct_name(String sproduct_name) {
        this.sproduct_name = sproduct_name;
    }

    public String getSact_platform() {
        return sact_platform;
    }

    public void setSact_platform(String sact_platform) {
        this.sact_platform = sact_platform;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getNshow_id() {
        return nshow_id;
    }

    public void setNshow_id(String nshow_id) {
        this.nshow_id = nshow_id;
    }

    /**
     * Amount getters return the stored text unparsed, so "12.50" and "12.5" are distinct values as
     * far as this bean is concerned.
     */
    public String getSpay_amount() {
        return spay_amount;
    }

    public void setSpay_amount(String spay_amount) {
        this.spay_amount = spay_amount;
    }

    public String getSreturn_amount() {
        return sreturn_amount;
    }

    public void setSreturn_amount(String sreturn_amount) {
        this.sreturn_amount = sreturn_amount;
    }

    public String getIs_pay_hb() {
        return is_pay_hb;
    }

    /**
     * Stores the flag text as given; passing null clears it.
     */
    public void setIs_pay_hb(String is_pay_hb) {
        this.is_pay_hb = is_pay_hb;
    }

    public String getIs_pay_card() {
        return is_pay_card;
    }

    public void setIs_pay_card(String is_pay_card) {
        this.is_pay_card = is_pay_card;
    }

    public String getStaobao_order_num() {
        return staobao_order_num;
    }

    /**
     * Stores the value as text, so leading zeros and digit runs longer than a long can hold
     * survive unchanged; for example, "0012" stays "0012".
     */
    public void setStaobao_order_num(String staobao_order_num) {
        this.staobao_order_num = staobao_order_num;
    }

    public String getSpush_remark() {
        return spush_remark;
    }

    public void setSpush_remark(String spush_remark) {
        this.spush_remark = spush_remark;
    }

    /**
     * colnum is plain text, so a caller filling it from a counter must convert first; for example,
     * String.valueOf(3) gives "3".
     */
    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }

}
