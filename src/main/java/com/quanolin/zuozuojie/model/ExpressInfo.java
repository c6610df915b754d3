package com.quanolin.zuozuojie.model;

/**
 * A courier company that a return can be sent with.
 */
public class ExpressInfo {
	private String sname;

	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
}
