/*
 * Holds one operation record, with the buyer's ids and names, the operation comment, a remark, the
 * operation time and a sort key, as string fields with plain getters and setters. Nothing here
 * parses, checks or links values, so each field is null until set and the setters can run in any
 * order. A caller that needs the time or sort key as numbers or dates must convert them itself.
 */
package com.quanolin.zuozuojie.model;

public class MyApplyActOperationRecordsInfo {
    private String pkid;
    /**
     * Stored as an independent string; nothing here ties it to nbuyer_id.
     */
    private String ncheater_id;
    /**
     * The buyer id and the two buyer name fields are set separately, so a caller must keep them
     * describing the same buyer.
     */
    private String nbuyer_id;
    private String sbuyer_username;
    private String sbuyer_taobao_name;
    /**
     * The operation comment and sremark are separate strings, and setting one never fills the
     * other.
     */
    private String soperate_comment;
    private String sremark;
    /**
     * The time is text in whatever format the caller supplies; comparing two values as strings
     * orders them correctly only if both share one zero-padded layout.
     */
    private String doperate_time;
    private String sext1;
    private String sext2;
    private String sext3;
    /**
     * Sort key kept as text, so string order puts "10" before "2" unless it is parsed first.
     */
    private String colnum;
    public String getPkid() {
        return pkid;
    }
    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
    public String getNcheater_id() {
        return ncheater_id;
    }
    public void setNcheater_id(String ncheater_id) {
        this.ncheater_id = ncheater_id;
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
    public String getSoperate_comment() {
        return soperate_comment;
    }
    public void setSoperate_comment(String soperate_comment) {
        this.soperate_comment = soperate_comment;
    }
    public String getSremark() {
        return sremark;
    }
    public void setSremark(String sremark) {
        this.sremark = sremark;
    }
    public String getDoperate_time() {
        return doperate_time;
    }
    public void setDoperate_time(String doperate_time) {
        this.doperate_time = doperate_time;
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
    public String getColnum() {
        return colnum;
    }
    public void setColnum(String colnum) {
        this.colnum = colnum;
    }
    
    
}
