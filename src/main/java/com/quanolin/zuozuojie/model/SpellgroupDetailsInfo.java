/*
 * Gathers a group buy's detail as five lists of nested types and five text fields, each behind a
 * plain getter and setter.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

/**
 * A group buy in detail: the activity, product, leader, members, the user's contact and related products.
 */
public class SpellgroupDetailsInfo {
	/**
	 * Each list is null until set, and the setters keep the caller's list rather than copying it,
	 * so later edits to that list show through these getters.
	 */
	private List<Huodong> huodong;
	private List<Product> product;
	private List<Tuanzhang> tuanzhang;
	private List<Tuanyuan> tuanyuan;
	/**
	 * The related products sit in likepro with elements of type Npd_likes, so the accessor names
	 * follow the field, not the element type.
	 */
	private List<Npd_likes> likepro;
	/**
	 * is_join_tuan and my_time are text like the rest, so a flag or a time here must be compared
	 * or parsed by the caller.
	 */
	private String is_join_tuan;
	/**
	 * The three contact fields are independent; setting one leaves the others as they were, null
	 * if never set.
	 */
	private String scontact_name;
	private String scontact_phone;
	private String scontact_address;
	private String my_time;

	public List<Huodong> getHuodong() {
		return huodong;
	}
	public void setHuodong(List<Huodong> huodong) {
		this.huodong = huodong;
	}
	public List<Product> getProduct() {
		return product;
	}
	public void setProduct(List<Product> product) {
		this.product = product;
	}
	public List<Tuanzhang> getTuanzhang() {
		return tuanzhang;
	}
	public void setTuanzhang(List<Tuanzhang> tuanzhang) {
		this.tuanzhang = tuanzhang;
	}
	public List<Tuanyuan> getTuanyuan() {
		return tuanyuan;
	}
	public void setTuanyuan(List<Tuanyuan> tuanyuan) {
		this.tuanyuan = tuanyuan;
	}
	public List<Npd_likes> getLikepro() {
		return likepro;
	}
	public void setLikepro(List<Npd_likes> likepro) {
		this.likepro = likepro;
	}
	public String getIs_join_tuan() {
		return is_join_tuan;
	}
	public void setIs_join_tuan(String is_join_tuan) {
		this.is_join_tuan = is_join_tuan;
	}
	public String getScontact_name() {
		return scontact_name;
	}
	public void setScontact_name(String scontact_name) {
		this.scontact_name = scontact_name;
	}
	public String getScontact_phone() {
		return scontact_phone;
	}
	public void setScontact_phone(String scontact_phone) {
		this.scontact_phone = scontact_phone;
	}
	public String getScontact_address() {
		return scontact_address;
	}
	public void setScontact_address(String scontact_address) {
		this.scontact_address = scontact_address;
	}
	public String getMy_time() {
		return my_time;
	}
	public void setMy_time(String my_time) {
		this.my_time = my_time;
	}
}
