/*
 * Carries one product as private String fields with get/set pairs and no logic, and a new object
 * starts with every field null. Prices and counts, including nprice and youhui_nprice, are kept as
 * strings, so the class never compares them. A check such as whether ntuan_person_num has reached
 * nneed_tuan_num must parse both values first.
 */
package com.quanolin.zuozuojie.model;

public class Product {
	private String pkid;
	private String sproduct_title;
	private String sproduct_url;
	private String nprice;
	private String sstatus;
	private String nneed_tuan_num;
	private String ntuan_person_num;
	private String spay_amount;
	/**
	 * is_stop is a String, not a boolean, so its meaning rests on the values callers write, and
	 * null is possible until the setter runs.
	 */
	private String is_stop;
	//优惠价格
	private String youhui_nprice ;
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSproduct_title() {
		return sproduct_title;
	}
	public void setSproduct_title(String sproduct_title) {
		this.sproduct_title = sproduct_title;
	}
	public String getSproduct_url() {
		return sproduct_url;
	}
	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}
	public String getNprice() {
		return nprice;
	}
	public void setNprice(String nprice) {
		this.nprice = nprice;
	}
	public String getSstatus() {
		return sstatus;
	}
	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}
	public String getNneed_tuan_num() {
		return nneed_tuan_num;
	}
	public void setNneed_tuan_num(String nneed_tuan_num) {
		this.nneed_tuan_num = nneed_tuan_num;
	}
	public String getNtuan_person_num() {
		return ntuan_person_num;
	}
	public void setNtuan_person_num(String ntuan_person_num) {
		this.ntuan_person_num = ntuan_person_num;
	}
	public String getSpay_amount() {
		return spay_amount;
	}
	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}
	public String getIs_stop() {
		return is_stop;
	}
	public void setIs_stop(String is_stop) {
		this.is_stop = is_stop;
	}
	public String getYouhui_nprice() {
		return youhui_nprice;
	}
	public void setYouhui_nprice(String youhui_nprice) {
		this.youhui_nprice = youhui_nprice;
	}

}
