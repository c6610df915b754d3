/*
 * Holds one picture entry: the id of the record it belongs to, a type, the image link, its
 * position, a time, a delete flag and three extension fields, all as plain strings behind
 * getter/setter pairs with no checks or defaults.
 */
package com.quanolin.zuozuojie.model;

//商品详情图片
public class CommodityPictureInfo {
	private String pkid;//主键
	private String nentry_id;//入口ID
	private String ntype;//类型
	private String spic_name;//图片连接
	/**
	 * The position is a string, so sorting pictures by it compares text unless parsed first: "10"
	 * sorts before "9" as text, while as numbers 9 comes first.
	 */
	private String norder;//顺序
	private String dtime;//时间
	private String is_del;//是否删除
	private String spic_ext1;//扩展字段1
	private String spic_ext2;//扩展字段2
	private String spic_ext3;//扩展字段3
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
}
