package com.quanolin.zuozuojie.model;

/**
 * The rules text of a game.
 */
public class YouxiRuleInfo {
	private String scomment;

	public String getScomment() {
		return scomment;
	}
	public void setScomment(String scomment) {
		this.scomment = scomment;
	}
}
