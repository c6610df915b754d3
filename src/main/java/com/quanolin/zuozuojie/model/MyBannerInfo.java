/*
 * Describes one banner, including its title, image, target path or link, height, display mode,
 * creator, creation time and end time, as string fields with plain getters and setters. Nothing is
 * checked or converted, so every field is null until set.
 */
package com.quanolin.zuozuojie.model;

public class MyBannerInfo {
	
	private String  id;//ID
	private String  btitle;//图片名称
	private String  bimageurl;//图片地址
	private String  bpath;//	跳转路径
	/**
	 * Height is text with no unit, so parse it before using it in layout maths.
	 */
	private String  bheight;
	/**
	 * Held as text: compare it with "0" or "1" as strings, and remember that null means it was
	 * never set.
	 */
	private String  bvisiable;	//	显示方式 0为APP，1为H5
	private String  bperson;//	创建人
	private String  bdate;//	创建时间
	/**
	 * Going by the field comments, this link goes with display mode "1", while bpath holds a jump
	 * path; both fields can be set at once, and nothing here picks one.
	 */
	private  String  burl; //	H5要跳转的链接
	/**
	 * The end time is text, so it must be parsed before it can be compared with the current time.
	 */
	private String benddate;//	截止时间
	
	public String getBenddate() {
		return benddate;
	}
	public void setBenddate(String benddate) {
		this.benddate = benddate;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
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
	public String getBheight() {
		return bheight;
	}
	public void setBheight(String bheight) {
		this.bheight = bheight;
	}
	public String getBvisiable() {
		return bvisiable;
	}
	public void setBvisiable(String bvisiable) {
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
	

}
