/*
 * Carries one row of per-user figures as plain text. All fifteen fields are Strings, including
 * those whose names suggest counts, dates and ids, and each has a getter and a setter that read or
 * write the value with no checks or conversion. A new instance holds null in every field until a
 * setter runs. Callers that treat a field as a number or a date must parse it themselves and
 * decide how to handle null.
 */
package com.quanolin.zuozuojie.model;

public class SpreadInfo {
	/**
	 * The n-prefixed fields hold their values as text, so they compare as strings unless a caller
	 * parses them first: "10" sorts before "9" because '1' is less than '9'.
	 */
	private String ntotal_saller_show_publish_finish;
	private String ntotal_buyer_show_buy_finish;
	private String suser_name;
	private String sqq;
	private String pkid;
	/**
	 * Both date fields, dcreate_date and dreg_date, are Strings in whatever format the source
	 * supplied, and nothing here parses or checks them.
	 */
	private String dcreate_date;
	private String ntotal_saller_publish_finish;
	private String ntotal_buyer_buy_finish;
	private String colnum;
	private String receivestatus;
	private String ruleid;
	private String ntotal_buyer_orders;
	private String ntotal_saller_publish_products;
	private String dreg_date;
	/**
	 * nuser_id is a String here, while SystemInfo declares its nuser_id as an int, so moving the
	 * id between the two types needs an explicit conversion.
	 */
	private String nuser_id;
	
	public String getNtotal_saller_show_publish_finish() {
		return ntotal_saller_show_publish_finish;
	}
	/**
	 * Although its parameter is wrapped onto a second line, this setter works like every other one
	 * here: it replaces the field with the argument, null included.
	 */
	public void setNtotal_saller_show_publish_finish(
			String ntotal_saller_show_publish_finish) {
		this.ntotal_saller_show_publish_finish = ntotal_saller_show_publish_finish;
	}
	public String getNtotal_buyer_show_buy_finish() {
		return ntotal_buyer_show_buy_finish;
	}
	public void setNtotal_buyer_show_buy_finish(String ntotal_buyer_show_buy_finish) {
		this.ntotal_buyer_show_buy_finish = ntotal_buyer_show_buy_finish;
	}
	
	public String getSuser_name() {
		return suser_name;
	}
	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}
	public String getSqq() {
		return sqq;
	}
	public void setSqq(String sqq) {
		this.sqq = sqq;
	}
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getDcreate_date() {
		return dcreate_date;
	}
	public void setDcreate_date(String dcreate_date) {
		this.dcreate_date = dcreate_date;
	}
	public String getNtotal_saller_publish_finish() {
		return ntotal_saller_publish_finish;
	}
	public void setNtotal_saller_publish_finish(String ntotal_saller_publish_finish) {
		this.ntotal_saller_publish_finish = ntotal_saller_publish_finish;
	}
	public String getNtotal_buyer_buy_finish() {
		return ntotal_buyer_buy_finish;
	}
	public void setNtotal_buyer_buy_finish(String ntotal_buyer_buy_finish) {
		this.ntotal_buyer_buy_finish = ntotal_buyer_buy_finish;
	}

	public String getColnum() {
		return colnum;
	}
	public void setColnum(String colnum) {
		this.colnum = colnum;
	}
	
	public String getReceivestatus() {
		return receivestatus;
	}
	public void setReceivestatus(String receivestatus) {
		this.receivestatus = receivestatus;
	}
	public String getRuleid() {
		return ruleid;
	}
	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}
	public String getNtotal_buyer_orders() {
		return ntotal_buyer_orders;
	}
	public void setNtotal_buyer_orders(String ntotal_buyer_orders) {
		this.ntotal_buyer_orders = ntotal_buyer_orders;
	}

	public String getNtotal_saller_publish_products() {
		return ntotal_saller_publish_products;
	}
	/**
	 * Like every accessor pair in this class, this one stores and returns the exact reference it
	 * is given, with no trimming or format check.
	 */
	public void setNtotal_saller_publish_products(
			String ntotal_saller_publish_products) {
		this.ntotal_saller_publish_products = ntotal_saller_publish_products;
	}
	public String getDreg_date() {
		return dreg_date;
	}
	public void setDreg_date(String dreg_date) {
		this.dreg_date = dreg_date;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	
	
}
