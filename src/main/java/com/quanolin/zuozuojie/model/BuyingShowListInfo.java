/*
 * Holds one row of a buying-show activity listing: product details, payment and reward figures,
 * stock and application counts, the activity's title, platform and mode, and several flag fields.
 * All values are stored as Strings that default to null, including amounts, counts, percentages
 * and the is_ flags. They are not converted or validated, so every numeric or yes/no reading
 * happens in the code that consumes the getters. Beyond matching getter and setter pairs the class
 * has no behavior, and each getter returns the same reference its setter was given.
 */
package com.quanolin.zuozuojie.model;

public class BuyingShowListInfo {

    private String sproduct_name;  //产品名称
    private String sproduct_pic;   //产品主图地址
    private String spay_amount;    //付款金额
    /**
     * The is_ fields hold flag values as text, and the class defines no set of allowed values, so
     * a null, empty or unexpected string passes through unchanged.
     */
    private String is_return;
    private String is_pay_hb;
    private String is_pay_card;
    private String is_video;       //是否需要视频好评
    private String is_fine;

    private String is_coupon;
    /**
     * Stock total and application count are separate Strings, and nothing here ties napp_number to
     * nstorage_number, so any remaining-stock figure must be computed by the caller after parsing
     * both.
     */
    private String nstorage_number;//库存总量
    private String napp_number;    //申请数量
    private String sproduct_tkl_url;//产品口令
    /**
     * The starting reward amount, the maximum reward amount and the percentage are independent
     * text values. No check keeps the starting amount at or below the maximum, and a value such as
     * 5.5 stays the literal string "5.5" until something parses it.
     */
    private String nreward_init_amount;//起始金额
    private String nreward_amount; //最大金额
    private String nprobability;   //百分比
    private String dresult_hour;

    /**
     * colnum and pkid are plain text that this class never generates, compares or checks, and they
     * have no effect on any other field.
     */
    private String colnum;
    private String pkid;
    private String sact_title;//活动标题
    private String sact_platform; //平台名称
    private String sact_mode;     //活动方式
    private String scoupon_url;//优惠券地址
    private String sproduct_url;//产品地址
    private String sreturn_amount;
    private String zhiding;
    private String sact_verify;

    /**
     * Each accessor name is the field name with its first letter raised, so sact_verify becomes
     * getSact_verify and JavaBean introspection reports the property as sact_verify, matching the
     * field.
     */
    public String getSact_verify() {
        return sact_verify;
    }

    public void setSact_verify(String sact_verify) {
        this.sact_verify = sact_verify;
    }

    public String getZhiding() {
        return zhiding;
    }

    public void setZhiding(String zhiding) {
        this.zhiding = zhiding;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSact_platform() {
        return sact_platform;
    }

    public void setSact_platform(String sact_platform) {
        this.sact_platform = sact_platform;
    }

    public String getSact_title() {
        return sact_title;
    }

    public void setSact_title(String sact_title) {
        this.sact_title = sact_title;
    }

    public String getSact_mode() {
        return sact_mode;
    }

    public void setSact_mode(String sact_mode) {
        this.sact_mode = sact_mode;
    }

    public String getNstorage_number() {
        return nstorage_number;
    }

    public void setNstorage_number(String nstorage_number) {
        this.nstorage_number = nstorage_number;
    }

    public String getNapp_number() {
        return napp_number;
    }

    public void setNapp_number(String napp_number) {
        this.napp_number = napp_number;
    }

    public String getSproduct_tkl_url() {
        return sproduct_tkl_url;
    }

    public void setSproduct_tkl_url(String sproduct_tkl_url) {
        this.sproduct_tkl_url = sproduct_tkl_url;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getScoupon_url() {
        return scoupon_url;
    }

    public void setScoupon_url(String scoupon_url) {
        this.scoupon_url = scoupon_url;
    }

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

    public String getNreward_amount() {
        return nreward_amount;
    }

    public void setNreward_amount(String nreward_amount) {
        this.nreward_amount = nreward_amount;
    }

    public String getNreward_init_amount() {
        return nreward_init_amount;
    }

    public void setNreward_init_amount(String nreward_init_amount) {
        this.nreward_init_amount = nreward_init_amount;
    }

    public String getNprobability() {
        return nprobability;
    }

    public void setNprobability(String nprobability) {
        this.nprobability = nprobability;
    }

    public String getDresult_hour() {
        return dresult_hour;
    }

    public void setDresult_hour(String dresult_hour) {
        this.dresult_hour = dresult_hour;
    }

    public String getSproduct_url() {
        return sproduct_url;
    }

    public void setSproduct_url(String sproduct_url) {
        this.sproduct_url = sproduct_url;
    }

    public String getSproduct_name() {
        return sproduct_name;
    }

    public void setSproduct_name(String sproduct_name) {
        this.sproduct_name = sproduct_name;
    }

    public String getSproduct_pic() {
        return sproduct_pic;
    }

    public void setSproduct_pic(String sproduct_pic) {
        this.sproduct_pic = sproduct_pic;
    }

    public String getIs_return() {
        return is_return;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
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

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getIs_fine() {
        return is_fine;
    }

    public void setIs_fine(String is_fine) {
        this.is_fine = is_fine;
    }

    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }
}
