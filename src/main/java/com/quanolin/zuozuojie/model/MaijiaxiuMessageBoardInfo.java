/*
 * Holds one entry as a mutable bean of twelve String fields, each with a plain getter and setter.
 * Instances start with every field null and change only through the setters, which store values
 * without checks.
 */
package com.quanolin.zuozuojie.model;

public class MaijiaxiuMessageBoardInfo {
    private String pkid;
    /**
     * Stored as text like every id here; nothing in this class ties it to any other object, and
     * null is accepted.
     */
    private String ncomplain_id;
    private String scontent;
    private String dcreate_time;
    private String nuser_id;
    private String screate_name;
    private String stype;
    private String sext1;
    private String sext2;
    private String sext3;
    private String      colnum;
    /**
     * piclist is a single String, not a collection, so any list structure inside it, such as
     * separators between items, is left to the code that fills and reads it.
     */
    private String      piclist;


    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getNcomplain_id() {
        return ncomplain_id;
    }

    public void setNcomplain_id(String ncomplain_id) {
        this.ncomplain_id = ncomplain_id;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public String getDcreate_time() {
        return dcreate_time;
    }

    public void setDcreate_time(String dcreate_time) {
        this.dcreate_time = dcreate_time;
    }

    public String getNuser_id() {
        return nuser_id;
    }

    public void setNuser_id(String nuser_id) {
        this.nuser_id = nuser_id;
    }

    public String getScreate_name() {
        return screate_name;
    }

    public void setScreate_name(String screate_name) {
        this.screate_name = screate_name;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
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

    /**
     * Returns the same single String the setter stored, or null when none was set.
     */
    public String getPiclist() {
        return piclist;
    }

    public void setPiclist(String piclist) {
        this.piclist = piclist;
    }
}
