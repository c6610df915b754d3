/*
 * Holds one follow-up review order as mutable fields whose paired getters and setters store and
 * return values unchanged. nsaller_id, pkid, neva_id, nstatus and nflow_id are int, so they read 0
 * until set and cannot hold null. The remaining fields, including ssaller_taobao_id and stemp_num,
 * are Strings and read null when unset.
 */
package com.quanolin.zuozuojie.model;

/**
 * 追评订单信息实体类
 *
 */
public class AdditionalreviewOrderInfo {
    /**
     * This is an int here but a String in ActivityOrderDetailsInfo, so copying between the two
     * needs Integer.parseInt one way and String.valueOf the other. A non-numeric string throws
     * NumberFormatException when parsed.
     */
    private int nsaller_id;                // 商家id
    private String ssaller_username;       // 商家用户名
    private String ssaller_taobao_id;      // 商家淘宝id
    private String ssaller_tabao_name;     // 商家淘宝名字
    private String dcreate_time;           // 提交时间
    private String ssaller_taobao_shop;    // 商家店铺
    private String dmodi_time;             // 修改时间
    private String spartion_name;
    private String sext1;   //保留字段
    private String sext2;   //保留字段
    private String sext3;   //保留字段
    private String scomment; //评论
    private String scontent; //内容
    /**
     * nstatus and nflow_id default to 0, so a record whose status was never set cannot be told
     * apart from one explicitly set to 0.
     */
    private int nstatus;    //状态
    private int nflow_id;   //流程id
    private int neva_id;
    /**
     * Because pkid is an int, a newly created object has pkid 0, and code that treats 0 as a real
     * id would also match unfilled instances.
     */
    private int pkid;
    /**
     * The order number is held in stemp_num here rather than in a sorder_num field as in the other
     * order classes, so mappers must use this name.
     */
    private String stemp_num;     //订单号

    public String getSpartion_name() {
        return spartion_name;
    }

    public void setSpartion_name(String spartion_name) {
        this.spartion_name = spartion_name;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getStemp_num() {
        return stemp_num;
    }

    public void setStemp_num(String stemp_num) {
        this.stemp_num = stemp_num;
    }

    public int getNsaller_id() {
        return nsaller_id;
    }

    public void setNsaller_id(int nsaller_id) {
        this.nsaller_id = nsaller_id;
    }

    public String getSsaller_username() {
        return ssaller_username;
    }

    public void setSsaller_username(String ssaller_username) {
        this.ssaller_username = ssaller_username;
    }

    public String getSsaller_taobao_id() {
        return ssaller_taobao_id;
    }

    public void setSsaller_taobao_id(String ssaller_taobao_id) {
        this.ssaller_taobao_id = ssaller_taobao_id;
    }

    public String getSsaller_tabao_name() {
        return ssaller_tabao_name;
    }

    public void setSsaller_tabao_name(String ssaller_tabao_name) {
        this.ssaller_tabao_name = ssaller_tabao_name;
    }

    public String getSsaller_taobao_shop() {
        return ssaller_taobao_shop;
    }

    public void setSsaller_taobao_shop(String ssaller_taobao_shop) {
        this.ssaller_taobao_shop = ssaller_taobao_shop;
    }

    public String getScomment() {
        return scomment;
    }

    public void setScomment(String scomment) {
        this.scomment = scomment;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    /**
     * Returns the stored submission-time text without parsing or formatting it.
     */
    public String getDcreate_time() {

        return dcreate_time;
    }

    public void setDcreate_time(String dcreate_time) {
        this.dcreate_time = dcreate_time;
    }

    public String getDmodi_time() {
        return dmodi_time;
    }

    public void setDmodi_time(String dmodi_time) {
        this.dmodi_time = dmodi_time;
    }

    public int getNeva_id() {
        return neva_id;
    }

    public void setNeva_id(int neva_id) {
        this.neva_id = neva_id;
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

    public int getNstatus() {
        return nstatus;
    }

    public void setNstatus(int nstatus) {
        this.nstatus = nstatus;
    }

    public int getNflow_id() {
        return nflow_id;
    }

    public void setNflow_id(int nflow_id) {
        this.nflow_id = nflow_id;
    }
}
