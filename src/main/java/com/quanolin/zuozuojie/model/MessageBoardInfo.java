/*
 * Describes one message-board entry attached to a complaint, including its author, text, time and
 * pictures, as string fields with plain getters and setters. Nothing is parsed or checked, and
 * every field is null until set.
 */
package com.quanolin.zuozuojie.model;

public class MessageBoardInfo {
	private String pkid;	//	主键
	/**
	 * Kept as text, so matching it against a complaint key means comparing strings exactly.
	 */
	private String ncomplain_id;	//	举报id
	private String scontent;	//	备注内容
	private String dcreate_time;	//	创建时间
	private String nuser_id;	//	创建人用户id
	private String screate_name;	//	创建人
	/**
	 * The creator type is free text; the setter accepts any value, not just M or B.
	 */
	private String stype;	//	创建人是：M，B，或其已经运营人员
	private String sext1;	//	扩展字段
	private String sext2;	//	扩展字段
	private String sext3;	//	扩展字段
	private String colnum;	//	排序
	/**
	 * All pictures share this one string; a caller must split it into items, and a null or empty
	 * value yields no pictures.
	 */
	private String piclist; // 图片list  图片用id隔开
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNcomplain_id() {
		return ncomplain_id;
	}
	public void setNcomplain_id(String ncomplain_id) {
		this.ncomplain_id = ncomplain_id;
	}
	public String getScontent() {
		return scontent;
	}
	public void setScontent(String scontent) {
		this.scontent = scontent;
	}
	public String getDcreate_time() {
		return dcreate_time;
	}
	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getScreate_name() {
		return screate_name;
	}
	public void setScreate_name(String screate_name) {
		this.screate_name = screate_name;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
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
	public String getColnum() {
		return colnum;
	}
	public void setColnum(String colnum) {
		this.colnum = colnum;
	}
	public String getPiclist() {
		return piclist;
	}
	public void setPiclist(String piclist) {
		this.piclist = piclist;
	}

}
