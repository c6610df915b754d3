/*
 * Holds seven String values for one record, with a getter and setter each; the bean has no
 * constructor, checks or logic, so all fields start null and each setter stores its argument as
 * given.
 */
package com.quanolin.zuozuojie.model;

public class MaijiaxiuJiemiInfo {
    private String nshow_id;
    private String nuser_id;
    private String suser_name;
    //产品名称
    private String sproduct_name;
    //产品图片
    private String sproduct_pic;
    //商品金额
    private String spay_amount;
    //返现金额
    private String sreturn_amount;

    public String getNshow_id() {
        return nshow_id;
    }

    public void setNshow_id(String nshow_id) {
        this.nshow_id = nshow_id;
    }

    public String getNuser_id() {
        return nuser_id;
    }

    public void setNuser_id(String nuser_id) {
        this.nuser_id = nuser_id;
    }

    public String getSuser_name() {
        return suser_name;
    }

    public void setSuser_name(String suser_name) {
        this.suser_name = suser_name;
    }

    public String getSproduct_name() {
        return sproduct_name;
    }

    public void setSproduct_name(String sproduct_name) {
        this.sproduct_name = sproduct_name;
    }

    public String getSproduct_pic() {
        return sproduct_pic;
    }

    public void setSproduct_pic(String sproduct_pic) {
        this.sproduct_pic = sproduct_pic;
    }

    public String getSpay_amount() {
        return spay_amount;
    }

    public void setSpay_amount(String spay_amount) {
        this.spay_amount = spay_amount;
    }

    public String getSreturn_amount() {
        return sreturn_amount;
    }

    /**
     * The amount is kept as text alongside spay_amount, so no relation between the two, such as
     * one not exceeding the other, is checked here, and any arithmetic needs parsing by the
     * caller.
     */
    public void setSreturn_amount(String sreturn_amount) {
        this.sreturn_amount = sreturn_amount;
    }
}
