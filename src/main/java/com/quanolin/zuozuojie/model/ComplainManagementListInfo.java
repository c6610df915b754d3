/*
 * Carries forty-seven String values as a mutable bean. Each private field has one public getter
 * that returns it and one public setter that overwrites it, with no checks, conversion or derived
 * values in between. There is no declared constructor, so the implicit no-argument one creates an
 * instance whose fields are all null until a setter runs. Instances share no state and need no
 * particular call order; a getter called before its setter returns null.
 */
package com.quanolin.zuozuojie.model;

/**商家管理中心投诉列表
 */

public class ComplainManagementListInfo {

    /**
     * Every field is typed String, whatever kind of value it carries. Callers always get text
     * back, and any parsing is theirs to do, along with handling null for a field that was never
     * set.
     */
    private String istousu;
    private String istimeout;
    private String pkid;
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
    private String nstatus;
    private String nflow_id;
    private String spartion_name;
    private String noriginal_status;
    /**
     * The eight fields sext1 to sext8 are stored and exposed exactly like the others; nothing in
     * this class gives them a meaning or fills them.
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
    private String nsaller_deal_hour;
    private String sadmin_remark;
    private String ncomplain_reason_id;
    private String is_read;
    private String sproduct_pic;
    private String sproduct_name;
    private String sbuy_way;
    private String is_coupon;
    private String ssearch_way;
    private String ntask_id;
    private String npay_amount;
    private String nreturn_amount;
    private String colnum;
    private String staobao_order_num;
    private String checkendtime;
    /**
     * is_pay_hb and is_pay_card are declared last, but their accessors come first below. The order
     * of fields and methods has no effect on behaviour.
     */
    private String is_pay_hb;
    private String is_pay_card;

    /**
     * Getters return the stored reference unchanged. Because String is immutable, a caller cannot
     * alter this object's state through the returned value.
     */
    public String getIs_pay_hb() {
        return is_pay_hb;
    }

    /**
     * Setters accept any value, including null or an empty string, and replace the previous value
     * outright, so setting a field twice keeps only the second value.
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

    /**
     * Under JavaBeans naming, getIstousu and setIstousu form a property named istousu, because the
     * part after get or set is taken with its first letter lowered; likewise getIs_pay_hb gives
     * is_pay_hb. Renaming an accessor therefore changes the property name seen by tools that work
     * through accessors, even if the field keeps its name.
     */
    public String getIstousu() {
        return istousu;
    }

    public void setIstousu(String istousu) {
        this.istousu = istousu;
    }

    public String getIstimeout() {
        return istimeout;
    }

    public void setIstimeout(String istimeout) {
        this.istimeout = istimeout;
    }

    public String getCheckendtime() {
        return checkendtime;
    }

    public void setCheckendtime(String checkendtime) {
        this.checkendtime = checkendtime;
    }

    /**
     * pkid is text like the rest, so comparing the pkid of two instances must use equals rather
     * than ==, and must allow for null when one was never set.
     */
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
     * As with every field here, ordering these values with compareTo compares characters one by
     * one, so "9" sorts after "10"; such an order matches any intended order only if all values
     * share one fixed-width format.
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

    /**
     * Two instances with identical field values are still unequal under equals, because the class
     * overrides neither equals nor hashCode and keeps Object's identity comparison; a HashSet
     * given both keeps both.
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

    public String getNsaller_deal_hour() {
        return nsaller_deal_hour;
    }

    public void setNsaller_deal_hour(String nsaller_deal_hour) {
        this.nsaller_deal_hour = nsaller_deal_hour;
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
     * is_read is a String, not a boolean, so a caller cannot use it directly as a condition and
     * must compare its text, for example with equals, after checking for null.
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

    public String getSbuy_way() {
        return sbuy_way;
    }

    public void setSbuy_way(String sbuy_way) {
        this.sbuy_way = sbuy_way;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getSsearch_way() {
        return ssearch_way;
    }

    public void setSsearch_way(String ssearch_way) {
        this.ssearch_way = ssearch_way;
    }

    public String getNtask_id() {
        return ntask_id;
    }

    public void setNtask_id(String ntask_id) {
        this.ntask_id = ntask_id;
    }

    /**
     * A caller that needs a number from any field here must parse it itself:
     * Integer.parseInt(null) and Integer.parseInt("") both throw NumberFormatException, so null
     * and empty values need checking first.
     */
    public String getNpay_amount() {
        return npay_amount;
    }

    public void setNpay_amount(String npay_amount) {
        this.npay_amount = npay_amount;
    }

    public String getNreturn_amount() {
        return nreturn_amount;
    }

    public void setNreturn_amount(String nreturn_amount) {
        this.nreturn_amount = nreturn_amount;
    }

    /**
     * Like the others, colnum is only stored and returned; this class never computes or updates it
     * from other fields.
     */
    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }

    /**
     * Data enters and leaves only through these accessor pairs, so a new field needs both a getter
     * and a setter here to be reachable.
     */
    public String getStaobao_order_num() {
        return staobao_order_num;
    }

    public void setStaobao_order_num(String staobao_order_num) {
        this.staobao_order_num = staobao_order_num;
    }
}
