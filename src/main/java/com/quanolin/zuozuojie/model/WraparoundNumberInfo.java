package com.quanolin.zuozuojie.model;

/**
 * How many top (zdq) and add-try (zsq) coupons the user holds.
 */
public class WraparoundNumberInfo {
	private String zdqCount;
	private String zsqCount;

	public String getZdqCount() {
		return zdqCount;
	}
	public void setZdqCount(String zdqCount) {
		this.zdqCount = zdqCount;
	}
	public String getZsqCount() {
		return zsqCount;
	}
	public void setZsqCount(String zsqCount) {
		this.zsqCount = zsqCount;
	}
}
