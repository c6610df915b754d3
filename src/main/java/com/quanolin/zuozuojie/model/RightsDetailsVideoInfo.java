/*
 * Holds one video entry with its ids, svideo_name, a spic_name, a position, a time, a delete flag
 * and three spare texts, all as Strings that are null until set and stored unchanged.
 */
package com.quanolin.zuozuojie.model;

/**
 * 视频解析
 */

public class RightsDetailsVideoInfo {

    private String pkid;
    /**
     * Kept as text with no link to nsaller_id checked here.
     */
    private String ntemp_id;
    private String nsaller_id;
    private String svideo_name;
    /**
     * Separate from svideo_name; setting either leaves the other as it was, so nothing keeps the
     * two names consistent.
     */
    private String spic_name;
    /**
     * Text, unlike the int norder in RightsDetailsPictureInfo: as strings "10" sorts before "2",
     * so numeric order needs Integer.parseInt, which throws NumberFormatException on null.
     */
    private String norder;
    private String dtime;
    /**
     * Flag text with no allowed values fixed here; null when never set.
     */
    private String is_del;
    private String sext1;
    private String sext2;
    private String sext3;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getNtemp_id() {
        return ntemp_id;
    }

    public void setNtemp_id(String ntemp_id) {
        this.ntemp_id = ntemp_id;
    }

    public String getNsaller_id() {
        return nsaller_id;
    }

    public void setNsaller_id(String nsaller_id) {
        this.nsaller_id = nsaller_id;
    }

    public String getSvideo_name() {
        return svideo_name;
    }

    public void setSvideo_name(String svideo_name) {
        this.svideo_name = svideo_name;
    }

    public String getSpic_name() {
        return spic_name;
    }

    public void setSpic_name(String spic_name) {
        this.spic_name = spic_name;
    }

    public String getNorder() {
        return norder;
    }

    public void setNorder(String norder) {
        this.norder = norder;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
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
