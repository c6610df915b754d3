/*
 * Holds four String values as a plain mutable bean; ConfirmPaymentInfo keeps a list of these.
 */
package com.quanolin.zuozuojie.model;

public class ConfirmPayment_user_address {

    /**
     * Picking one entry from that list by pkid needs equals with a null check, and nothing here
     * makes pkid values distinct, so duplicates are possible.
     */
    private String pkid;
    private String sperson;
    private String stelphone;
    private String saddress;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSperson() {
        return sperson;
    }

    public void setSperson(String sperson) {
        this.sperson = sperson;
    }

    public String getStelphone() {
        return stelphone;
    }

    public void setStelphone(String stelphone) {
        this.stelphone = stelphone;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }
}
