/*
 * Holds one 推广模板 entry as eight private String fields, each exposed by a getter and setter that
 * pass the reference through untouched and accept null.
 */
package com.quanolin.zuozuojie.model;

/**
 * 推广模板
 *
 */
public class ExtensionTemplateInfo {

	private String pkid;
	private String spic_title;
	private String spic_name;
	private String norder;
	/**
	 * is_visible is stored as text, so any visibility check has to compare strings; a fresh object
	 * has it null.
	 */
	private String is_visible;
	private String sext1;
	private String sext2;
	/**
	 * spic_name_s is a separate field from spic_name; setting one never updates the other.
	 */
	private String spic_name_s;
	
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSpic_title() {
		return spic_title;
	}
	public void setSpic_title(String spic_title) {
		this.spic_title = spic_title;
	}
	public String getSpic_name() {
		return spic_name;
	}
	public void setSpic_name(String spic_name) {
		this.spic_name = spic_name;
	}
	public String getNorder() {
		return norder;
	}
	public void setNorder(String norder) {
		this.norder = norder;
	}
	public String getIs_visible() {
		return is_visible;
	}
	public void setIs_visible(String is_visible) {
		this.is_visible = is_visible;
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
	public String getSpic_name_s() {
		return spic_name_s;
	}
	public void setSpic_name_s(String spic_name_s) {
		this.spic_name_s = spic_name_s;
	}
}
