package com.quanolin.zuozuojie.model;

/**
 * The order number of a new group-buy payment order.
 */
public class PayOrderInfo {
	private String sorder_num;

	public String getSorder_num() {
		return sorder_num;
	}
	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}
}
