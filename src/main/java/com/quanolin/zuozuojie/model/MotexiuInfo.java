/*
 * Describes one show user's profile as string fields with plain getters and setters: nickname,
 * body details, manifesto, photo and ID-card images, visibility, status and block flags, and an
 * adviser note. Height, weight and age are stored as text, and the flags are the strings
 * "true"/"false", so callers must parse or compare them themselves. Nothing is checked or
 * converted here, and each field is null until its setter runs. The setters are independent, so
 * setting sstatus does not change sis_open or is_stop.
 */
package com.quanolin.zuozuojie.model;

public class MotexiuInfo {
	private String pkid;//	M	主键
	private String nuser_id;//				用户id
	private String snick_name;//			秀客昵称
	private String sex;//					性别
	/**
	 * Height, weight and age are text with no unit or range check, so "170" and "abc" are stored
	 * the same way; parse them before comparing numbers.
	 */
	private String sheight;//				身高
	private String sweight;//				体重
	private String sage;//					年龄
	private String smanifesto;//			宣言
	private String sface_pic;//			面相图片
	private String slife_pic;//			生活照片
	/**
	 * The two ID-card images are separate fields, and nothing makes the second required once the
	 * first is set.
	 */
	private String sidcard_pic1;//			正面身份证
	private String sidcard_pic2;//			反面身份证
	private String is_video;//			是否有视频
	/**
	 * A text flag: compare it with "true" and treat null as unset, since a null value is not
	 * "false".
	 */
	private String sis_open;//	M	是否公开(false否，true是)
	private String sstatus;//		M	秀客状态
	/**
	 * Also text, and independent of sstatus; a blocked profile can still hold any status string.
	 */
	private String is_stop;//	M	是否停封(false否，true是)
	private String sext1;//				扩展字段
	private String sext2;//				扩展字段
	private String sext3;//				扩展字段
	private String sext4;//				扩展字段
	private String sext5;//				扩展字段
	private String sext6;//				扩展字段
	/**
	 * Holds a single note, so setting a new one replaces the previous text.
	 */
	private String sremark;//				扩展字段 顾问留言信息   最新未读的一条留言信息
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
	public String getSnick_name() {
		return snick_name;
	}
	public void setSnick_name(String snick_name) {
		this.snick_name = snick_name;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getSheight() {
		return sheight;
	}
	public void setSheight(String sheight) {
		this.sheight = sheight;
	}
	public String getSweight() {
		return sweight;
	}
	public void setSweight(String sweight) {
		this.sweight = sweight;
	}
	public String getSage() {
		return sage;
	}
	public void setSage(String sage) {
		this.sage = sage;
	}
	public String getSmanifesto() {
		return smanifesto;
	}
	public void setSmanifesto(String smanifesto) {
		this.smanifesto = smanifesto;
	}
	public String getSface_pic() {
		return sface_pic;
	}
	public void setSface_pic(String sface_pic) {
		this.sface_pic = sface_pic;
	}
	public String getSlife_pic() {
		return slife_pic;
	}
	public void setSlife_pic(String slife_pic) {
		this.slife_pic = slife_pic;
	}
	public String getSidcard_pic1() {
		return sidcard_pic1;
	}
	public void setSidcard_pic1(String sidcard_pic1) {
		this.sidcard_pic1 = sidcard_pic1;
	}
	public String getSidcard_pic2() {
		return sidcard_pic2;
	}
	public void setSidcard_pic2(String sidcard_pic2) {
		this.sidcard_pic2 = sidcard_pic2;
	}
	public String getIs_video() {
		return is_video;
	}
	public void setIs_video(String is_video) {
		this.is_video = is_video;
	}
	public String getSis_open() {
		return sis_open;
	}
	public void setSis_open(String sis_open) {
		this.sis_open = sis_open;
	}
	public String getSstatus() {
		return sstatus;
	}
	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}
	public String getIs_stop() {
		return is_stop;
	}
	public void setIs_stop(String is_stop) {
		this.is_stop = is_stop;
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
	public String getSext4() {
		return sext4;
	}
	public void setSext4(String sext4) {
		this.sext4 = sext4;
	}
	public String getSext5() {
		return sext5;
	}
	public void setSext5(String sext5) {
		this.sext5 = sext5;
	}
	public String getSext6() {
		return sext6;
	}
	public void setSext6(String sext6) {
		this.sext6 = sext6;
	}
	public String getSremark() {
		return sremark;
	}
	public void setSremark(String sremark) {
		this.sremark = sremark;
	}

}
