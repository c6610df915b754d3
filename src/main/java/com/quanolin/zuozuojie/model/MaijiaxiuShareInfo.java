/*
 * Holds one shared show entry, made of a message, a recommended product, the buyer, the money
 * amounts and the show address, as plain string fields with getter and setter pairs. No method
 * derives or checks anything, so the amounts and ids remain text and each field is null until its
 * setter runs.
 */
package com.quanolin.zuozuojie.model;

public class MaijiaxiuShareInfo {

	private String news_reamrk;//	M留言内容
	private String news_id;//			M	留言id
	private String dcrate_time;//	M	留言时间
	/**
	 * cmd_id and cmd_str describe the same recommended product but are set separately, so a caller
	 * has to fill both to keep them matching.
	 */
	private String cmd_id;//			M	推荐商品id
	private String cmd_str;//			M	推荐的商品名称
	private String nshow_id;//	M	秀单id
	private String nuser_id;//		M	买手id
	private String sproduct_name;//		商品名称
	private String sproduct_pic;//		商品图片
	/**
	 * Both amounts are text with no rounding or checks; parse them into decimals before any sum,
	 * or "3" plus "2" turns into "32".
	 */
	private String spay_amount;//	M	佣金
	private String sreturn_amount;//	M	返款金额
	/**
	 * The address is stored exactly as given, with no check that it is a well-formed URL.
	 */
	private String show_url;//			M	商家秀地址
	public String getShow_url() {
		return show_url;
	}
	public void setShow_url(String show_url) {
		this.show_url = show_url;
	}
	public String getCmd_str() {
		return cmd_str;
	}
	public void setCmd_str(String cmd_str) {
		this.cmd_str = cmd_str;
	}
	public String getCmd_id() {
		return cmd_id;
	}
	public void setCmd_id(String cmd_id) {
		this.cmd_id = cmd_id;
	}
	public String getNshow_id() {
		return nshow_id;
	}
	public void setNshow_id(String nshow_id) {
		this.nshow_id = nshow_id;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getSproduct_name() {
		return sproduct_name;
	}
	public void setSproduct_name(String sproduct_name) {
		this.sproduct_name = sproduct_name;
	}
	public String getSproduct_pic() {
		return sproduct_pic;
	}
	public void setSproduct_pic(String sproduct_pic) {
		this.sproduct_pic = sproduct_pic;
	}
	public String getSpay_amount() {
		return spay_amount;
	}
	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}
	public String getSreturn_amount() {
		return sreturn_amount;
	}
	public void setSreturn_amount(String sreturn_amount) {
		this.sreturn_amount = sreturn_amount;
	}
	public String getNews_reamrk() {
		return news_reamrk;
	}
	public void setNews_reamrk(String news_reamrk) {
		this.news_reamrk = news_reamrk;
	}
	public String getNews_id() {
		return news_id;
	}
	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}
	public String getDcrate_time() {
		return dcrate_time;
	}
	public void setDcrate_time(String dcrate_time) {
		this.dcrate_time = dcrate_time;
	}


}
