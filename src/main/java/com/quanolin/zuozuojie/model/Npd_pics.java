/*
 * Pairs a String pkid with a String surl; both start null and are stored and returned unchanged.
 */
package com.quanolin.zuozuojie.model;

public class Npd_pics {
	private String pkid;
	private String surl;
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSurl() {
		return surl;
	}
	public void setSurl(String surl) {
		this.surl = surl;
	}

}
