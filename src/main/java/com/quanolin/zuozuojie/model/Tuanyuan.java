/*
 * Holds one record as thirteen String fields, with getters and setters that store and return
 * values unchanged. The contact name, address, phone and the IP field are kept as plain text and
 * are neither masked nor validated, so any formatting or checks fall to callers. is_tuan_head is a
 * String flag, and nothing here stops more than one object with the same sorder_num from carrying
 * the same head value.
 */
package com.quanolin.zuozuojie.model;

public class Tuanyuan {
	private String pkid;//主键
	private String sorder_num;    //订单编号
	private String nuser_id;    //用户编号
	/**
	 * shead_img holds whatever string the caller supplies; the class does not load, fetch or check
	 * it.
	 */
	private String shead_img;    //头像
	private String is_tuan_head;    //是否为团长
	/**
	 * dtime is text in whatever format the source used, and it is never parsed here.
	 */
	private String dtime;//报名时间
	/**
	 * The sip setter accepts any string and does not check its format.
	 */
	private String sip;//IP地址
	private String ssourse;//渠道来源
	private String snick_name;//第三方昵称
	private String suser_name;//组作家昵称
	private String scontact_name; //联系人
	private String scontact_address;//详细地址
	private String scontact_phone;//联系人电话 
	
	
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
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getShead_img() {
		return shead_img;
	}
	public void setShead_img(String shead_img) {
		this.shead_img = shead_img;
	}
	public String getIs_tuan_head() {
		return is_tuan_head;
	}
	public void setIs_tuan_head(String is_tuan_head) {
		this.is_tuan_head = is_tuan_head;
	}
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getSip() {
		return sip;
	}
	public void setSip(String sip) {
		this.sip = sip;
	}
	/**
	 * The accessor names follow the field spelling ssourse, so name-based mapping must use
	 * getSsourse and setSsourse exactly as written.
	 */
	public String getSsourse() {
		return ssourse;
	}
	public void setSsourse(String ssourse) {
		this.ssourse = ssourse;
	}
	public String getSnick_name() {
		return snick_name;
	}
	public void setSnick_name(String snick_name) {
		this.snick_name = snick_name;
	}
	public String getSuser_name() {
		return suser_name;
	}
	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}
	public String getScontact_name() {
		return scontact_name;
	}
	public void setScontact_name(String scontact_name) {
		this.scontact_name = scontact_name;
	}
	public String getScontact_address() {
		return scontact_address;
	}
	public void setScontact_address(String scontact_address) {
		this.scontact_address = scontact_address;
	}
	/**
	 * The phone number is stored exactly as given, including any spaces or separators, because the
	 * setter does no normalisation.
	 */
	public String getScontact_phone() {
		return scontact_phone;
	}
	public void setScontact_phone(String scontact_phone) {
		this.scontact_phone = scontact_phone;
	}
	
	
}
