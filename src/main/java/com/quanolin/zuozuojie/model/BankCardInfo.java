/*
 * Carries one bank card record as mutable String fields, each set and read back unchanged through
 * its own getter and setter pair. Account data, amounts, counters and flags are all text, so
 * nothing here parses, validates or masks them. For example, namount holds "100.50" exactly as
 * given, and an unset counter reads null rather than 0. The generic fields run from sext1 to
 * sext7, and the class gives none of them a fixed meaning.
 */
package com.quanolin.zuozuojie.model;

/**
 * 我的银行卡信息
 *
 */
public class BankCardInfo {

    private String pkid; //id号
    private String nuser_id; //用户id
    private String sbank_type; //银行类型
    private String sbank_province; //银行所在省
    private String sbank_city; //银行所在城市
    private String sbank_area; //银行所在区
    private String sbank_name; //银行名称
    /**
     * The account string is returned exactly as it was set, because no masking or format check
     * happens in this class.
     */
    private String sbank_account; //银行帐号
    private String sbank_username; //银行户主
    private String dbind_time; //绑定时间
    private String soperate_way; //操作方式
    private String nstatus; //审核状态
    /**
     * The amount is text, so arithmetic needs parsing. Double.parseDouble("0.10") gives a binary
     * approximation, while new BigDecimal("0.10") keeps the decimal value exact.
     */
    private String namount; //现金金额
    /**
     * Both counters are strings, so incrementing one means parsing it, adding and writing back a
     * new string. Null must also be handled, since it is the unset value.
     */
    private String nsend_times; //发邮次数
    private String npay_times; //发短信次数
    /**
     * is_actived and is_delete are text flags, and nothing here hides records marked as deleted,
     * so filtering on is_delete is left to callers.
     */
    private String is_actived; //是否激活
    private String is_delete; //是否删除
    private String sext1; //回滚字段
    private String sext2; //银行后四位
    /**
     * sext3 to sext7 have no comment and no behaviour here; their accessors store and return
     * whatever string is assigned.
     */
    private String sext3;
    private String sext4;
    private String sext5;
    private String sext6;
    private String sext7;


    /**
     * The sext4 to sext7 accessors come before the others but work the same way, returning the
     * stored value or null.
     */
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

    public String getSext4() {
        return sext4;
    }

    public void setSext4(String sext4) {
        this.sext4 = sext4;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getNuser_id() {
        return nuser_id;
    }

    public void setNuser_id(String nuser_id) {
        this.nuser_id = nuser_id;
    }

    public String getSbank_type() {
        return sbank_type;
    }

    public void setSbank_type(String sbank_type) {
        this.sbank_type = sbank_type;
    }

    public String getSbank_province() {
        return sbank_province;
    }

    public void setSbank_province(String sbank_province) {
        this.sbank_province = sbank_province;
    }

    public String getSbank_city() {
        return sbank_city;
    }

    public void setSbank_city(String sbank_city) {
        this.sbank_city = sbank_city;
    }

    public String getSbank_area() {
        return sbank_area;
    }

    public void setSbank_area(String sbank_area) {
        this.sbank_area = sbank_area;
    }

    public String getSbank_name() {
        return sbank_name;
    }

    public void setSbank_name(String sbank_name) {
        this.sbank_name = sbank_name;
    }

    public String getSbank_account() {
        return sbank_account;
    }

    public void setSbank_account(String sbank_account) {
        this.sbank_account = sbank_account;
    }

    public String getSbank_username() {
        return sbank_username;
    }

    public void setSbank_username(String sbank_username) {
        this.sbank_username = sbank_username;
    }

    public String getDbind_time() {
        return dbind_time;
    }

    public void setDbind_time(String dbind_time) {
        this.dbind_time = dbind_time;
    }

    public String getSoperate_way() {
        return soperate_way;
    }

    public void setSoperate_way(String soperate_way) {
        this.soperate_way = soperate_way;
    }

    public String getNstatus() {
        return nstatus;
    }

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public String getNamount() {
        return namount;
    }

    public void setNamount(String namount) {
        this.namount = namount;
    }

    public String getNsend_times() {
        return nsend_times;
    }

    public void setNsend_times(String nsend_times) {
        this.nsend_times = nsend_times;
    }

    public String getNpay_times() {
        return npay_times;
    }

    public void setNpay_times(String npay_times) {
        this.npay_times = npay_times;
    }

    public String getIs_actived() {
        return is_actived;
    }

    public void setIs_actived(String is_actived) {
        this.is_actived = is_actived;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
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
}
