/*
 * Holds one bound account record: the owning user id, the platform id, nickname and shop, whether
 * the account is a buyer or seller one, binding and review details, a delete flag, payment-account
 * and identity fields, reputation, and three generic extension slots. Each of the twenty-one
 * fields is a private String with a plain getter and setter and no default, so a fresh instance is
 * all nulls and every value comes back exactly as last set.
 */
package com.quanolin.zuozuojie.model;

public class CommodityDetailsTaobaoUser {
	private String pkid;//主键
	private String nuser_id;//用户ID
	/**
	 * Both roles share this one type and only this string value separates them; the class does not
	 * restrict it to two values.
	 */
	private String is_buyer;//是买号 或者 卖号
	private String staobao_id;//淘宝ID
	private String staobao_name;//淘宝昵称
	private String sshop_url;
	private String sshop_name;//店铺名称
	private String dbind_time;//绑定时间
	/**
	 * The review flag, reviewer id and review time have independent setters; marking an account
	 * checked does not stamp the time or reviewer, so callers set all three to keep them
	 * consistent.
	 */
	private String is_check;	//是否审核
	private String ncheck_user_id;//审核操作人
	private String dcheck_time;//审核时间
	/**
	 * Deletion is only a flag value here; nothing in the class hides or clears the other fields
	 * when it is set.
	 */
	private String is_delete;//删除标志
	private String sext1;	//扩展字段
	private String sext2;
	private String sext3;
	private String is_more;
	private String szfb_name;//支付宝名称
	/**
	 * The real name and identity number are stored as plain text and the getters apply no masking,
	 * so whatever is set is handed back in full.
	 */
	private String sreal_name;//真实名称
	private String sid_code;//身份证号码
	private String sprestige;//信誉
	private String sis_post;
	
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getIs_buyer() {
		return is_buyer;
	}
	public void setIs_buyer(String is_buyer) {
		this.is_buyer = is_buyer;
	}
	public String getStaobao_id() {
		return staobao_id;
	}
	public void setStaobao_id(String staobao_id) {
		this.staobao_id = staobao_id;
	}
	public String getStaobao_name() {
		return staobao_name;
	}
	public void setStaobao_name(String staobao_name) {
		this.staobao_name = staobao_name;
	}
	public String getSshop_url() {
		return sshop_url;
	}
	public void setSshop_url(String sshop_url) {
		this.sshop_url = sshop_url;
	}
	public String getSshop_name() {
		return sshop_name;
	}
	public void setSshop_name(String sshop_name) {
		this.sshop_name = sshop_name;
	}
	public String getDbind_time() {
		return dbind_time;
	}
	public void setDbind_time(String dbind_time) {
		this.dbind_time = dbind_time;
	}
	public String getIs_check() {
		return is_check;
	}
	public void setIs_check(String is_check) {
		this.is_check = is_check;
	}
	public String getNcheck_user_id() {
		return ncheck_user_id;
	}
	public void setNcheck_user_id(String ncheck_user_id) {
		this.ncheck_user_id = ncheck_user_id;
	}
	public String getDcheck_time() {
		return dcheck_time;
	}
	public void setDcheck_time(String dcheck_time) {
		this.dcheck_time = dcheck_time;
	}
	public String getIs_delete() {
		return is_delete;
	}
	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}
	public String getSext1() {
		return sext1;
	}
	public void setSext1(String sext1) {
		this.sext1 = sext1;
	}
	public String getSext2() {
		return sext2;
	}
	public void setSext2(String sext2) {
		this.sext2 = sext2;
	}
	public String getSext3() {
		return sext3;
	}
	public void setSext3(String sext3) {
		this.sext3 = sext3;
	}
	public String getIs_more() {
		return is_more;
	}
	public void setIs_more(String is_more) {
		this.is_more = is_more;
	}
	public String getSzfb_name() {
		return szfb_name;
	}
	public void setSzfb_name(String szfb_name) {
		this.szfb_name = szfb_name;
	}
	public String getSreal_name() {
		return sreal_name;
	}
	public void setSreal_name(String sreal_name) {
		this.sreal_name = sreal_name;
	}
	public String getSid_code() {
		return sid_code;
	}
	public void setSid_code(String sid_code) {
		this.sid_code = sid_code;
	}
	public String getSprestige() {
		return sprestige;
	}
	public void setSprestige(String sprestige) {
		this.sprestige = sprestige;
	}
	public String getSis_post() {
		return sis_post;
	}
	public void setSis_post(String sis_post) {
		this.sis_post = sis_post;
	}
}
