/*
 * Holds one flat record of nineteen text values. Each value sits in a private String field with a
 * matching getter and setter pair, and the field names repeat the keys listed in the block comment
 * inside the class, one field per key. Nothing here parses, validates or links the values: a
 * setter stores exactly the reference it is given, and the getter hands that same reference back.
 * Instances are mutable and unsynchronized, so code that fills one on a thread and reads it on
 * another needs its own ordering.
 */
package com.quanolin.zuozuojie.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance returns null from every
 * getter until the matching setter has run.
 */
public class JiaoyiPeizhiInfo {
	/**
	 * pkid : string
	 * salipay_account_help : string
	 * salipay_add_remark : string
	 * salipay_change_bank_time : string
	 * salipay_code_help : string
	 * salipay_recharge_end_time : string
	 * salipay_recharge_start_time : string
	 * salipay_recharge_sure_time : string
	 * salipay_weixin_remind : string
	 * swithdrawals_not_received_remark : string
	 * sweixin_pic : string
	 * sext1 : string
	 * sext2 : string
	 * sext3 : string
	 * sext4 : string
	 * sext5 : string
	 * sext6 : string
	 * sext7 : string
	 * sext8 : string
	 */

	private String pkid;
	/**
	 * Every field is a String, including those whose names end in time, so callers get raw text;
	 * any parsing, and any failure on null or malformed input, happens outside this class.
	 */
	private String salipay_account_help;
	private String salipay_add_remark;
	private String salipay_change_bank_time;
	private String salipay_code_help;
	private String salipay_recharge_end_time;
	/**
	 * The start and end values are independent: setting one never changes the other, and no order
	 * between them is checked.
	 */
	private String salipay_recharge_start_time;
	private String salipay_recharge_sure_time;
	private String salipay_weixin_remind;
	private String swithdrawals_not_received_remark;
	private String sweixin_pic;
	/**
	 * sext1 to sext8 follow the same store-and-return pattern, and this class never reads them
	 * itself.
	 */
	private String sext1;
	private String sext2;
	private String sext3;
	private String sext4;
	private String sext5;
	private String sext6;
	private String sext7;
	private String sext8;

	public String getPkid() {
		return pkid;
	}

	/**
	 * Accepts null or an empty string without complaint; each call simply replaces the previous
	 * value.
	 */
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	/**
	 * The accessor pairs are listed in a different order from the fields, which has no effect
	 * because each pair touches only its own field.
	 */
	public String getSalipay_add_remark() {
		return salipay_add_remark;
	}

	public void setSalipay_add_remark(String salipay_add_remark) {
		this.salipay_add_remark = salipay_add_remark;
	}

	public String getSalipay_weixin_remind() {
		return salipay_weixin_remind;
	}

	public void setSalipay_weixin_remind(String salipay_weixin_remind) {
		this.salipay_weixin_remind = salipay_weixin_remind;
	}

	public String getSalipay_code_help() {
		return salipay_code_help;
	}

	public void setSalipay_code_help(String salipay_code_help) {
		this.salipay_code_help = salipay_code_help;
	}

	public String getSalipay_account_help() {
		return salipay_account_help;
	}

	public void setSalipay_account_help(String salipay_account_help) {
		this.salipay_account_help = salipay_account_help;
	}

	public String getSalipay_recharge_start_time() {
		return salipay_recharge_start_time;
	}

	public void setSalipay_recharge_start_time(String salipay_recharge_start_time) {
		this.salipay_recharge_start_time = salipay_recharge_start_time;
	}

	public String getSalipay_recharge_end_time() {
		return salipay_recharge_end_time;
	}

	public void setSalipay_recharge_end_time(String salipay_recharge_end_time) {
		this.salipay_recharge_end_time = salipay_recharge_end_time;
	}

	public String getSalipay_change_bank_time() {
		return salipay_change_bank_time;
	}

	public void setSalipay_change_bank_time(String salipay_change_bank_time) {
		this.salipay_change_bank_time = salipay_change_bank_time;
	}

	public String getSalipay_recharge_sure_time() {
		return salipay_recharge_sure_time;
	}

	public void setSalipay_recharge_sure_time(String salipay_recharge_sure_time) {
		this.salipay_recharge_sure_time = salipay_recharge_sure_time;
	}

	public String getSweixin_pic() {
		return sweixin_pic;
	}

	public void setSweixin_pic(String sweixin_pic) {
		this.sweixin_pic = sweixin_pic;
	}

	public String getSwithdrawals_not_received_remark() {
		return swithdrawals_not_received_remark;
	}

	public void setSwithdrawals_not_received_remark(String swithdrawals_not_received_remark) {
		this.swithdrawals_not_received_remark = swithdrawals_not_received_remark;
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

	public String getSext4() {
		return sext4;
	}

	public void setSext4(String sext4) {
		this.sext4 = sext4;
	}

	public String getSext5() {
		return sext5;
	}

	public void setSext5(String sext5) {
		this.sext5 = sext5;
	}

	public String getSext6() {
		return sext6;
	}

	public void setSext6(String sext6) {
		this.sext6 = sext6;
	}

	public String getSext7() {
		return sext7;
	}

	public void setSext7(String sext7) {
		this.sext7 = sext7;
	}

	public String getSext8() {
		return sext8;
	}

	public void setSext8(String sext8) {
		this.sext8 = sext8;
	}
}
