package com.quanolin.zuozuojie.model;

/**
 * A security question; stype 2001, 2002 or 2003 picks its list.
 */
public class VerificationProblemInfo {
	private String sname;
	private String stype;

	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
}
