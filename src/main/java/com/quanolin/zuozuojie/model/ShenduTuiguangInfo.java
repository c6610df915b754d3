/*
 * Holds one deep-promotion task as six text fields, each read and written through a plain getter
 * and setter with no checks or conversion.
 */
package com.quanolin.zuozuojie.model;

/**
 * One deep-promotion task.
 */
public class ShenduTuiguangInfo {
    /**
     * Every field is a String and stays null until its setter runs, so a value the data leaves out
     * reads back as null, not empty.
     */
    private String pro_title;
    private String pro_name;
    /**
     * Both amounts are text; adding or comparing pay_money and rew_money needs a parse first,
     * which fails on null or non-numeric text.
     */
    private String pay_money;
    private String rew_money;
    private String pub_time;
    private String pro_state;

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getRew_money() {
        return rew_money;
    }

    public void setRew_money(String rew_money) {
        this.rew_money = rew_money;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getPro_state() {
        return pro_state;
    }

    public void setPro_state(String pro_state) {
        this.pro_state = pro_state;
    }
}
