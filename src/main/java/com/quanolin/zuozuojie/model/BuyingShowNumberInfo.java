/*
 * Groups counters for one activity record under pkid, with one String per count. Values arrive and
 * leave as text, and null is the default. Nothing here sums or compares them, or checks that the
 * completed count stays within the applied count, so any arithmetic on them needs parsing first.
 */
package com.quanolin.zuozuojie.model;

public class BuyingShowNumberInfo {

    private String pkid;
    /**
     * Accessor names keep the field spelling, so getTsCount and getDc1tsCount map back to the
     * properties tsCount and dc1tsCount under JavaBean naming.
     */
    private String tsCount;
    private String btsCount;
    private String dc1tsCount;
    private String ysqCount;  //已申请数
    private String yczCount;
    private String ywcCount;  //已完成数
    private String tjpjCount;
    private String tjthCount;

    public String getTsCount() {
        return tsCount;
    }

    public void setTsCount(String tsCount) {
        this.tsCount = tsCount;
    }

    public String getBtsCount() {
        return btsCount;
    }

    public void setBtsCount(String btsCount) {
        this.btsCount = btsCount;
    }

    public String getDc1tsCount() {
        return dc1tsCount;
    }

    public void setDc1tsCount(String dc1tsCount) {
        this.dc1tsCount = dc1tsCount;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getYsqCount() {
        return ysqCount;
    }

    public void setYsqCount(String ysqCount) {
        this.ysqCount = ysqCount;
    }

    public String getYczCount() {
        return yczCount;
    }

    public void setYczCount(String yczCount) {
        this.yczCount = yczCount;
    }

    public String getTjpjCount() {
        return tjpjCount;
    }

    public void setTjpjCount(String tjpjCount) {
        this.tjpjCount = tjpjCount;
    }

    public String getTjthCount() {
        return tjthCount;
    }

    public void setTjthCount(String tjthCount) {
        this.tjthCount = tjthCount;
    }

    public String getYwcCount() {
        return ywcCount;
    }

    public void setYwcCount(String ywcCount) {
        this.ywcCount = ywcCount;
    }
}
