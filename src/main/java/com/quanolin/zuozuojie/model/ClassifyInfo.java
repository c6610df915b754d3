/*
 * Holds one catalog entry as three strings (ncatalogs_id, scatalogs_name and simageurl) with plain
 * accessors, all null until set and stored as given.
 */
package com.quanolin.zuozuojie.model;

public class ClassifyInfo {
	private String ncatalogs_id;
	private String scatalogs_name;
	private String simageurl;

	public String getNcatalogs_id() {
		return ncatalogs_id;
	}

	public void setNcatalogs_id(String ncatalogs_id) {
		this.ncatalogs_id = ncatalogs_id;
	}

	public String getScatalogs_name() {
		return scatalogs_name;
	}

	public void setScatalogs_name(String scatalogs_name) {
		this.scatalogs_name = scatalogs_name;
	}

	/**
	 * simageurl is not checked in any way, so any text, including an empty string, is kept and
	 * returned.
	 */
	public String getSimageurl() {
		return simageurl;
	}

	public void setSimageurl(String simageurl) {
		this.simageurl = simageurl;
	}

}
