/*
 * Holds ten private String fields, matching the first ten of QungonggaoInfo but without colnum or
 * is_read, each behind a get/set pair with no checks. A new instance starts with all ten fields
 * null.
 */
package com.quanolin.zuozuojie.model;

public class QungonggaoNewInfo {
	/**
	 * One field per declaration here, unlike the comma-separated list in QungonggaoInfo, but the
	 * stored values behave the same way.
	 */
	private String pkid;
	private String ngroup_id;
	private String dbind_time;
	private String nbind_user_id;
	private String sbind_user;
	private String scomment;
	private String sext1;
	private String sext2;
	private String sext3;
	private String sext4;

	/**
	 * Returns the stored reference unchanged, so a caller gets null if pkid was never set.
	 */
	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getNgroup_id() {
		return ngroup_id;
	}

	public void setNgroup_id(String ngroup_id) {
		this.ngroup_id = ngroup_id;
	}

	public String getDbind_time() {
		return dbind_time;
	}

	public void setDbind_time(String dbind_time) {
		this.dbind_time = dbind_time;
	}

	public String getNbind_user_id() {
		return nbind_user_id;
	}

	public void setNbind_user_id(String nbind_user_id) {
		this.nbind_user_id = nbind_user_id;
	}

	public String getSbind_user() {
		return sbind_user;
	}

	public void setSbind_user(String sbind_user) {
		this.sbind_user = sbind_user;
	}

	public String getScomment() {
		return scomment;
	}

	public void setScomment(String scomment) {
		this.scomment = scomment;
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

}
