package com.quanolin.zuozuojie.model;

/**
 * The leader of a group buy: people needed, people in, and whether a group can be opened.
 */
public class Tuanzhang {
	private String ntotal_num;
	private String nin_num;
	private String is_check_tuan;

	public String getNtotal_num() {
		return ntotal_num;
	}
	public void setNtotal_num(String ntotal_num) {
		this.ntotal_num = ntotal_num;
	}
	public String getNin_num() {
		return nin_num;
	}
	public void setNin_num(String nin_num) {
		this.nin_num = nin_num;
	}
	public String getIs_check_tuan() {
		return is_check_tuan;
	}
	public void setIs_check_tuan(String is_check_tuan) {
		this.is_check_tuan = is_check_tuan;
	}
}
