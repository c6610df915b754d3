/*
 * Holds three values behind plain accessors: an int pkid that defaults to 0, and two Strings that
 * start null, with dcreatedate kept as unparsed text.
 */
package com.quanolin.zuozuojie.model;

public class NoticeInfo {
	private int pkid;
	private String stitle;
	private String dcreatedate;
	public int getPkid() {
		return pkid;
	}
	public void setPkid(int pkid) {
		this.pkid = pkid;
	}
	public String getStitle() {
		return stitle;
	}
	public void setStitle(String stitle) {
		this.stitle = stitle;
	}
	public String getDcreatedate() {
		return dcreatedate;
	}
	public void setDcreatedate(String dcreatedate) {
		this.dcreatedate = dcreatedate;
	}

}
