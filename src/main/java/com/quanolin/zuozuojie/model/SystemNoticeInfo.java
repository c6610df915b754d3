package com.quanolin.zuozuojie.model;

/**
 * The system notice shown on the my tab.
 */
public class SystemNoticeInfo {
	private String scontent;

	public String getScontent() {
		return scontent;
	}
	public void setScontent(String scontent) {
		this.scontent = scontent;
	}
}
