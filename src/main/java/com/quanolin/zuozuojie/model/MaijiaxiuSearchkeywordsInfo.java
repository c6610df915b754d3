package com.quanolin.zuozuojie.model;

/**
 * The buyer-show search keyword and how to search, read straight from the reply (with its success flag).
 */
public class MaijiaxiuSearchkeywordsInfo {
	private String success;
	private String ssearch_word;
	private String ssearch_remark;

	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getSsearch_word() {
		return ssearch_word;
	}
	public void setSsearch_word(String ssearch_word) {
		this.ssearch_word = ssearch_word;
	}
	public String getSsearch_remark() {
		return ssearch_remark;
	}
	public void setSsearch_remark(String ssearch_remark) {
		this.ssearch_remark = ssearch_remark;
	}
}
