/*
 * Wraps a single String, sremark, that starts null and has plain accessors.
 */
package com.quanolin.zuozuojie.model;

public class Npd_guize {
	private String sremark;

	public String getSremark() {
		return sremark;
	}

	public void setSremark(String sremark) {
		this.sremark = sremark;
	}
	
}
