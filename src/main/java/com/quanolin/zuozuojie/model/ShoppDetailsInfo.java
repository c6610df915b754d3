/*
 * Carries one coupon shop product's detail as ten text fields behind plain getters and setters;
 * nothing is checked, converted or derived here.
 */
package com.quanolin.zuozuojie.model;

/**
 * A coupon shop product in detail. sext1 is "Y" when a coupon is offered, sext2 the coupon value.
 */
public class ShoppDetailsInfo {
	private String sproduct_name;
	private String sproduct_pic;
	/**
	 * The price is text. Any sum or comparison needs a parse first, which fails on null or
	 * non-numeric values.
	 */
	private String sproduct_price;
	private String sproduct_url;
	private String nmonth_sale;
	/**
	 * The coupon flag and coupon value are kept as strings rather than a boolean and a number, and
	 * both stay null when unset.
	 */
	private String sext1;
	private String sext2;
	/**
	 * The n prefix does not make nmonth_sale or ncard_total_count numbers here. Both are text,
	 * like the expiry time scard_etime, so callers parse them before any arithmetic or date use.
	 */
	private String ncard_total_count;
	private String scard_etime;
	private String scard_url2;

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
	public String getSproduct_url() {
		return sproduct_url;
	}
	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}
	public String getNmonth_sale() {
		return nmonth_sale;
	}
	public void setNmonth_sale(String nmonth_sale) {
		this.nmonth_sale = nmonth_sale;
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
	public String getNcard_total_count() {
		return ncard_total_count;
	}
	public void setNcard_total_count(String ncard_total_count) {
		this.ncard_total_count = ncard_total_count;
	}
	public String getScard_etime() {
		return scard_etime;
	}
	public void setScard_etime(String scard_etime) {
		this.scard_etime = scard_etime;
	}
	public String getScard_url2() {
		return scard_url2;
	}
	public void setScard_url2(String scard_url2) {
		this.scard_url2 = scard_url2;
	}
}
