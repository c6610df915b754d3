/*
 * Holds one 推广统计 row as fourteen private String fields, each with a getter and setter that store
 * and return the given reference without checks or copies. The seven ntotal_* fields are Strings
 * too, so adding or comparing them needs parsing by the caller first; as stored, "10" sorts before
 * "9".
 */
package com.quanolin.zuozuojie.model;

/**
 * 推广统计信息
 *
 */
public class HighSpreadInfo {

	private String pkid;
	private String nuser_id;
	private String suser_name;
	private String sqq;
	private String dreg_date;
	/**
	 * ntotal_people_num and nspread_user_number are separate fields; nothing here keeps one in
	 * step with the other or with the ntotal_* fields below.
	 */
	private String ntotal_people_num;
	private String nspread_user_number;
	private String ntotal_buyer_orders;
	private String ntotal_buyer_buy_finish;
	private String ntotal_saller_publish_products;
	private String ntotal_saller_publish_finish;
	private String dcreate_date;
	/**
	 * The two *_show_* fields sit beside their non-show counterparts but are independent values;
	 * writing one never changes the other.
	 */
	private String ntotal_saller_show_publish_finish;
	private String ntotal_buyer_show_buy_finish;
	
	
	/**
	 * Accessors are not in field order and start with the last two fields; source order has no
	 * effect on behaviour.
	 */
	public String getNtotal_buyer_show_buy_finish() {
		return ntotal_buyer_show_buy_finish;
	}
	public void setNtotal_buyer_show_buy_finish(String ntotal_buyer_show_buy_finish) {
		this.ntotal_buyer_show_buy_finish = ntotal_buyer_show_buy_finish;
	}
	public String getNtotal_saller_show_publish_finish() {
		return ntotal_saller_show_publish_finish;
	}
	/**
	 * The parameter list wraps onto a second line only for length; this is still a single-argument
	 * setter.
	 */
	public void setNtotal_saller_show_publish_finish(
			String ntotal_saller_show_publish_finish) {
		this.ntotal_saller_show_publish_finish = ntotal_saller_show_publish_finish;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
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
	public String getNtotal_buyer_orders() {
		return ntotal_buyer_orders;
	}
	public void setNtotal_buyer_orders(String ntotal_buyer_orders) {
		this.ntotal_buyer_orders = ntotal_buyer_orders;
	}
	public String getNtotal_saller_publish_products() {
		return ntotal_saller_publish_products;
	}
	public void setNtotal_saller_publish_products(
			String ntotal_saller_publish_products) {
		this.ntotal_saller_publish_products = ntotal_saller_publish_products;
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
	public String getDreg_date() {
		return dreg_date;
	}
	public void setDreg_date(String dreg_date) {
		this.dreg_date = dreg_date;
	}
	public String getDcreate_date() {
		return dcreate_date;
	}
	public void setDcreate_date(String dcreate_date) {
		this.dcreate_date = dcreate_date;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getNtotal_people_num() {
		return ntotal_people_num;
	}
	public void setNtotal_people_num(String ntotal_people_num) {
		this.ntotal_people_num = ntotal_people_num;
	}
	public String getNspread_user_number() {
		return nspread_user_number;
	}
	public void setNspread_user_number(String nspread_user_number) {
		this.nspread_user_number = nspread_user_number;
	}
}
