/*
 * Groups four String fields with a list of FloorItemInfo entries. setLists keeps the caller's list
 * itself rather than a copy, so later changes to that list show through getLists, which returns
 * null until a list is set.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

public class FloorInfo {

	private String pkid;
	private String sapp_href;
	private String nclass;
	private String ssimg_url;
	private List<FloorItemInfo> lists;
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSapp_href() {
		return sapp_href;
	}
	public void setSapp_href(String sapp_href) {
		this.sapp_href = sapp_href;
	}
	public String getNclass() {
		return nclass;
	}
	public void setNclass(String nclass) {
		this.nclass = nclass;
	}
	public String getSsimg_url() {
		return ssimg_url;
	}
	public void setSsimg_url(String ssimg_url) {
		this.ssimg_url = ssimg_url;
	}
	public List<FloorItemInfo> getLists() {
		return lists;
	}
	public void setLists(List<FloorItemInfo> lists) {
		this.lists = lists;
	}
}
