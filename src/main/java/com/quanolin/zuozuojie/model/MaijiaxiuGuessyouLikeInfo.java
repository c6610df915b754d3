/*
 * Holds seven String values for one item, each with a plain getter and setter; nothing is parsed
 * or checked, so every field is null until its setter runs, and the setter stores its argument as
 * given.
 */
package com.quanolin.zuozuojie.model;

public class MaijiaxiuGuessyouLikeInfo {
    private String pkid;
    private String sact_platform;
    //申请人数
    private String napp_number;
    //  中款金额
    private String spay_amount;
    //中奖概率
    private String nprobability;

    private String sproduct_name;
    private String sproduct_pic;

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

    public String getNapp_number() {
        return napp_number;
    }

    /**
     * Accepts any string, null included, so a non-numeric count is stored without error.
     */
    public void setNapp_number(String napp_number) {
        this.napp_number = napp_number;
    }

    public String getSpay_amount() {
        return spay_amount;
    }

    public void setSpay_amount(String spay_amount) {
        this.spay_amount = spay_amount;
    }

    /**
     * nprobability is stored as text, so no range such as 0 to 1 is enforced; the getter returns
     * whichever string was set, "0.25" and "25%" alike.
     */
    public String getNprobability() {
        return nprobability;
    }

    public void setNprobability(String nprobability) {
        this.nprobability = nprobability;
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
}
