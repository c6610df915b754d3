/*
 * Represents one row of a joinable list as mutable String fields, each written by a setter and
 * returned unchanged by its getter. No field is derived from another. Because every field is a
 * String, unset values read as null rather than zero or false. colnum is stored like the rest, and
 * nothing here sorts by it.
 */
package com.quanolin.zuozuojie.model;

/**
 * 可参加活动列表 活动对象实体类
 *
 */
public class ActivityOrderInfo {

    /**
     * pkid and nproduct_id are independent fields, so setting one leaves the other null, and code
     * reading either must know which one the source filled.
     */
    private String pkid;                //活动id
    private String sbuyer_username;      //买手用户名
    private String sbuyer_taobao_name;  //淘宝名
    private String ssaller_tabao_name;  //商家淘宝旺旺号
    private String ssaller_username;    //商家用户名
    /**
     * Flags such as is_right and is_coupon are text rather than boolean, so callers compare string
     * values and must treat null as a separate unset state.
     */
    private String is_right;            //是否要添加到回购列表
    private String sproduct_pic;        //图片
    private String sproduct_name;       //产品名字
    private String sbuy_way;            //购买方式
    private String is_coupon;           //是否领券购买
    private String ssearch_way;         //定向搜索方式
    /**
     * Creation, join and remind times are stored as strings in whatever format the source used.
     * Ordering them as dates needs parsing, because string comparison follows date order only for
     * fixed-width formats such as yyyy-MM-dd HH:mm:ss.
     */
    private String dcreate_time;        //活动创建时间
    private String djoin_time;          //参加活动时间
    /**
     * The price is text, so "9.90" and "9.9" are different strings here even though they are equal
     * as numbers; compare them only after parsing.
     */
    private String nprice;              //活动价格
    private String nstatus;             //活动状态
    private String nproduct_id;         //活动id
    private String is_remind_finish;    //是否进行提醒完成
    private String dremind_time;        //提醒开始时间
    private String ntemp_id;            //模版id
    /**
     * The order number is kept as text, so leading zeros and very long values survive without
     * numeric overflow.
     */
    private String sorder_num;          //订单号
    private String sstatus;             //审核状态

    /**
     * Because this is a String, sorting by it as text puts "10" before "9", so numeric ordering
     * needs parsing first.
     */
    private String colnum;//倒序排列id


    public String getSstatus() {
        return sstatus;
    }

    public void setSstatus(String sstatus) {
        this.sstatus = sstatus;
    }

    public String getSorder_num() {
        return sorder_num;
    }

    public void setSorder_num(String sorder_num) {
        this.sorder_num = sorder_num;
    }

    public String getSbuyer_taobao_name() {
        return sbuyer_taobao_name;
    }

    public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
        this.sbuyer_taobao_name = sbuyer_taobao_name;
    }

    public String getSsaller_tabao_name() {
        return ssaller_tabao_name;
    }

    public void setSsaller_tabao_name(String ssaller_tabao_name) {
        this.ssaller_tabao_name = ssaller_tabao_name;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getSsaller_username() {
        return ssaller_username;
    }

    public void setSsaller_username(String ssaller_username) {
        this.ssaller_username = ssaller_username;
    }

    public String getSbuyer_username() {
        return sbuyer_username;
    }

    public void setSbuyer_username(String sbuyer_username) {
        this.sbuyer_username = sbuyer_username;
    }

    public String getSproduct_pic() {
        return sproduct_pic;
    }

    public void setSproduct_pic(String sproduct_pic) {
        this.sproduct_pic = sproduct_pic;
    }

    public String getSproduct_name() {
        return sproduct_name;
    }

    public void setSproduct_name(String sproduct_name) {
        this.sproduct_name = sproduct_name;
    }

    public String getSbuy_way() {
        return sbuy_way;
    }

    public void setSbuy_way(String sbuy_way) {
        this.sbuy_way = sbuy_way;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getSsearch_way() {
        return ssearch_way;
    }

    public void setSsearch_way(String ssearch_way) {
        this.ssearch_way = ssearch_way;
    }

    public String getDcreate_time() {
        return dcreate_time;
    }

    public void setDcreate_time(String dcreate_time) {
        this.dcreate_time = dcreate_time;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getDjoin_time() {
        return djoin_time;
    }

    public void setDjoin_time(String djoin_time) {
        this.djoin_time = djoin_time;
    }

    public String getNprice() {
        return nprice;
    }

    public void setNprice(String nprice) {
        this.nprice = nprice;
    }

    public String getNstatus() {
        return nstatus;
    }

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public String getNproduct_id() {
        return nproduct_id;
    }

    public void setNproduct_id(String nproduct_id) {
        this.nproduct_id = nproduct_id;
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

    public String getNtemp_id() {
        return ntemp_id;
    }

    public void setNtemp_id(String ntemp_id) {
        this.ntemp_id = ntemp_id;
    }

    /**
     * Returns colnum as stored, which is null until setColnum is called.
     */
    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }
}
