/*
 * Holds a flat set of String values with plain accessors and no logic; each starts null, and each
 * setter replaces one field without checks. The accessors are declared in a different order from
 * the fields, with tuanshu first, which changes nothing because properties are found by name.
 */
package com.quanolin.zuozuojie.model;

public class Npd_xqing {
	private String pkid;
	private String spay_amount;
	private String nprice;
	private String sproduct_describe;
	private String sbright;
	/**
	 * sstatus and activesstatus are stored independently; the class never derives one from the
	 * other.
	 */
	private String sstatus;
	private String activesstatus;
	/**
	 * is_collect is a String, so its bean property keeps the prefix (getIs_collect gives
	 * is_collect), and an unset value is null rather than false.
	 */
	private String is_collect;
	private String sproduct_title;
	private String sproduct_url;	
	private String daichengtuan;
	private String sshop_describe;
	private String nshop_id;
	/**
	 * tuanshu and daichengtuan are text as well. If they hold numbers, parse them before any
	 * arithmetic or comparison, because "10" orders before "2" as a string.
	 */
	private String tuanshu;
	
	public String getTuanshu() {
		return tuanshu;
	}

	public void setTuanshu(String tuanshu) {
		this.tuanshu = tuanshu;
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

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getSpay_amount() {
		return spay_amount;
	}

	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}

	public String getNprice() {
		return nprice;
	}

	public void setNprice(String nprice) {
		this.nprice = nprice;
	}

	public String getSproduct_describe() {
		return sproduct_describe;
	}

	public void setSproduct_describe(String sproduct_describe) {
		this.sproduct_describe = sproduct_describe;
	}

	public String getSbright() {
		return sbright;
	}

	public void setSbright(String sbright) {
		this.sbright = sbright;
	}

	public String getSstatus() {
		return sstatus;
	}

	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}

	public String getActivesstatus() {
		return activesstatus;
	}

	public void setActivesstatus(String activesstatus) {
		this.activesstatus = activesstatus;
	}

	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getDaichengtuan() {
		return daichengtuan;
	}

	public void setDaichengtuan(String daichengtuan) {
		this.daichengtuan = daichengtuan;
	}

	public String getSshop_describe() {
		return sshop_describe;
	}

	public void setSshop_describe(String sshop_describe) {
		this.sshop_describe = sshop_describe;
	}

	public String getNshop_id() {
		return nshop_id;
	}

	public void setNshop_id(String nshop_id) {
		this.nshop_id = nshop_id;
	}

}
