package com.quanolin.zuozuojie.model;

/**
 * One coupon (top or add-try). nstatus is N (unused), Y (used) or E (expired).
 */
public class WraparoundListInfo {
	private String pkid;
	private String sgain_type;
	private String dcreate_time;
	private String dcoupon_endtime;
	private String dused_time;
	private String nstatus;
	private String sext1;

	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSgain_type() {
		return sgain_type;
	}
	public void setSgain_type(String sgain_type) {
		this.sgain_type = sgain_type;
	}
	public String getDcreate_time() {
		return dcreate_time;
	}
	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}
	public String getDcoupon_endtime() {
		return dcoupon_endtime;
	}
	public void setDcoupon_endtime(String dcoupon_endtime) {
		this.dcoupon_endtime = dcoupon_endtime;
	}
	public String getDused_time() {
		return dused_time;
	}
	public void setDused_time(String dused_time) {
		this.dused_time = dused_time;
	}
	public String getNstatus() {
		return nstatus;
	}
	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}
	public String getSext1() {
		return sext1;
	}
	public void setSext1(String sext1) {
		this.sext1 = sext1;
	}
}
