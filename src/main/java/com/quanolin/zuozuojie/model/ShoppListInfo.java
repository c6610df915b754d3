package com.quanolin.zuozuojie.model;

/**
 * A row of the coupon shop list: a coupon shop product (sext2 is the coupon value) with the site
 * it is sold on, ssite_type 淘宝 or 天猫.
 */
public class ShoppListInfo extends ShoppRecommendInfo {
	private String ssite_type;

	public String getSsite_type() {
		return ssite_type;
	}
	public void setSsite_type(String ssite_type) {
		this.ssite_type = ssite_type;
	}
}
