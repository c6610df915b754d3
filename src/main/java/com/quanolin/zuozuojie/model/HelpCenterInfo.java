/*
 * Forms a tree: each node holds three String fields and a list of child HelpCenterInfo nodes of
 * the same type. The list is stored by reference and is null until setLists is called, so code
 * walking the tree must check for null before iterating.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

public class HelpCenterInfo {

	private String pkid;
	private String nparams_id;
	private String shelp_name;
	private List<HelpCenterInfo> lists;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getNparams_id() {
		return nparams_id;
	}

	public void setNparams_id(String nparams_id) {
		this.nparams_id = nparams_id;
	}

	public String getShelp_name() {
		return shelp_name;
	}

	public void setShelp_name(String shelp_name) {
		this.shelp_name = shelp_name;
	}

	public List<HelpCenterInfo> getLists() {
		return lists;
	}

	public void setLists(List<HelpCenterInfo> lists) {
		this.lists = lists;
	}
}
