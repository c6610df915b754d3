/*
 * A single-field holder for one picture string, with a plain getter and setter.
 */
package com.quanolin.zuozuojie.model;

public class MaijiaxiuShilituInfo {
	private String smobile_pic;
	public String getSmobile_pic() {
		return smobile_pic;
	}
	public void setSmobile_pic(String smobile_pic) {
		this.smobile_pic = smobile_pic;
	}

}
