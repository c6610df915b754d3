package com.quanolin.zuozuojie.model;

/**
 * A picture submitted for funds not received.
 */
public class WeishoudaoInfo {
	private String spic_name;

	public String getSpic_name() {
		return spic_name;
	}
	public void setSpic_name(String spic_name) {
		this.spic_name = spic_name;
	}
}
