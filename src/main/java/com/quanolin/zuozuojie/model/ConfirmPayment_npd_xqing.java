/*
 * Holds six String values as a plain mutable bean with no logic in its accessors; it is the type
 * of the single npd_xqing value inside ConfirmPaymentInfo.
 */
package com.quanolin.zuozuojie.model;

public class ConfirmPayment_npd_xqing {

    private String pkid;
    private String sproduct_title;
    /**
     * nprice and nactive_price are text, so comparing them directly uses character order, putting
     * "9" after "10". A numeric comparison needs parsing, which fails on null or empty values.
     */
    private String nprice;
    private String sproperty_text;
    private String nactive_price;
    private String sproduct_url;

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

    public String getNprice() {
        return nprice;
    }

    public void setNprice(String nprice) {
        this.nprice = nprice;
    }

    public String getSproperty_text() {
        return sproperty_text;
    }

    public void setSproperty_text(String sproperty_text) {
        this.sproperty_text = sproperty_text;
    }

    public String getNactive_price() {
        return nactive_price;
    }

    public void setNactive_price(String nactive_price) {
        this.nactive_price = nactive_price;
    }

    public String getSproduct_url() {
        return sproduct_url;
    }

    public void setSproduct_url(String sproduct_url) {
        this.sproduct_url = sproduct_url;
    }
}
