/*
 * Holds contact and address text tied to an order by norder_id, along with srefuse_express and
 * four spare sext fields. Every field is a String, null until set and stored as given.
 */
package com.quanolin.zuozuojie.model;

public class ReturngoodsAddressInfo {
    /**
     * No check here that pkid or norder_id is set, or that either is unique.
     */
    private String pkid;
    /** 订单标识 */
    private String norder_id;
    /** 联系人 */
    private String sperson;
    /** 电话 */
    private String stelphone;
    /** 联系地址 */
    private String saddress;
    /** 拒绝快递时填写 */
    private String srefuse_express;
    /** 扩展字段1 */
    private String sext1;
    /** 扩展字段2 */
    private String sext2;
    /** 扩展字段3 */
    private String sext3;
    /** 扩展字段4 */
    private String sext4;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getNorder_id() {
        return norder_id;
    }

    public void setNorder_id(String norder_id) {
        this.norder_id = norder_id;
    }

    public String getSperson() {
        return sperson;
    }

    public void setSperson(String sperson) {
        this.sperson = sperson;
    }

    /**
     * Returns the number as text, so a leading zero or plus sign is kept; no digit or length check
     * is made.
     */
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

    public String getSrefuse_express() {
        return srefuse_express;
    }

    /**
     * Nothing ties this to sperson, stelphone or saddress: both the address and this field may be
     * set, or neither.
     */
    public void setSrefuse_express(String srefuse_express) {
        this.srefuse_express = srefuse_express;
    }

    /**
     * sext1 to sext4 carry no meaning or format fixed by this class.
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
}
