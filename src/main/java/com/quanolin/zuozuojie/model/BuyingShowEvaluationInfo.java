/*
 * Carries one buyer's evaluation for a buying-show activity application: who posted it, when, its
 * text, and its video and photo references. Every field is a String that starts as null. Fields
 * are set and read only through plain getter and setter pairs, with no parsing, checks or copying,
 * so any format rules for times or media names belong to the code that fills the object.
 */
package com.quanolin.zuozuojie.model;

public class BuyingShowEvaluationInfo {

    private String pkid; //活动申请记录编号
    private String sbuyer_username; //买家昵称
    /**
     * Kept as text rather than a date type, so sorting or comparing these values follows string
     * order unless the caller parses them first.
     */
    private String dbuyer_evel_up_time; //买家评价上传时间
    private String sext3; // 买家评价描述
    private String colnum;
    private String svideo_name;  //买家评价视频
    private String svideo_pic;   //买家评价视频截图
    /**
     * Each photo list is one opaque String that the class never splits, so the plain, large and
     * small variants stay in step only if callers set all three together.
     */
    private String spic_name_list; //买家评论照片
    private String spic_name_list_b; //买家评论照片(大)
    private String spic_name_list_s; //买家评论照片(小)

    public String getSpic_name_list_s() {
        return spic_name_list_s;
    }

    public void setSpic_name_list_s(String spic_name_list_s) {
        this.spic_name_list_s = spic_name_list_s;
    }

    public String getSpic_name_list_b() {
        return spic_name_list_b;
    }

    public void setSpic_name_list_b(String spic_name_list_b) {
        this.spic_name_list_b = spic_name_list_b;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getSbuyer_username() {
        return sbuyer_username;
    }

    public void setSbuyer_username(String sbuyer_username) {
        this.sbuyer_username = sbuyer_username;
    }

    public String getDbuyer_evel_up_time() {
        return dbuyer_evel_up_time;
    }

    public void setDbuyer_evel_up_time(String dbuyer_evel_up_time) {
        this.dbuyer_evel_up_time = dbuyer_evel_up_time;
    }

    public String getSext3() {
        return sext3;
    }

    public void setSext3(String sext3) {
        this.sext3 = sext3;
    }

    public String getColnum() {
        return colnum;
    }

    public void setColnum(String colnum) {
        this.colnum = colnum;
    }

    public String getSvideo_name() {
        return svideo_name;
    }

    public void setSvideo_name(String svideo_name) {
        this.svideo_name = svideo_name;
    }

    public String getSvideo_pic() {
        return svideo_pic;
    }

    public void setSvideo_pic(String svideo_pic) {
        this.svideo_pic = svideo_pic;
    }

    public String getSpic_name_list() {
        return spic_name_list;
    }

    public void setSpic_name_list(String spic_name_list) {
        this.spic_name_list = spic_name_list;
    }
}
