/*
 * Holds one 实付收益 record as fourteen private String fields, each read and written only through a
 * plain getter and setter pair. No method validates, converts or copies anything, so a setter
 * stores exactly the reference it gets, null included, and the matching getter hands back that
 * same reference. Because every value is kept as text, any parsing must be done by the caller.
 */
package com.quanolin.zuozuojie.model;

/**
 * 实付收益
 *
 */
public class EarningsInfo {

	/**
	 * Nothing in this class reads colnum or any other field internally; a new object starts with
	 * every field null until its setter is called.
	 */
	private String colnum;
	private String pkid;
	private String nuser_id;
	private String suser_name;
	private String is_in;
	private String ninterest_amount;
	private String ncaution_amount;
	private String dcalcule_date;
	private String dcreate_date;
	private String sremark;
	private String sext1;
	private String sext2;
	private String sext3;
	private String sext4;
	
	
	/**
	 * The sext4 accessors come first although the field is declared last; their position in the
	 * source has no effect on behaviour.
	 */
	public String getSext4() {
		return sext4;
	}
	public void setSext4(String sext4) {
		this.sext4 = sext4;
	}
	public String getColnum() {
		return colnum;
	}
	public void setColnum(String colnum) {
		this.colnum = colnum;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getSuser_name() {
		return suser_name;
	}
	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}
	public String getIs_in() {
		return is_in;
	}
	public void setIs_in(String is_in) {
		this.is_in = is_in;
	}
	public String getNinterest_amount() {
		return ninterest_amount;
	}
	public void setNinterest_amount(String ninterest_amount) {
		this.ninterest_amount = ninterest_amount;
	}
	public String getNcaution_amount() {
		return ncaution_amount;
	}
	public void setNcaution_amount(String ncaution_amount) {
		this.ncaution_amount = ncaution_amount;
	}
	public String getDcalcule_date() {
		return dcalcule_date;
	}
	public void setDcalcule_date(String dcalcule_date) {
		this.dcalcule_date = dcalcule_date;
	}
	public String getDcreate_date() {
		return dcreate_date;
	}
	public void setDcreate_date(String dcreate_date) {
		this.dcreate_date = dcreate_date;
	}
	public String getSremark() {
		return sremark;
	}
	public void setSremark(String sremark) {
		this.sremark = sremark;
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
	public String getSext3() {
		return sext3;
	}
	public void setSext3(String sext3) {
		this.sext3 = sext3;
	}
}
