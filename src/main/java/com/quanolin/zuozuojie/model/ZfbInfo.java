package com.quanolin.zuozuojie.model;

/**
 * The withdrawal settings: the bound Alipay account and QR picture, the bank account, and the notes shown.
 */
public class ZfbInfo {
	private String saccount;
	private String alipayPic;
	private String alipayAddMsg;
	private String sbank_id;
	private String sbank_account;
	private String sbank_username;
	private String swithdrawals_bank_remark;
	private String swithdrawals_way;

	public String getSaccount() {
		return saccount;
	}
	public void setSaccount(String saccount) {
		this.saccount = saccount;
	}
	public String getAlipayPic() {
		return alipayPic;
	}
	public void setAlipayPic(String alipayPic) {
		this.alipayPic = alipayPic;
	}
	public String getAlipayAddMsg() {
		return alipayAddMsg;
	}
	public void setAlipayAddMsg(String alipayAddMsg) {
		this.alipayAddMsg = alipayAddMsg;
	}
	public String getSbank_id() {
		return sbank_id;
	}
	public void setSbank_id(String sbank_id) {
		this.sbank_id = sbank_id;
	}
	public String getSbank_account() {
		return sbank_account;
	}
	public void setSbank_account(String sbank_account) {
		this.sbank_account = sbank_account;
	}
	public String getSbank_username() {
		return sbank_username;
	}
	public void setSbank_username(String sbank_username) {
		this.sbank_username = sbank_username;
	}
	public String getSwithdrawals_bank_remark() {
		return swithdrawals_bank_remark;
	}
	public void setSwithdrawals_bank_remark(String swithdrawals_bank_remark) {
		this.swithdrawals_bank_remark = swithdrawals_bank_remark;
	}
	public String getSwithdrawals_way() {
		return swithdrawals_way;
	}
	public void setSwithdrawals_way(String swithdrawals_way) {
		this.swithdrawals_way = swithdrawals_way;
	}
}
