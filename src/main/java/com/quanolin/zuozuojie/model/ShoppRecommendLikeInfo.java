package com.quanolin.zuozuojie.model;

/**
 * A coupon shop product of the "you may like" grid. sext2 is the coupon value.
 */
public class ShoppRecommendLikeInfo {
	private String pkid;
	private String sproduct_name;
	private String sproduct_pic;
	private String sproduct_price;
	private String sext2;
	private String nmonth_sale;

	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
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
	public String getSproduct_price() {
		return sproduct_price;
	}
	public void setSproduct_price(String sproduct_price) {
		this.sproduct_price = sproduct_price;
	}
	public String getSext2() {
		return sext2;
	}
	public void setSext2(String sext2) {
		this.sext2 = sext2;
	}
	public String getNmonth_sale() {
		return nmonth_sale;
	}
	public void setNmonth_sale(String nmonth_sale) {
		this.nmonth_sale = nmonth_sale;
	}
}
