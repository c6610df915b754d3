/*
 * Holds one complaint-style record as nine String fields, each read and written through a plain
 * getter and setter with no checks. The read flag and the read time are independent fields, so
 * setting one does not update the other.
 */
package com.quanolin.zuozuojie.model;

public class ToushuInfo {
	/**
	 * colnum has no comment here. It also appears in SpreadInfo and TransactionDetailInfo, and as
	 * there it is stored and returned as text.
	 */
	private String colnum;
	private String pkid;   //主键
	private String nuser_id;	//投诉人编号
	private String suser_name;	//投诉人用户名
	private String scontent;		//投诉内容
	private String stype;		//投诉类型
	private String dpublish_time;	//提交时间
	/**
	 * is_read is a String, so any value a caller sets is kept. Callers must compare it with equals
	 * against the flag values they use.
	 */
	private String is_read;		//是否已读
	private String dread_time;	//阅读时间
	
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
	public String getScontent() {
		return scontent;
	}
	public void setScontent(String scontent) {
		this.scontent = scontent;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public String getDpublish_time() {
		return dpublish_time;
	}
	public void setDpublish_time(String dpublish_time) {
		this.dpublish_time = dpublish_time;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public String getDread_time() {
		return dread_time;
	}
	public void setDread_time(String dread_time) {
		this.dread_time = dread_time;
	}
	
	
}
