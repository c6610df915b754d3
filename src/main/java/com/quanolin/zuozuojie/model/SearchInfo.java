/*
 * Holds one search term with its count and two times, all Strings stored unchanged by their
 * setters.
 */
package com.quanolin.zuozuojie.model;

/**
 * Search实体类
 */
public class SearchInfo {
    /** 搜索关键字 */
    private String sword;
    /** 搜索次数 */
    private String ntimes;
    /** createtime */
    private String dcreate_time;
    /** updatetime */
    private String dmodi_time;

    public String getSword() {
        return sword;
    }

    public void setSword(String sword) {
        this.sword = sword;
    }

    public String getNtimes() {
        return ntimes;
    }

    /**
     * Stores the count as text, so bumping it means parsing and writing it back, e.g. "4" to "5";
     * nothing in this class does that step.
     */
    public void setNtimes(String ntimes) {
        this.ntimes = ntimes;
    }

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


}
