/*
 * Pairs one property's own fields with a list of SpecificationsInfo entries and a set of check_
 * fields. The class only stores values. It keeps the list reference it is given rather than a
 * copy, and it never fills the check_ fields from select_list or the other way round, so keeping
 * them consistent is up to the caller.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

/***
 * 产品规格
 * 
 */
public class PropertyInfo {

	/**
	 * The check_ fields are independent strings. check_ntotal_price and check_ntotal_price_city
	 * are two separate values, and nothing here computes either of them from check_npostage or any
	 * other field.
	 */
	private String check_pkid, check_npd_id, check_sproperty_id,
			check_sproperty_text, check_npostage, check_ntotal_price, check_ntotal_price_city, check_du,check_is_visiale;

	
	/**
	 * xuanzhong_text and jieshoucanshu are plain strings; nothing in this class derives them from
	 * select_list.
	 */
	private String nproperty_id, sproperty_name, xuanzhong_text,  jieshoucanshu ;
	/**
	 * Null until setSelect_list runs, so callers that iterate it must handle null as well as an
	 * empty list.
	 */
	private List<SpecificationsInfo> select_list;

	
	
	public String getNproperty_id() {
		return nproperty_id;
	}

	public void setNproperty_id(String nproperty_id) {
		this.nproperty_id = nproperty_id;
	}

	public String getSproperty_name() {
		return sproperty_name;
	}

	public void setSproperty_name(String sproperty_name) {
		this.sproperty_name = sproperty_name;
	}

	public String getXuanzhong_text() {
		return xuanzhong_text;
	}

	public void setXuanzhong_text(String xuanzhong_text) {
		this.xuanzhong_text = xuanzhong_text;
	}

	public String getJieshoucanshu() {
		return jieshoucanshu;
	}

	public void setJieshoucanshu(String jieshoucanshu) {
		this.jieshoucanshu = jieshoucanshu;
	}

	public String getCheck_pkid() {
		return check_pkid;
	}

	public void setCheck_pkid(String check_pkid) {
		this.check_pkid = check_pkid;
	}

	public String getCheck_npd_id() {
		return check_npd_id;
	}

	public void setCheck_npd_id(String check_npd_id) {
		this.check_npd_id = check_npd_id;
	}

	public String getCheck_sproperty_id() {
		return check_sproperty_id;
	}

	public void setCheck_sproperty_id(String check_sproperty_id) {
		this.check_sproperty_id = check_sproperty_id;
	}

	public String getCheck_sproperty_text() {
		return check_sproperty_text;
	}

	public void setCheck_sproperty_text(String check_sproperty_text) {
		this.check_sproperty_text = check_sproperty_text;
	}

	public String getCheck_npostage() {
		return check_npostage;
	}

	public void setCheck_npostage(String check_npostage) {
		this.check_npostage = check_npostage;
	}

	public String getCheck_ntotal_price_city() {
		return check_ntotal_price_city;
	}

	public void setCheck_ntotal_price_city(String check_ntotal_price_city) {
		this.check_ntotal_price_city = check_ntotal_price_city;
	}

	public String getCheck_du() {
		return check_du;
	}

	public void setCheck_du(String check_du) {
		this.check_du = check_du;
	}

	public String getCheck_ntotal_price() {
		return check_ntotal_price;
	}

	public void setCheck_ntotal_price(String check_ntotal_price) {
		this.check_ntotal_price = check_ntotal_price;
	}

	public String getCheck_is_visiale() {
		return check_is_visiale;
	}

	public void setCheck_is_visiale(String check_is_visiale) {
		this.check_is_visiale = check_is_visiale;
	}

	/**
	 * Returns the same list object that the setter stored, so adding to it or removing from it
	 * changes what this instance holds.
	 */
	public List<SpecificationsInfo> getSelect_list() {
		return select_list;
	}

	public void setSelect_list(List<SpecificationsInfo> select_list) {
		this.select_list = select_list;
	}

}
