/*
 * Carries one order's details as flat mutable fields, each set and read back unchanged through
 * paired getters and setters. Nothing is computed or checked: countdowns, timestamps, prices and
 * status codes are stored as text in whatever form the caller supplies, and neva_id is the one int
 * field. The accessor names keep the underscores of the fields, so under JavaBeans naming
 * getSorder_num exposes a property called sorder_num, which is the name a name-matching mapper
 * would bind to. Renaming a field or an accessor therefore changes the property name seen from
 * outside.
 */
package com.quanolin.zuozuojie.model;

/**
 * 活动详细操作 实体类
 *
 */
public class ActivityOrderDetailsInfo {


    /**
     * The countdown and completion-time fields are plain strings. Nothing here counts down or
     * compares them, so their format and meaning are set wherever they are filled.
     */
    private String cswwctime;//商家截稿倒计时

    private String qxtime;//倒计时

    private String wctime;//第一阶段完成时间

    /**
     * Ids here are Strings, while AdditionalreviewOrderInfo keeps pkid and nsaller_id as int, so
     * moving an id between the two classes needs a conversion, for example parsing "42" into 42.
     */
    private String pkid;            //id号
    private String sorder_num;      //订单号
    private String nsaller_id;      //商家id
    private String ssaller_username;//商家名字
    private String ssaller_taobao_id;       //商家淘宝id
    /**
     * The accessors use this exact spelling, so the bean property is ssaller_tabao_name and any
     * mapper has to match it as written.
     */
    private String ssaller_tabao_name;      //商家淘宝名字
    private String ssaller_taobao_shop;     //商家淘宝店铺名字
    private String nbuyer_id;       //买手id
    private String sbuyer_taobao_id;        //买手淘宝id
    private String sbuyer_taobao_name;      //买手淘宝名字
    private String sbuyer_username;      //买手用户名
    /**
     * This flag, like is_remind_finish and is_right, is text rather than boolean, so its accessor
     * is getIs_saller_success, and any value, including null, passes through unchecked.
     */
    private String is_saller_success;//商家是否成功
    private String stitle;          //任务名字
    /**
     * Both prices are text and nothing here checks or rounds them, so a caller must parse them
     * before doing arithmetic.
     */
    private String nprice;          //任务价格
    private String nsys_price;      //系统价格
    private String djoin_time;      //参与时间
    private String is_remind_finish;//是否提醒完成
    private String dremind_time;    //提醒完成开始时间
    private String ntemp_id;        //模版id
    private String is_right;        //是否回购
    private String sext1;           //保留字段
    private String sext2;           //保留字段
    private String sext3;           //保留字段
    /**
     * nstatus, nflow_id and sstatus are separate String fields with no link enforced between them,
     * so setting one leaves the others as they were.
     */
    private String nstatus;         //凭证信息
    private String nflow_id;        //进度信息
    private String sstatus;         // 审核状态
    private String spartion_name;
    private String nproduct_id;     //产品排序(活动id)
    /**
     * As a primitive int, neva_id reads 0 until set, whereas every String field in this class
     * reads null when never assigned.
     */
    private int neva_id;            //评价id

    public String getCswwctime() {
        return cswwctime;
    }

    public void setCswwctime(String cswwctime) {
        this.cswwctime = cswwctime;
    }

    public String getSstatus() {
        return sstatus;
    }

    public void setSstatus(String sstatus) {
        this.sstatus = sstatus;
    }

    public String getSbuyer_username() {
        return sbuyer_username;
    }

    public void setSbuyer_username(String sbuyer_username) {
        this.sbuyer_username = sbuyer_username;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSorder_num() {
        return sorder_num;
    }

    public void setSorder_num(String sorder_num) {
        this.sorder_num = sorder_num;
    }

    public String getNsaller_id() {
        return nsaller_id;
    }

    public void setNsaller_id(String nsaller_id) {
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

    public String getNbuyer_id() {
        return nbuyer_id;
    }

    public void setNbuyer_id(String nbuyer_id) {
        this.nbuyer_id = nbuyer_id;
    }

    public String getSbuyer_taobao_id() {
        return sbuyer_taobao_id;
    }

    public void setSbuyer_taobao_id(String sbuyer_taobao_id) {
        this.sbuyer_taobao_id = sbuyer_taobao_id;
    }

    public String getSbuyer_taobao_name() {
        return sbuyer_taobao_name;
    }

    public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
        this.sbuyer_taobao_name = sbuyer_taobao_name;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getNprice() {
        return nprice;
    }

    public void setNprice(String nprice) {
        this.nprice = nprice;
    }

    public String getNsys_price() {
        return nsys_price;
    }

    public void setNsys_price(String nsys_price) {
        this.nsys_price = nsys_price;
    }

    public String getDjoin_time() {
        return djoin_time;
    }

    public void setDjoin_time(String djoin_time) {
        this.djoin_time = djoin_time;
    }

    public String getIs_remind_finish() {
        return is_remind_finish;
    }

    public void setIs_remind_finish(String is_remind_finish) {
        this.is_remind_finish = is_remind_finish;
    }

    public String getDremind_time() {
        return dremind_time;
    }

    public void setDremind_time(String dremind_time) {
        this.dremind_time = dremind_time;
    }

    public int getNeva_id() {
        return neva_id;
    }

    /**
     * Accepts any int, and nothing here checks it against the other fields.
     */
    public void setNeva_id(int neva_id) {
        this.neva_id = neva_id;
    }

    public String getNtemp_id() {
        return ntemp_id;
    }

    public void setNtemp_id(String ntemp_id) {
        this.ntemp_id = ntemp_id;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getIs_saller_success() {
        return is_saller_success;
    }

    public void setIs_saller_success(String is_saller_success) {
        this.is_saller_success = is_saller_success;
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

    public String getNstatus() {
        return nstatus;
    }

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public String getNflow_id() {
        return nflow_id;
    }

    public void setNflow_id(String nflow_id) {
        this.nflow_id = nflow_id;
    }

    public String getSpartion_name() {
        return spartion_name;
    }

    public void setSpartion_name(String spartion_name) {
        this.spartion_name = spartion_name;
    }

    public String getNproduct_id() {
        return nproduct_id;
    }

    public void setNproduct_id(String nproduct_id) {
        this.nproduct_id = nproduct_id;
    }

    /**
     * Returns the stored countdown text as it was set, or null if setQxtime was never called; no
     * remaining time is recalculated on read.
     */
    public String getQxtime() {
        return qxtime;
    }

    public void setQxtime(String qxtime) {
        this.qxtime = qxtime;
    }

    public String getWctime() {
        return wctime;
    }

    public void setWctime(String wctime) {
        this.wctime = wctime;
    }
}
