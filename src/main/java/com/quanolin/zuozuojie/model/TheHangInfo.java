/*
 * Holds one request record as fifteen String fields, with getters and setters that store and
 * return values unchanged. Amounts, counts, ids and times are all kept as text. The status field
 * is documented with the codes 00, 10, 20 and 30, but nothing here checks that a set value is one
 * of them or controls moves between them.
 */
package com.quanolin.zuozuojie.model;

public class TheHangInfo {
	private String pkid;		//是	string	委托编号
	private String nbuyer_id;		//是	string	申请买手编号
	private String sbuyer_username;		//是	string	买手名称
	private String sbuyer_taobao_name;		//是	string	买手淘宝名称
	/**
	 * Both amount fields are Strings and must be parsed before they are compared numerically.
	 * Compared as text, "500" sorts after "1000" because '5' is greater than '1'.
	 */
	private String nmax_pay_amount;		//是	string	单笔最高垫款
	private String nmin_reward_amount;		//是	string	最低佣金
	private String skeyword_syp;		//是	string	淘宝搜索关键字
	private String skeyword_no_syp;		//是	string	无线淘宝搜索关键字
	private String skeyword_no_zp;		//是	string	无线淘宝搜索关键字
	private String sis_hint_tone;		//是	string	是否有声音提示
	/**
	 * skeyword_zp has no comment of its own. It is a fourth keyword field next to skeyword_syp,
	 * skeyword_no_syp and skeyword_no_zp, and each of the four is set separately.
	 */
	private String skeyword_zp;	
	/**
	 * nsuc_order_count is text, so raising it means parsing, adding and storing a new String. For
	 * example, "9" becomes the number 9, then 10, then "10".
	 */
	private String nsuc_order_count;		//是	string	完成订单数
	/**
	 * The status codes are two-character strings, so compare them with equals rather than ==, and
	 * keep the leading zero: "00" and "0" are different values.
	 */
	private String sstatus;		//是	string	委托状态   00=待支付                   10=未分配                    20=已分配                     30=已结束
	private String dsystime;		//是	string	系统时间
	private String dstop_time;		//是	string	委托结束时间
	
	/**
	 * The skeyword_zp accessors come first even though the field is declared in the middle.
	 * Accessor order has no effect on behaviour.
	 */
	public String getSkeyword_zp() {
		return skeyword_zp;
	}
	public void setSkeyword_zp(String skeyword_zp) {
		this.skeyword_zp = skeyword_zp;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNbuyer_id() {
		return nbuyer_id;
	}
	public void setNbuyer_id(String nbuyer_id) {
		this.nbuyer_id = nbuyer_id;
	}
	public String getSbuyer_username() {
		return sbuyer_username;
	}
	public void setSbuyer_username(String sbuyer_username) {
		this.sbuyer_username = sbuyer_username;
	}
	public String getSbuyer_taobao_name() {
		return sbuyer_taobao_name;
	}
	public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
		this.sbuyer_taobao_name = sbuyer_taobao_name;
	}
	public String getNmax_pay_amount() {
		return nmax_pay_amount;
	}
	public void setNmax_pay_amount(String nmax_pay_amount) {
		this.nmax_pay_amount = nmax_pay_amount;
	}
	public String getNmin_reward_amount() {
		return nmin_reward_amount;
	}
	public void setNmin_reward_amount(String nmin_reward_amount) {
		this.nmin_reward_amount = nmin_reward_amount;
	}
	public String getSkeyword_syp() {
		return skeyword_syp;
	}
	public void setSkeyword_syp(String skeyword_syp) {
		this.skeyword_syp = skeyword_syp;
	}
	public String getSkeyword_no_syp() {
		return skeyword_no_syp;
	}
	public void setSkeyword_no_syp(String skeyword_no_syp) {
		this.skeyword_no_syp = skeyword_no_syp;
	}
	
	public String getSkeyword_no_zp() {
		return skeyword_no_zp;
	}
	public void setSkeyword_no_zp(String skeyword_no_zp) {
		this.skeyword_no_zp = skeyword_no_zp;
	}
	public String getSis_hint_tone() {
		return sis_hint_tone;
	}
	public void setSis_hint_tone(String sis_hint_tone) {
		this.sis_hint_tone = sis_hint_tone;
	}
	public String getNsuc_order_count() {
		return nsuc_order_count;
	}
	public void setNsuc_order_count(String nsuc_order_count) {
		this.nsuc_order_count = nsuc_order_count;
	}
	public String getSstatus() {
		return sstatus;
	}
	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}
	public String getDsystime() {
		return dsystime;
	}
	public void setDsystime(String dsystime) {
		this.dsystime = dsystime;
	}
	public String getDstop_time() {
		return dstop_time;
	}
	public void setDstop_time(String dstop_time) {
		this.dstop_time = dstop_time;
	}
	
}
