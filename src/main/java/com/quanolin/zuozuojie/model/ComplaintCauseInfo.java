/*
 * Holds nine String values in a mutable bean, each behind a plain getter and setter. Fields start
 * null because only the implicit no-argument constructor exists, and setters replace values
 * without any checks.
 */
package com.quanolin.zuozuojie.model;

public class ComplaintCauseInfo {

    private String pkid;
    private String sreason_title;
    private String sremark;
    private String spc_pic;
    private String smobile_pic;
    /**
     * sorder_status is a String like every other field here, so any comparison a caller makes on
     * it must use equals and allow for null.
     */
    private String sorder_status;
    /**
     * sext1 to sext3 get no special handling; they are stored and returned exactly as given.
     */
    private String sext1;
    private String sext2;
    private String sext3;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSreason_title() {
        return sreason_title;
    }

    public void setSreason_title(String sreason_title) {
        this.sreason_title = sreason_title;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public String getSpc_pic() {
        return spc_pic;
    }

    public void setSpc_pic(String spc_pic) {
        this.spc_pic = spc_pic;
    }

    public String getSmobile_pic() {
        return smobile_pic;
    }

    public void setSmobile_pic(String smobile_pic) {
        this.smobile_pic = smobile_pic;
    }

    public String getSorder_status() {
        return sorder_status;
    }

    public void setSorder_status(String sorder_status) {
        this.sorder_status = sorder_status;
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
