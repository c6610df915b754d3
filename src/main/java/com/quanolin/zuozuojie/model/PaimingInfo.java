/*
 * Stores four strings behind plain get/set pairs. nscore stays text, so ordering by it needs
 * parsing, because string order puts "10" before "9".
 */
package com.quanolin.zuozuojie.model;

/***
 * 积分排名信息
 * 
 */
public class PaimingInfo {

	public String getSuser_name() {
		return suser_name;
	}

	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}

	private String suser_name, nscore, colnum, myself;

	public String getNscore() {
		return nscore;
	}

	public void setNscore(String nscore) {
		this.nscore = nscore;
	}

	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}

	public String getMyself() {
		return myself;
	}

	public void setMyself(String myself) {
		this.myself = myself;
	}

}
