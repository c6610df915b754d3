package com.quanolin.zuozuojie.model;

/**
 * A bound Alipay account. nstatus 9 approved, 1 waiting, 3 refused (sremark says why).
 */
public class ZfbCardInfo {
	private String pkid;
	private String sreal_name;
	private String saccount;
	private String nstatus;
	private String dbind_time;
	private String sremark;
	private String alipayPic;

	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSreal_name() {
		return sreal_name;
	}
	public void setSreal_name(String sreal_name) {
		this.sreal_name = sreal_name;
	}
	public String getSaccount() {
		return saccount;
	}
	public void setSaccount(String saccount) {
		this.saccount = saccount;
	}
	public String getNstatus() {
		return nstatus;
	}
	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}
	public String getDbind_time() {
		return dbind_time;
	}
	public void setDbind_time(String dbind_time) {
		this.dbind_time = dbind_time;
	}
	public String getSremark() {
		return sremark;
	}
	public void setSremark(String sremark) {
		this.sremark = sremark;
	}
	public String getAlipayPic() {
		return alipayPic;
	}
	public void setAlipayPic(String alipayPic) {
		this.alipayPic = alipayPic;
	}
}
