/*
 * Holds one 热门搜索 entry as six private String fields with plain getter and setter pairs that
 * neither check nor convert values.
 */
package com.quanolin.zuozuojie.model;

/**
 * 热门搜索
 *
 */
public class HotSearchInfo {

	private String pkid;
	private String rownumber;									//前台使用
	private String skeyword;
	/**
	 * norder and nhot are text, so ordering by them as stored compares characters, and "10" comes
	 * before "9" unless the caller parses them.
	 */
	private String norder;
	private String nhot;
	private String is_visible;
	
	
	public String getRownumber() {
		return rownumber;
	}
	public void setRownumber(String rownumber) {
		this.rownumber = rownumber;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSkeyword() {
		return skeyword;
	}
	public void setSkeyword(String skeyword) {
		this.skeyword = skeyword;
	}
	public String getNorder() {
		return norder;
	}
	public void setNorder(String norder) {
		this.norder = norder;
	}
	public String getNhot() {
		return nhot;
	}
	public void setNhot(String nhot) {
		this.nhot = nhot;
	}
	public String getIs_visible() {
		return is_visible;
	}
	public void setIs_visible(String is_visible) {
		this.is_visible = is_visible;
	}
}
