package com.quanolin.zuozuojie.model;

/**
 * One withdrawal. is_deal is N, Y, T or B; sext3 the Alipay account.
 */
public class WithdrawalRecordInfo {
	private String pkid;
	private String namount;
	private String is_deal;
	private String dapplay_time;
	private String ddeal_time;
	private String swithdrawals_way;
	private String sdeal_serial_number;
	private String sext3;
	private String is_sure;
	private String is_complian;
	private String sure_endtime;

	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNamount() {
		return namount;
	}
	public void setNamount(String namount) {
		this.namount = namount;
	}
	public String getIs_deal() {
		return is_deal;
	}
	public void setIs_deal(String is_deal) {
		this.is_deal = is_deal;
	}
	public String getDapplay_time() {
		return dapplay_time;
	}
	public void setDapplay_time(String dapplay_time) {
		this.dapplay_time = dapplay_time;
	}
	public String getDdeal_time() {
		return ddeal_time;
	}
	public void setDdeal_time(String ddeal_time) {
		this.ddeal_time = ddeal_time;
	}
	public String getSwithdrawals_way() {
		return swithdrawals_way;
	}
	public void setSwithdrawals_way(String swithdrawals_way) {
		this.swithdrawals_way = swithdrawals_way;
	}
	public String getSdeal_serial_number() {
		return sdeal_serial_number;
	}
	public void setSdeal_serial_number(String sdeal_serial_number) {
		this.sdeal_serial_number = sdeal_serial_number;
	}
	public String getSext3() {
		return sext3;
	}
	public void setSext3(String sext3) {
		this.sext3 = sext3;
	}
	public String getIs_sure() {
		return is_sure;
	}
	public void setIs_sure(String is_sure) {
		this.is_sure = is_sure;
	}
	public String getIs_complian() {
		return is_complian;
	}
	public void setIs_complian(String is_complian) {
		this.is_complian = is_complian;
	}
	public String getSure_endtime() {
		return sure_endtime;
	}
	public void setSure_endtime(String sure_endtime) {
		this.sure_endtime = sure_endtime;
	}
}
