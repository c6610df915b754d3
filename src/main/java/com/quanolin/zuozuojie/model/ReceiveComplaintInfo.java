/*
 * Carries a complaint together with product, payment and task details in one flat bean of String
 * fields, each null until set and stored unchanged by its setter. It shares most field names with
 * ReceiveComplaintDetailsInfo but has no supertype or conversion in common with it, so data moves
 * between the two only by copying fields one at a time. The deal-hour field here is
 * nbuyer_deal_hour. ddeal_time, dfinish_time, checkendtime, istimeout and nsaller_deal_hour from
 * that class have no counterpart here, while the product, payment and task fields plus colnum
 * exist only here.
 */
package com.quanolin.zuozuojie.model;

/**
 * "pkid": 投诉pkid
 * "scomplain_num": 投诉号
 * "sorder_num": 订单号
 * "nsaller_id": 商家ID
 * "ssaller_username": 商家上号
 * "ssaller_tabao_name": 商家旺旺
 * "nbuyer_id": 买手ID
 * "sbuyer_username": 买手上号
 * "sbuyer_taobao_name": 买手旺旺
 * "dcomplain_time": 投诉时间
 * "scomplain_reason": 投诉原因
 * "scomplain_rrmark": 买家备注
 * "is_success": 投诉结果 0.未知 1.成功 2，失败
 * "nmsg_count": 未读消息数量
 * "dcheck_time": 管理审核时间
 * "nstatus": 投诉的状态(流程模板中的状态)
 * "nflow_id": 单据投诉的流程ID
 * "spartion_name": 买手的组别
 * "noriginal_status": 买家最初投诉的状态(投诉的状态(流程模板中的状态))
 * "sext1": 扩展字段1
 * "sext2": 扩展字段2
 * "sext3": 扩展字段3
 * "sext4": 扩展字段4
 * "sext5": 扩展字段5
 * "sext6": 扩展字段6
 * "sext7": 扩展字段7
 * "sext8": 扩展字段8
 * "norder_id": 订单标识
 * "nbuyer_deal_hour": 买家处理多长时间 0 未接收,小时为单位,取整数
 * "sadmin_remark": 后台备注
 * "ncomplain_reason_id": 投诉理由id
 * "is_read": 是否阅读(0未阅读,1,已阅读)
 * "sproduct_pic": 产品图片
 * "sproduct_name": 产品名称
 * "sbuy_way": 货比方式
 * "is_coupon": 是否优惠券
 * "ssearch_way": 搜索方式
 * "ntask_id": 任务ID
 * "npay_amount": 支付金额
 * "nreturn_amount": 返款金额
 * "is_pay_hb": 是否花呗付款(0未使用，1已使用)
 * "is_pay_card": 是否银行卡付款(0未使用，1已使用)
 * "staobao_order_num": 淘宝订单号
 * "spush_remark": 推送备注
 */

public class ReceiveComplaintInfo {
    /**
     * There is no constructor besides the implicit one, and equals and hashCode come from Object.
     * Two instances with equal field values are therefore still unequal, and a HashSet of them
     * keeps both.
     */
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
    /**
     * Text flag with no check on its value; the class Javadoc lists 0, 1 and 2, but any string or
     * null can be stored.
     */
    private String is_success;
    private String nmsg_count;
    private String dcheck_time;
    /**
     * nstatus and noriginal_status are separate fields. Setting the current status never copies
     * into or alters the original one, so the first value survives only as long as no caller
     * overwrites it.
     */
    private String nstatus;
    private String nflow_id;
    private String spartion_name;
    private String noriginal_status;
    /**
     * sext1 to sext8 are untyped spare slots; the class attaches no meaning or format to any of
     * them.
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
    /**
     * The one deal-hour field in this class. A name-based copy to or from
     * ReceiveComplaintDetailsInfo, whose field is nsaller_deal_hour, leaves it behind because the
     * names differ.
     */
    private String nbuyer_deal_hour;
    private String sadmin_remark;
    private String ncomplain_reason_id;
    /**
     * Text flag stored unchanged; the Javadoc gives 0 and 1, but null reads as neither.
     */
    private String is_read;

    /**
     * The fields from here to spush_remark sit beside the complaint fields with nothing linking
     * them. sproduct_name need not match the order in norder_id unless whoever fills the object
     * makes it so.
     */
    private String sproduct_pic;
    private String sproduct_name;
    private String sbuy_way;
    private String is_coupon;
    private String ssearch_way;
    /**
     * Kept as text with no relation to norder_id or pkid checked here.
     */
    private String ntask_id;
    /**
     * Both amounts are text, so arithmetic needs a conversion. new BigDecimal("19.90") keeps the
     * value exact, while Double.parseDouble gives a binary approximation, and both throw on null
     * or blank input.
     */
    private String npay_amount;
    private String nreturn_amount;
    /**
     * is_pay_hb and is_pay_card are independent flags; nothing stops both being "1" or both
     * staying null.
     */
    private String is_pay_hb;
    private String is_pay_card;
    /**
     * Kept apart from sorder_num and norder_id; setting one updates none of the others.
     */
    private String staobao_order_num;
    private String spush_remark;

    /**
     * Not listed in the class Javadoc; its getter and setter only store and return the text, with
     * no link to the other fields.
     */
    private String colnum;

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

    /**
     * Returns the raw text; null means it was never set, and "1".equals(value) is false both for
     * that and for any undocumented value.
     */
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
     * Returns the hour text such as "4"; Integer.parseInt on it fails with NumberFormatException
     * for null, blank or "4.5".
     */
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
     * Returns the text as stored. "19.9" and "19.90" are different strings for equal amounts, so
     * equality checks on the text can fail where a numeric comparison would not.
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

    public String getIs_pay_hb() {
        return is_pay_hb;
    }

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
     * Returns exactly what setColnum stored, or null when it was never set.
     */
    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }
}
