/*
 * Holds one account binding as nine String fields, set and read through paired accessors that
 * store values unchanged, so any field left unset reads null.
 */
package com.quanolin.zuozuojie.model;

/**
 * 绑定qq信息实体类
 *
 */
public class BindQQInfo {
    private String pkid;       //id
    private String nuser_id;   //用户id
    /**
     * The openid is kept as opaque text. Nothing here checks its format or ties it to nuser_id, so
     * keeping the pair consistent is up to callers.
     */
    private String sopenid;    //openid
    private String stype;      //绑定类型
    /**
     * The bind time is text, so sorting bindings by it follows string order, which matches time
     * order only for fixed-width formats.
     */
    private String sbind_time; //绑定时间
    private String snick_name; //qq昵称
    private String sext1;      //保留字段
    private String sext2;      //保留字段
    private String sext3;      //保留字段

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

    public String getSopenid() {
        return sopenid;
    }

    public void setSopenid(String sopenid) {
        this.sopenid = sopenid;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getSbind_time() {
        return sbind_time;
    }

    public void setSbind_time(String sbind_time) {
        this.sbind_time = sbind_time;
    }

    /**
     * Returns the stored nickname as it was set, which may be null or contain any characters.
     */
    public String getSnick_name() {
        return snick_name;
    }

    public void setSnick_name(String snick_name) {
        this.snick_name = snick_name;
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
