/*
 * Pairs a list of LuckDrawInfo entries with one String value ewm; both pass through plain
 * accessors and are null until set.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

public class LuckDrawHomeInfo {
	private List<LuckDrawInfo> product_list;
	private String ewm;
	public List<LuckDrawInfo> getProduct_list() {
		return product_list;
	}
	public void setProduct_list(List<LuckDrawInfo> product_list) {
		this.product_list = product_list;
	}
	public String getEwm() {
		return ewm;
	}
	public void setEwm(String ewm) {
		this.ewm = ewm;
	}
}
