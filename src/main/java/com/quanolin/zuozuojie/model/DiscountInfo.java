/*
 * Holds seventeen String values in a mutable bean, each behind a getter and setter with no checks.
 * Besides pkid and four other general fields, it has three parallel groups of four fields,
 * prefixed staobao_, spdd_ and sjd_. Their suffixes are ewm and yhqewm plus either kl and yhqkl or
 * lj and yhqlj. All fields start null and nothing here fills or validates them.
 */
package com.quanolin.zuozuojie.model;

public class DiscountInfo {

    private String pkid;
    private String sproduct_title;
    private String sproduct_url;
    private String sshop_name;
    /**
     * nprice is a String like every field here, so the caller must parse it for any arithmetic and
     * handle null first.
     */
    private String nprice;
    /**
     * The staobao_ group uses kl and yhqkl where the other two groups use lj and yhqlj. Code that
     * builds a field or property name from a prefix plus a fixed suffix must allow for that
     * difference.
     */
    private String staobao_ewm;
    private String staobao_kl;
    private String staobao_yhqewm;
    private String staobao_yhqkl;
    private String spdd_ewm;
    /**
     * The fields of one group are independent; setting spdd_ewm does not fill spdd_lj or any other
     * field.
     */
    private String spdd_lj;
    private String spdd_yhqewm;
    private String spdd_yhqlj;
    private String sjd_ewm;
    private String sjd_lj;
    private String sjd_yhqewm;
    private String sjd_yhqlj;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSproduct_title() {
        return sproduct_title;
    }

    public void setSproduct_title(String sproduct_title) {
        this.sproduct_title = sproduct_title;
    }

    public String getSproduct_url() {
        return sproduct_url;
    }

    public void setSproduct_url(String sproduct_url) {
        this.sproduct_url = sproduct_url;
    }

    public String getSshop_name() {
        return sshop_name;
    }

    public void setSshop_name(String sshop_name) {
        this.sshop_name = sshop_name;
    }

    public String getNprice() {
        return nprice;
    }

    public void setNprice(String nprice) {
        this.nprice = nprice;
    }

    public String getStaobao_ewm() {
        return staobao_ewm;
    }

    public void setStaobao_ewm(String staobao_ewm) {
        this.staobao_ewm = staobao_ewm;
    }

    public String getStaobao_kl() {
        return staobao_kl;
    }

    public void setStaobao_kl(String staobao_kl) {
        this.staobao_kl = staobao_kl;
    }

    public String getStaobao_yhqewm() {
        return staobao_yhqewm;
    }

    public void setStaobao_yhqewm(String staobao_yhqewm) {
        this.staobao_yhqewm = staobao_yhqewm;
    }

    public String getStaobao_yhqkl() {
        return staobao_yhqkl;
    }

    public void setStaobao_yhqkl(String staobao_yhqkl) {
        this.staobao_yhqkl = staobao_yhqkl;
    }

    public String getSpdd_ewm() {
        return spdd_ewm;
    }

    public void setSpdd_ewm(String spdd_ewm) {
        this.spdd_ewm = spdd_ewm;
    }

    public String getSpdd_lj() {
        return spdd_lj;
    }

    public void setSpdd_lj(String spdd_lj) {
        this.spdd_lj = spdd_lj;
    }

    public String getSpdd_yhqewm() {
        return spdd_yhqewm;
    }

    public void setSpdd_yhqewm(String spdd_yhqewm) {
        this.spdd_yhqewm = spdd_yhqewm;
    }

    public String getSpdd_yhqlj() {
        return spdd_yhqlj;
    }

    public void setSpdd_yhqlj(String spdd_yhqlj) {
        this.spdd_yhqlj = spdd_yhqlj;
    }

    /**
     * The sjd_ group mirrors the spdd_ group suffix for suffix, so the two can be read the same
     * way by name.
     */
    public String getSjd_ewm() {
        return sjd_ewm;
    }

    public void setSjd_ewm(String sjd_ewm) {
        this.sjd_ewm = sjd_ewm;
    }

    public String getSjd_lj() {
        return sjd_lj;
    }

    public void setSjd_lj(String sjd_lj) {
        this.sjd_lj = sjd_lj;
    }

    public String getSjd_yhqewm() {
        return sjd_yhqewm;
    }

    public void setSjd_yhqewm(String sjd_yhqewm) {
        this.sjd_yhqewm = sjd_yhqewm;
    }

    public String getSjd_yhqlj() {
        return sjd_yhqlj;
    }

    /**
     * Setting a field again replaces the earlier value outright, and null is accepted, which
     * clears it.
     */
    public void setSjd_yhqlj(String sjd_yhqlj) {
        this.sjd_yhqlj = sjd_yhqlj;
    }
}
