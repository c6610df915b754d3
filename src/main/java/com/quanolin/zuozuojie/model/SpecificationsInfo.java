/*
 * Pairs a specification group's name with its list of options.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

/**
 * A specification group (e.g. colour) with its options.
 */
public class SpecificationsInfo {
	private String sproperty_name;
	private List<SepcInfo> nproperty_sepc;

	public String getSproperty_name() {
		return sproperty_name;
	}
	public void setSproperty_name(String sproperty_name) {
		this.sproperty_name = sproperty_name;
	}
	/**
	 * Returns the stored list itself, not a copy, and null until set, so edits made through it
	 * change this object.
	 */
	public List<SepcInfo> getNproperty_sepc() {
		return nproperty_sepc;
	}
	public void setNproperty_sepc(List<SepcInfo> nproperty_sepc) {
		this.nproperty_sepc = nproperty_sepc;
	}
}
