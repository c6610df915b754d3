/*
 * Holds one list entry as fifteen private String fields with a getter and setter each, storing and
 * returning values unchanged with no validation or conversion. The thirteen keys in the block
 * comment map to fields of the same names, and pkcode and ssaller_taobao_id are stored the same
 * way.
 */
package com.quanolin.zuozuojie.model;

public class ListInfo {

	/**
	 * pkid : string
	 * sproduct_pic : string
	 * nsale_number : string
	 * spay_amount : string
	 * sreturn_amount : string
	 * sproduct_name : string
	 * sbuy_way : string
	 * dend_time : string
	 * is_coupon : string
	 * nstorage_number : string
	 * zhiding :
	 * colnum : string
	 * ssearch_way : string
	 */

	private String pkid;
	private String sproduct_pic;

	/**
	 * Count-like fields such as nsale_number, nstorage_number and colnum are text, so a caller
	 * converting them with Integer.parseInt gets a NumberFormatException for null or non-numeric
	 * values.
	 */
	private String nsale_number;
	private String spay_amount;
	private String sreturn_amount;
	private String sproduct_name;
	private String sbuy_way;
	private String dend_time;
	/**
	 * is_coupon is a String, so a test of its value must use equals, because == compares
	 * references.
	 */
	private String is_coupon;
	private String nstorage_number;
	/**
	 * zhiding is held as a String like the rest, even though its key entry above shows no type.
	 */
	private String zhiding;
	private String colnum;
	private String ssearch_way;
	private String pkcode;
	private String ssaller_taobao_id;

	/**
	 * This accessor pair sits before the others, but like every pair here it only reads or writes
	 * its own field.
	 */
	public String getSsaller_taobao_id() {
		return ssaller_taobao_id;
	}

	public void setSsaller_taobao_id(String ssaller_taobao_id) {
		this.ssaller_taobao_id = ssaller_taobao_id;
	}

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

	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}

	public String getNstorage_number() {
		return nstorage_number;
	}

	public void setNstorage_number(String nstorage_number) {
		this.nstorage_number = nstorage_number;
	}

	public String getZhiding() {
		return zhiding;
	}

	public void setZhiding(String zhiding) {
		this.zhiding = zhiding;
	}

	public String getPkcode() {
		return pkcode;
	}

	public void setPkcode(String pkcode) {
		this.pkcode = pkcode;
	}
}
