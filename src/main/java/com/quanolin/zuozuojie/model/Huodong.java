/*
 * Holds nine private String fields behind getter and setter pairs that store and return the given
 * reference unchanged; no method reads one field to set another.
 */
package com.quanolin.zuozuojie.model;

public class Huodong {
	private String pkid;
	/**
	 * nneed_tuan_num, ntuan_person_num and nopen_tuan_num are independent Strings. Nothing here
	 * keeps them consistent, and any comparison between them needs parsing, since as text "10" is
	 * less than "9".
	 */
	private String nneed_tuan_num;
	private String ntuan_person_num;
	private String nopen_tuan_num;
	private String spay_amount;
	private String ncollect_num;
	/**
	 * dtime and dopen_time are unparsed text, and sstatus is an open String rather than a fixed
	 * set of values.
	 */
	private String dtime;
	private String dopen_time;
	private String sstatus;
	 

	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNneed_tuan_num() {
		return nneed_tuan_num;
	}
	public void setNneed_tuan_num(String nneed_tuan_num) {
		this.nneed_tuan_num = nneed_tuan_num;
	}
	public String getNtuan_person_num() {
		return ntuan_person_num;
	}
	public void setNtuan_person_num(String ntuan_person_num) {
		this.ntuan_person_num = ntuan_person_num;
	}
	public String getNopen_tuan_num() {
		return nopen_tuan_num;
	}
	public void setNopen_tuan_num(String nopen_tuan_num) {
		this.nopen_tuan_num = nopen_tuan_num;
	}
	public String getSpay_amount() {
		return spay_amount;
	}
	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}
	public String getNcollect_num() {
		return ncollect_num;
	}
	public void setNcollect_num(String ncollect_num) {
		this.ncollect_num = ncollect_num;
	}
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getDopen_time() {
		return dopen_time;
	}
	public void setDopen_time(String dopen_time) {
		this.dopen_time = dopen_time;
	}
	public String getSstatus() {
		return sstatus;
	}
	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}
}
