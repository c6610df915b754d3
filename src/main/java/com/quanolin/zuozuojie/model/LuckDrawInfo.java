/*
 * Describes one entry with eight String fields and two int fields, all behind plain getters and
 * setters that store and return values unchanged.
 */
package com.quanolin.zuozuojie.model;

public class LuckDrawInfo {
	private String pkid;
	private String sproduct_title;
	private String sproduct_url;
	private String nprice;
	private String spay_amount;             //￥
	/**
	 * The two counters are ints, so an instance never given them reads 0 rather than null, and a
	 * real 0 cannot be told apart from a missing value.
	 */
	private int nopen_tuan_num; ///每个
	/**
	 * No check ties nneed_tuan_num to nopen_tuan_num: each setter accepts any int, including
	 * negatives, and neither value limits the other.
	 */
	private int nneed_tuan_num; ///max
	private String sstatus;
	private String sshop_name;   ////老板的店铺
	/**
	 * count is a String despite holding a number, so it needs parsing before any arithmetic.
	 */
	private String count;		///查看限时清仓的人数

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

	public String getSpay_amount() {
		return spay_amount;
	}

	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}

	public int getNopen_tuan_num() {
		return nopen_tuan_num;
	}

	public void setNopen_tuan_num(int nopen_tuan_num) {
		this.nopen_tuan_num = nopen_tuan_num;
	}

	public int getNneed_tuan_num() {
		return nneed_tuan_num;
	}

	public void setNneed_tuan_num(int nneed_tuan_num) {
		this.nneed_tuan_num = nneed_tuan_num;
	}

	public String getSstatus() {
		return sstatus;
	}

	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSshop_name() {
		return sshop_name;
	}

	public void setSshop_name(String sshop_name) {
		this.sshop_name = sshop_name;
	}
}
