/*
 * Holds one 评价图片 row as eleven private String fields with getter and setter pairs that store and
 * return the given reference unchanged. No method links one field to another, so spic_name and
 * spic_name_s are set independently and stay unrelated unless the caller keeps them in step.
 */
package com.quanolin.zuozuojie.model;

/**
 * 评价图片
 *
 */
public class EvaluatePicInfo {

	private String pkid;
	private String nentry_id;
	private String ntype;
	private String spic_name;
	/**
	 * norder is a String, so any ordering done on it as stored compares text character by
	 * character: "10" sorts before "9" unless the caller parses it first.
	 */
	private String norder;
	private String dtime;
	/**
	 * is_del is text rather than a boolean, so callers must compare it as a String; it is null
	 * until set.
	 */
	private String is_del;
	private String spic_ext1;
	private String spic_ext2;
	private String spic_ext3;
	private String spic_name_s;
	
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNentry_id() {
		return nentry_id;
	}
	public void setNentry_id(String nentry_id) {
		this.nentry_id = nentry_id;
	}
	public String getNtype() {
		return ntype;
	}
	public void setNtype(String ntype) {
		this.ntype = ntype;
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
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getIs_del() {
		return is_del;
	}
	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
	public String getSpic_ext1() {
		return spic_ext1;
	}
	public void setSpic_ext1(String spic_ext1) {
		this.spic_ext1 = spic_ext1;
	}
	public String getSpic_ext2() {
		return spic_ext2;
	}
	public void setSpic_ext2(String spic_ext2) {
		this.spic_ext2 = spic_ext2;
	}
	public String getSpic_ext3() {
		return spic_ext3;
	}
	public void setSpic_ext3(String spic_ext3) {
		this.spic_ext3 = spic_ext3;
	}
	public String getSpic_name_s() {
		return spic_name_s;
	}
	public void setSpic_name_s(String spic_name_s) {
		this.spic_name_s = spic_name_s;
	}
	
}
