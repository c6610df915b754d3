/*
 * Keeps a set of per-user tallies plus an id as plain mutable fields. Setters fill them and the
 * matching getters return them with no validation or derivation. Most tallies are held as String,
 * so they arrive as text and must be parsed before any arithmetic or comparison; dcltsCount alone
 * is an int.
 */
package com.quanolin.zuozuojie.model;

/**
 * 我的活动页面  活动数量信息
 *
 */
public class ActivityNumberInfo {

    private String yfxCount;//已返现的数量

    private String wqCount;//无券数量
    private String yhdCount;//有货到的数量

    private String hdddCount;//活动代订数量
    /**
     * Because this is a primitive int, it reads 0 until set, while the String tallies read null,
     * so an unset dcltsCount looks the same as a real zero.
     */
    private int dcltsCount;//待处理退款数量

    private String kcjCount;//可参加活动数量

    private String btsCount;
    private String ygmCount;
    private String pkid;//我的id


    private String tsCount;//投诉数量

    public String getTsCount() {
        return tsCount;
    }

    public void setTsCount(String tsCount) {
        this.tsCount = tsCount;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getYgmCount() {
        return ygmCount;
    }

    public void setYgmCount(String ygmCount) {
        this.ygmCount = ygmCount;
    }

    public String getYhdCount() {
        return yhdCount;
    }

    public void setYhdCount(String yhdCount) {
        this.yhdCount = yhdCount;
    }

    public String getYfxCount() {
        return yfxCount;
    }

    public void setYfxCount(String yfxCount) {
        this.yfxCount = yfxCount;
    }

    public String getWqCount() {
        return wqCount;
    }

    public void setWqCount(String wqCount) {
        this.wqCount = wqCount;
    }

    public String getKcjCount() {
        return kcjCount;
    }

    public void setKcjCount(String kcjCount) {
        this.kcjCount = kcjCount;
    }

    public String getHdddCount() {
        return hdddCount;
    }

    public void setHdddCount(String hdddCount) {
        this.hdddCount = hdddCount;
    }

    public String getBtsCount() {
        return btsCount;
    }

    public void setBtsCount(String btsCount) {
        this.btsCount = btsCount;
    }

    public int getDcltsCount() {
        return dcltsCount;
    }

    /**
     * Accepts any int, including negatives, because no range is enforced here.
     */
    public void setDcltsCount(int dcltsCount) {
        this.dcltsCount = dcltsCount;
    }
}
