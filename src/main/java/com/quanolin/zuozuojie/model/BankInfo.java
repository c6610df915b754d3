package com.quanolin.zuozuojie.model;

/**
 * A bank that a card can be bound to: its name and code.
 */
public class BankInfo {
	private String bname;
	private String bcode;

	public String getBname() {
		return bname;
	}
	public void setBname(String bname) {
		this.bname = bname;
	}
	public String getBcode() {
		return bcode;
	}
	public void setBcode(String bcode) {
		this.bcode = bcode;
	}
}
