/*
 * Carries one video record as string fields with paired accessors and no other behaviour, so
 * fields start null and are stored and returned unchanged. Its spare fields are named sext1 to
 * sext3, not spic_ext1 to spic_ext3 as in the picture records, so code copying between these types
 * must map those names by hand.
 */
package com.quanolin.zuozuojie.model;

public class BuyingshowVideoInfo {

	private String pkid;
	private String nentry_id;
	private String ntype;
	/**
	 * svideo_name and spic_name are separate values, and setting one neither fills nor clears the
	 * other.
	 */
	private String svideo_name;
	private String spic_name;
	private String norder;
	private String dtime;
	/**
	 * Like the picture records, is_del is only stored here, and no getter filters on it.
	 */
	private String is_del;
	private String sext1;
	private String sext2;
	private String sext3;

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

	public String getSvideo_name() {
		return svideo_name;
	}

	public void setSvideo_name(String svideo_name) {
		this.svideo_name = svideo_name;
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

}
