/*
 * Holds two strings, sexpress_com and sexpress_num, each null until its setter stores a value,
 * which is kept without any check or formatting.
 */
package com.quanolin.zuozuojie.model;

public class RetungoodsExpressInfo {

    private String sexpress_com;
    private String sexpress_num;

    public String getSexpress_com() {
        return sexpress_com;
    }

    public void setSexpress_com(String sexpress_com) {
        this.sexpress_com = sexpress_com;
    }

    public String getSexpress_num() {
        return sexpress_num;
    }

    public void setSexpress_num(String sexpress_num) {
        this.sexpress_num = sexpress_num;
    }
}
