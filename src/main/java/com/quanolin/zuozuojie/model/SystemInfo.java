/*
 * Holds one message record as a mutable bean with four int fields and eight String fields, each
 * with a plain getter and setter. The int fields start at 0, so an id that was never set cannot be
 * told apart from one set to 0. The String fields start as null.
 */
package com.quanolin.zuozuojie.model;

public class SystemInfo {
	/**
	 * rownumber is an int, so a row with no number reads back as 0 rather than null.
	 */
	private int rownumber;					//行号
	private String pkid;					//主键
	private int nuser_id;					//消息接收人系统用户编号
	private int nsys_notice_id;				//系统消息编号
	private int nadmin_id;					//管理员编号
	private String stitle;					//消息标题
	private String scontent;				//消息内容
	private String stype;					//消息类型
	private String dpublish_time;			//发布时间
	/**
	 * The read flag is a String, not a boolean, so any text a caller sets is kept as given.
	 * Setting it does not touch dread_time; each field changes only through its own setter.
	 */
	private String is_read;					//是否已读
	private String dread_time;				//阅读时间
	private String soperate_way;			//操作方式
	
	public int getRownumber() {
		return rownumber;
	}
	public void setRownumber(int rownumber) {
		this.rownumber = rownumber;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public int getNuser_id() {
		return nuser_id;
	}
	/**
	 * The int setters accept any value, negative ones included, with no range check.
	 */
	public void setNuser_id(int nuser_id) {
		this.nuser_id = nuser_id;
	}
	public int getNsys_notice_id() {
		return nsys_notice_id;
	}
	public void setNsys_notice_id(int nsys_notice_id) {
		this.nsys_notice_id = nsys_notice_id;
	}
	public int getNadmin_id() {
		return nadmin_id;
	}
	public void setNadmin_id(int nadmin_id) {
		this.nadmin_id = nadmin_id;
	}
	public String getStitle() {
		return stitle;
	}
	public void setStitle(String stitle) {
		this.stitle = stitle;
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
	public String getSoperate_way() {
		return soperate_way;
	}
	public void setSoperate_way(String soperate_way) {
		this.soperate_way = soperate_way;
	};
	
	
	
}
