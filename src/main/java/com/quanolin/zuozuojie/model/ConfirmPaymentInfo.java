/*
 * Groups one ConfirmPayment_npd_xqing and a list of ConfirmPayment_user_address values into one
 * mutable object; both start null until set.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

public class ConfirmPaymentInfo {
	private ConfirmPayment_npd_xqing npd_xqing;
	private List<ConfirmPayment_user_address> user_address;

	public ConfirmPayment_npd_xqing getNpd_xqing() {
		return npd_xqing;
	}

	public void setNpd_xqing(ConfirmPayment_npd_xqing npd_xqing) {
		this.npd_xqing = npd_xqing;
	}

	public List<ConfirmPayment_user_address> getUser_address() {
		return user_address;
	}

	/**
	 * The setter stores the very list it is given, so later changes to that list show through
	 * getUser_address, and an unset list reads as null, not empty.
	 */
	public void setUser_address(List<ConfirmPayment_user_address> user_address) {
		this.user_address = user_address;
	}
}
