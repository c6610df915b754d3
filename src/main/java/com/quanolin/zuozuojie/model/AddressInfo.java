/*
 * Stores one address record as seven String fields whose getters and setters pass values through
 * unchanged. Any field left unset reads null, and no format check is made on the phone number,
 * postcode or address.
 */
package com.quanolin.zuozuojie.model;

/**
 * 地址信息
 *
 */
public class AddressInfo {
    private String pkid;  //id号
    private String sperson; //收件人
    private String stelphone; //手机号
    private String saddress; //地址
    private String smailid; //邮编
    /**
     * The default marker is text rather than boolean, so which value means default is decided by
     * the code that sets and reads it.
     */
    private String sext2;//默认
    private String sext3;//employee_id


    public String getSext3() {
        return sext3;
    }

    public void setSext3(String sext3) {
        this.sext3 = sext3;
    }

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

    public String getSmailid() {
        return smailid;
    }

    public void setSmailid(String smailid) {
        this.smailid = smailid;
    }

    public String getSext2() {
        return sext2;
    }

    public void setSext2(String sext2) {
        this.sext2 = sext2;
    }
}
