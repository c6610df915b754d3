/*
 * Holds five String values behind plain accessors, each null until set.
 */
package com.quanolin.zuozuojie.model;

public class Npd_likes {
	private String pkid;
	private String sproduct_url;
	private String sproduct_title;
	/**
	 * pro_nprice and spay_amount are two amounts held as text, and nothing here relates or checks
	 * them. Parse each, for example with new BigDecimal, before comparing or computing.
	 */
	private String pro_nprice;
	private String spay_amount;
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSproduct_url() {
		return sproduct_url;
	}
	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}
	public String getSproduct_title() {
		return sproduct_title;
	}
	public void setSproduct_title(String sproduct_title) {
		this.sproduct_title = sproduct_title;
	}
	public String getPro_nprice() {
		return pro_nprice;
	}
	public void setPro_nprice(String pro_nprice) {
		this.pro_nprice = pro_nprice;
	}
	public String getSpay_amount() {
		return spay_amount;
	}
	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}
	
}
