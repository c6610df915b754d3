/*
 * Holds one 首页楼层Item as a plain bean, the element type of FloorInfo's list, with a long key and
 * seven String fields read and written through direct getter and setter pairs.
 */
package com.quanolin.zuozuojie.model;

/**
 * 首页楼层Item信息
 * 
 */
public class FloorItemInfo {
	/**
	 * pkid is a primitive long, so it reads 0 until set and can never be null, unlike the String
	 * fields, which start null.
	 */
	private long pkid;
	/**
	 * sproduct_price and the other String fields are stored exactly as given; nothing here parses
	 * or trims them.
	 */
	private String sproduct_price;
	private String sproduct_pic;
	private String scard_etime;
	private String sproduct_name;
	private String nmonth_sale;
	private String ssite_type;
	private String sext2;
	
	public long getPkid() {
		return pkid;
	}
	public void setPkid(long pkid) {
		this.pkid = pkid;
	}
	public String getSproduct_price() {
		return sproduct_price;
	}
	public void setSproduct_price(String sproduct_price) {
		this.sproduct_price = sproduct_price;
	}
	public String getSproduct_pic() {
		return sproduct_pic;
	}
	public void setSproduct_pic(String sproduct_pic) {
		this.sproduct_pic = sproduct_pic;
	}
	public String getScard_etime() {
		return scard_etime;
	}
	public void setScard_etime(String scard_etime) {
		this.scard_etime = scard_etime;
	}
	public String getSproduct_name() {
		return sproduct_name;
	}
	public void setSproduct_name(String sproduct_name) {
		this.sproduct_name = sproduct_name;
	}
	public String getNmonth_sale() {
		return nmonth_sale;
	}
	public void setNmonth_sale(String nmonth_sale) {
		this.nmonth_sale = nmonth_sale;
	}
	public String getSsite_type() {
		return ssite_type;
	}
	public void setSsite_type(String ssite_type) {
		this.ssite_type = ssite_type;
	}
	public String getSext2() {
		return sext2;
	}
	public void setSext2(String sext2) {
		this.sext2 = sext2;
	}
}
