package com.quanolin.zuozuojie.model;

/**
 * One reward entry of a promotion record: time, type, amount and the user's own share (bamount).
 */
public class SpreadDetailInfo {
	private String dtime;
	private String ntype;
	private String namount;
	private String bamount;

	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getNtype() {
		return ntype;
	}
	public void setNtype(String ntype) {
		this.ntype = ntype;
	}
	public String getNamount() {
		return namount;
	}
	public void setNamount(String namount) {
		this.namount = namount;
	}
	public String getBamount() {
		return bamount;
	}
	public void setBamount(String bamount) {
		this.bamount = bamount;
	}
}
