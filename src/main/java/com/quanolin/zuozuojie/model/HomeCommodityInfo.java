/*
 * Holds one 首页商品 record as ten private String fields, each behind a getter and setter that store
 * and return the caller's reference unchanged, null included.
 */
package com.quanolin.zuozuojie.model;

/**
 * 首页商品信息
 *
 */
public class HomeCommodityInfo {

	private String pkid;
	private String sproduct_pic;
	/**
	 * spay_amount, nsale_number and sreturn_amount are kept as text, so sums or comparisons need
	 * parsing first; as stored, "100" orders before "20".
	 */
	private String spay_amount;
	private String nsale_number;
	private String sproduct_name;
	private String sbuy_way;
	/**
	 * is_coupon is a String rather than a boolean, so any check on it must compare text, and it is
	 * null on a new object.
	 */
	private String is_coupon;
	private String sreturn_amount;
	/**
	 * dend_time is stored unparsed; nothing here checks its format.
	 */
	private String dend_time;
	private String ssearch_way;
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSproduct_pic() {
		return sproduct_pic;
	}
	public void setSproduct_pic(String sproduct_pic) {
		this.sproduct_pic = sproduct_pic;
	}
	public String getSpay_amount() {
		return spay_amount;
	}
	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}
	public String getNsale_number() {
		return nsale_number;
	}
	public void setNsale_number(String nsale_number) {
		this.nsale_number = nsale_number;
	}
	public String getSproduct_name() {
		return sproduct_name;
	}
	public void setSproduct_name(String sproduct_name) {
		this.sproduct_name = sproduct_name;
	}
	public String getSbuy_way() {
		return sbuy_way;
	}
	public void setSbuy_way(String sbuy_way) {
		this.sbuy_way = sbuy_way;
	}
	public String getIs_coupon() {
		return is_coupon;
	}
	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}
	public String getSreturn_amount() {
		return sreturn_amount;
	}
	public void setSreturn_amount(String sreturn_amount) {
		this.sreturn_amount = sreturn_amount;
	}
	public String getDend_time() {
		return dend_time;
	}
	public void setDend_time(String dend_time) {
		this.dend_time = dend_time;
	}
	public String getSsearch_way() {
		return ssearch_way;
	}
	public void setSsearch_way(String ssearch_way) {
		this.ssearch_way = ssearch_way;
	}
}
