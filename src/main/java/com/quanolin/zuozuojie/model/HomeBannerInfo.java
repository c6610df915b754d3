/*
 * Holds one 首页Banner entity as three int fields and seven String fields, each with a direct getter
 * and setter and no validation.
 */
package com.quanolin.zuozuojie.model;

/**
 * 首页Banner 信息实体
 *
 */
public class HomeBannerInfo {
	
	/**
	 * id, bheight and bvisiable are primitive ints, so a new object reports 0 for them rather than
	 * null, and a caller cannot tell an unset value from a stored 0.
	 */
	private int id;
	private String btitle;
	private String bimageurl;                //图片地址
	private String bpath;
	private int bheight;
	private int bvisiable;
	private String bperson;
	/**
	 * bdate and benddate are plain Strings; no format is enforced and nothing compares them.
	 */
	private String bdate; 
	private String burl;
	private String benddate;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBtitle() {
		return btitle;
	}
	public void setBtitle(String btitle) {
		this.btitle = btitle;
	}
	public String getBimageurl() {
		return bimageurl;
	}
	public void setBimageurl(String bimageurl) {
		this.bimageurl = bimageurl;
	}
	public String getBpath() {
		return bpath;
	}
	public void setBpath(String bpath) {
		this.bpath = bpath;
	}
	public int getBheight() {
		return bheight;
	}
	public void setBheight(int bheight) {
		this.bheight = bheight;
	}
	public int getBvisiable() {
		return bvisiable;
	}
	public void setBvisiable(int bvisiable) {
		this.bvisiable = bvisiable;
	}
	public String getBperson() {
		return bperson;
	}
	public void setBperson(String bperson) {
		this.bperson = bperson;
	}
	public String getBdate() {
		return bdate;
	}
	public void setBdate(String bdate) {
		this.bdate = bdate;
	}
	public String getBurl() {
		return burl;
	}
	public void setBurl(String burl) {
		this.burl = burl;
	}
	public String getBenddate() {
		return benddate;
	}
	public void setBenddate(String benddate) {
		this.benddate = benddate;
	}
	
	

}
