/*
 * Holds one record of mixed types: pkid, nver_no and ndownload_times are int, and the rest are
 * String. The int fields default to 0 and cannot hold null, so 0 serves both as a real value and
 * as "never set", while the String fields start null. No logic exists beyond the getter and setter
 * pairs.
 */
package com.quanolin.zuozuojie.model;

public class NewVersionInfo {
	private int pkid;
	/**
	 * Because nver_no is an int, two records order numerically, so 12 > 9, where as text "12"
	 * would sort before "9". sver_name is separate text, and nothing here keeps it consistent with
	 * nver_no.
	 */
	private int nver_no;
	private String stype;
	private String sver_name;
	private String surl;
	private String sremark;
	private String dcreate_time;
	private String dmodi_time;
	private String rownumber;
	private int ndownload_times;
	private String version_title;
	private String version_remark;
	private String version_button;
	/**
	 * is_must_update is a String rather than a boolean, so its property is is_must_update and an
	 * unset value is null. Start comparisons from the literal to avoid a null pointer.
	 */
	private String is_must_update;

	public String getIs_must_update() {
		return is_must_update;
	}

	public void setIs_must_update(String is_must_update) {
		this.is_must_update = is_must_update;
	}

	public String getVersion_title() {
		return version_title;
	}

	public void setVersion_title(String version_title) {
		this.version_title = version_title;
	}

	public String getVersion_remark() {
		return version_remark;
	}

	public void setVersion_remark(String version_remark) {
		this.version_remark = version_remark;
	}

	public String getVersion_button() {
		return version_button;
	}

	public void setVersion_button(String version_button) {
		this.version_button = version_button;
	}

	public String getRownumber() {
		return rownumber;
	}

	public void setRownumber(String rownumber) {
		this.rownumber = rownumber;
	}

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public int getNver_no() {
		return nver_no;
	}

	public void setNver_no(int nver_no) {
		this.nver_no = nver_no;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getSver_name() {
		return sver_name;
	}

	public void setSver_name(String sver_name) {
		this.sver_name = sver_name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getSremark() {
		return sremark;
	}

	public void setSremark(String sremark) {
		this.sremark = sremark;
	}

	public String getDcreate_time() {
		return dcreate_time;
	}

	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}

	public String getDmodi_time() {
		return dmodi_time;
	}

	public void setDmodi_time(String dmodi_time) {
		this.dmodi_time = dmodi_time;
	}

	public int getNdownload_times() {
		return ndownload_times;
	}

	public void setNdownload_times(int ndownload_times) {
		this.ndownload_times = ndownload_times;
	}

}
