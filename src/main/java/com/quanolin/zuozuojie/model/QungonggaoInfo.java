/*
 * Holds one record as twelve private Strings behind plain get/set pairs: pkid, ngroup_id, binding
 * time and user fields, scomment, four sext slots, colnum and is_read. Its first ten fields match
 * those of QungonggaoNewInfo, but the two classes share no type, so moving data between them means
 * copying field by field.
 */
package com.quanolin.zuozuojie.model;

public class QungonggaoInfo {

	/**
	 * is_read is a String, so its read and unread values are whatever callers write, and null
	 * means it was never set.
	 */
	private String pkid, ngroup_id, dbind_time, nbind_user_id, sbind_user,
			scomment, sext1, sext2, sext3, sext4, colnum,is_read;

	/**
	 * colnum is only stored here; this class computes nothing from it or from pkid.
	 */
	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}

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

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

}
