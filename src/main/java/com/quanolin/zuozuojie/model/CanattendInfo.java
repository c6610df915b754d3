/*
 * Holds one record of string values in a mutable JavaBean, with a private field and a public
 * getter and setter for each and no other logic. Fields start as null and pass through their
 * setters unchanged, so nothing ties related values together: is_specify, sspecify_username and
 * nspecify_userid are set separately, as are pkid and orderid. Numeric-looking fields such as
 * npay_amount, nprice and nproduct_id are strings, and any parsing or range check is left to the
 * code that reads them.
 */
package com.quanolin.zuozuojie.model;

/**
 * The accessors appear in a different order from the fields, for example pkid's pair sits after
 * dcreate_time's, so check the whole class when adding or renaming a field.
 */
public class CanattendInfo {
	private String pkid;
	private String orderid;
	private String sbuyer_taobao_name;
	private String sspecify_username;
	private String nspecify_userid;
	private String sorder_num;
	private String ssaller_tabao_name;
	private String sproduct_pic;
	private String sproduct_name;
	/**
	 * Both npay_amount and nprice are held, and nothing here computes one from the other or
	 * compares them.
	 */
	private String npay_amount;
	private String sbuy_way;
	private String is_coupon;
	private String ssearch_way;
	private String nprice;
	private String nproduct_id;
	private String dcreate_time;
	private String ssaller_username;
	/**
	 * is_specify is a string flag, and changing it does not clear sspecify_username or
	 * nspecify_userid.
	 */
	private String is_specify;
	private String nstatus;
	/**
	 * colnum is a plain string here, as in BuyingShowOrderInfo, and no method in either class
	 * reads it.
	 */
	private String colnum;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getSorder_num() {
		return sorder_num;
	}

	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}

	public String getSbuyer_taobao_name() {
		return sbuyer_taobao_name;
	}

	public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
		this.sbuyer_taobao_name = sbuyer_taobao_name;
	}

	public String getSsaller_tabao_name() {
		return ssaller_tabao_name;
	}

	public void setSsaller_tabao_name(String ssaller_tabao_name) {
		this.ssaller_tabao_name = ssaller_tabao_name;
	}

	public String getSproduct_pic() {
		return sproduct_pic;
	}

	public void setSproduct_pic(String sproduct_pic) {
		this.sproduct_pic = sproduct_pic;
	}

	public String getSproduct_name() {
		return sproduct_name;
	}

	public void setSproduct_name(String sproduct_name) {
		this.sproduct_name = sproduct_name;
	}

	public String getNpay_amount() {
		return npay_amount;
	}

	public void setNpay_amount(String npay_amount) {
		this.npay_amount = npay_amount;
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

	public String getSsearch_way() {
		return ssearch_way;
	}

	public void setSsearch_way(String ssearch_way) {
		this.ssearch_way = ssearch_way;
	}

	public String getNprice() {
		return nprice;
	}

	public void setNprice(String nprice) {
		this.nprice = nprice;
	}

	public String getNproduct_id() {
		return nproduct_id;
	}

	public void setNproduct_id(String nproduct_id) {
		this.nproduct_id = nproduct_id;
	}

	public String getDcreate_time() {
		return dcreate_time;
	}

	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}

	/**
	 * As with every getter here, the same String reference that was passed to the setter is
	 * returned.
	 */
	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getSsaller_username() {
		return ssaller_username;
	}

	public void setSsaller_username(String ssaller_username) {
		this.ssaller_username = ssaller_username;
	}

	public String getIs_specify() {
		return is_specify;
	}

	public void setIs_specify(String is_specify) {
		this.is_specify = is_specify;
	}

	public String getSspecify_username() {
		return sspecify_username;
	}

	public void setSspecify_username(String sspecify_username) {
		this.sspecify_username = sspecify_username;
	}

	public String getNspecify_userid() {
		return nspecify_userid;
	}

	public void setNspecify_userid(String nspecify_userid) {
		this.nspecify_userid = nspecify_userid;
	}

	public String getNstatus() {
		return nstatus;
	}

	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}

	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}
}
