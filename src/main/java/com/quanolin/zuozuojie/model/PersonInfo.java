/*
 * Holds one user record as a plain mutable bean, covering login and profile text, seller and buyer
 * counters, account amounts, third-party login ids, bank and secret-question entries, referral
 * data, extension slots and audit stamps. No constructor is declared, so the implicit no-argument
 * one leaves every String at null, every int and long at 0 and every double at 0.0. Each accessor
 * reads or writes exactly one field, with no validation, conversion or link to any other field.
 * Any consistency between related values is up to whoever fills the object.
 */
package com.quanolin.zuozuojie.model;

public class PersonInfo {
	//pkid
	 private long pkid;
	 //后台ID
	 private String suser_name;
	 //密码
	 private String spassword;
	 //昵称，微信昵称
	 private String snick_name;
	 //头像
	 private String shead_img;
	 //实名
	 private String sreal_name;
	 //身份证号
	 private String sid_code;
	 //性别
	 private String sex;
	 //生日
	 private String sbrithday;
	 //星座
	 private String sconstellation;
	 //邮箱
	 private String semail;
	 //手机号，登录重要凭证
	 private String sphone;
	 //固话
	 private String stelphone;
	 //QQ
	 private String sqq;
	 //阿里旺旺
	 private String sww;
	 //所属国家
	 private String slive_country;
	 //所属省份
	 private String slive_province;
	 //所属市
	 private String slive_city;
	 //籍贯国家
	 private String shome_country;
	 //籍贯省份
	 private String shome_province;
	 //籍贯城市
	 private String shome_city;
	 
	 //用户级别(根据积分用于可以做买家几星)
	 private String nuser_level;
	 //用户积分（可CV）
	 private String nuser_score;
	 
	 //总金额
	 private double ntotal_amount;
	 
	 /**
	  * Both notice fields are held as opaque text and start as null. Nothing in this class reads
	  * or interprets them.
	  */
	 private String notice_jg;
	 private String notice_wq;
	 
	 /**
	  * isBusiness is a String, not a boolean. Its accessors are getIsBusiness and setIsBusiness,
	  * so bean tooling sees a property named isBusiness. Callers must compare text and treat null
	  * as unset.
	  */
	 private String isBusiness;
	 private String nshop_id;
	 private String cis_shopkeeper;
	 /**
	  * The nsaller_* flags and counters are ints that default to 0. Their setters accept any int,
	  * including negatives, so 0 from a fresh object cannot be told apart from an explicit 0.
	  */
	 private int nsaller_publish_check;
	 private int nsaller_publish_active;
	 private int nsaller_check;
	 private int nsaller_buy;
	 private int nsaller_return;
	 private int nsaller_right;
	 private int nsaller_cancel;
	 private int nsaller_close;
	 private int nsaller_delete;
	 private int nsaller_allow_templates;
	 private int nbuyer_buy;
	 private int nbuyer_check;

	 /**
	  * The buyer side uses the plural nbuyer_rights where the seller side uses the singular
	  * nsaller_right. Each name matches its own accessor pair, so keep the spelling when changing
	  * either side.
	  */
	 private int nbuyer_return;
	 private int nbuyer_rights;
	 private int nbuyer_cancel;
	 private int nbuyer_close;
	 private int nbuyer_delete;
	 private int nbuyer_allow;
	 private int nbuyer_order;
	 
	 /**
	  * These totals are ints. Incrementing one past 2147483647 wraps silently to -2147483648,
	  * because Java int arithmetic does not check for overflow.
	  */
	 private int ntotal_saller_publish_products;
	 private int ntotal_saller_orders;
	 private int ntotal_saller_templates;
	 private int ntotal_saller_evals;
	 private int ntotal_saller_eval_orders;
	 private int ntotal_buyer_orders;
	 private int ntotal_buyer_eval_orders;
	 private int ntotal_saller_publish_finish;
	 private int ntotal_buyer_buy_finish;
	 /**
	  * None of these amounts is computed from another. Setting ntotal_in_amount or
	  * ntotal_out_amount leaves nusing_amount, nunused_amount and nfreezing_amount unchanged, so a
	  * writer must update every related amount itself.
	  */
	 private double ntotal_in_amount;
	 private double ntotal_out_amount;
	 private double nfreezing_amount;
	 /**
	  * ntotal_amount1 is a separate double from ntotal_amount. For example,
	  * setNtotal_amount(100.0) still leaves getNtotal_amount1() returning 0.0.
	  */
	 private double ntotal_amount1;
	 private double nusing_amount;
	 private double nunused_amount;
	 private double nable_return_amount;
	 
	 /**
	  * The is_* flags are Strings that default to null. Nothing here maps them to true or false,
	  * so each check must handle null as well as whatever text the record carries.
	  */
	 private String is_saller;
	 private String is_buyer;
	 private String is_allow_login;
	 private String is_allow1;
	 private String is_allow2;
	 private String is_allow3;
	 private String is_allow4;
	 private String is_allow5;
	 
	 //oauth信息
	 //微信
	 private String slogin_weixin;
	 //qq
	 private String slogin_qq;
	 //weibo
	 private String slogin_sina;
	 ///oauth认证信息1
	 private String slogin_other1;
	 ///oauth认证信息2
	 private String slogin_other2;
	 
	 //真实名称
	 private String cis_realname;
	 
	 //支付宝帐号
	 private String salipay_account;
	 //银行帐号
	 private String sbank_account;
	 //银行类型
	 private String sbank_type;
	 //银行帐号2
	 private String sbank_account2;
	 //银行类型2
	 private String sbank_type2;
	 //银行帐号3
	 private String sbank_account3;
	 //银行类型3
	 private String sbank_type3;
	 
	 
	 //支付密保(一般用于用户找回密码)
	 private String nsecret_question1;
	 /**
	  * Questions and answers come in three numbered pairs, and each field has its own setter.
	  * Nothing ties an answer to its question, so a caller can fill nsecret_answer2 while
	  * nsecret_question2 stays null.
	  */
	 private String nsecret_answer1;
	 private String nsecret_question2;
	 private String nsecret_answer2;
	 private String nsecret_question3;
	 private String nsecret_answer3;
	 
	 //推荐人
	 private String sreferee;
	 //推广渠道来源
	 private String sreg_source;
	 //推广人数
	 private int nspread_user_number;
	 
	 /**
	  * All extension slots are Strings whatever their suffix says, so no parsing happens here.
	  */
	 private String sext_str1;
	 private String sext_str2;
	 private String sext_str3;
	 private String sext_str4;
	 private String sext_str5;
	 
	 /**
	  * The sext_int values are text. A caller wanting a number must parse it, and Integer.parseInt
	  * throws NumberFormatException for null, for an empty string and for text such as "1.5".
	  */
	 private String sext_int1;
	 private String sext_int2;
	 private String sext_int3;
	 private String sext_int4;
	 private String sext_int5;
	 
	 /**
	  * The sext_float values are text as well. Double.parseDouble throws NullPointerException for
	  * null and NumberFormatException for non-numeric text, so check before converting.
	  */
	 private String sext_float1;
	 private String sext_float2;
	 private String sext_float3;
	 private String sext_float4;
	 private String sext_float5;
	 
	 /**
	  * The sext_date values are plain text. No date format is checked or enforced anywhere in this
	  * class.
	  */
	 private String sext_date1;
	 private String sext_date2;
	 private String sext_date3;
	 private String sext_date4;
	 private String sext_date5;
	 
	 /**
	  * nspread_user_level is an int, while nuser_level is a String. The two levels are separate
	  * fields and have no conversion between them.
	  */
	 private int nspread_user_level;
	 
	 
	private String taobaocount;//淘宝账号
	 
	private  String spay_pwd;
	/**
	 * nbe_spread_user_id is an int that defaults to 0, whereas pkid is a long. A fresh object
	 * reports 0 here until the setter runs.
	 */
	private int nbe_spread_user_id;
	
	 
	 
	 /**
	  * These seller and buyer score totals are ints kept apart from the String nuser_score.
	  * Updating one never changes the others.
	  */
	 private int ntotal_saller_score;
	 private int ntotal_buyer_score;
	 
	 /**
	  * The d-prefixed dates and the two ip fields are Strings. They are stored exactly as set, and
	  * no timestamp or address is generated here.
	  */
	 private String dreg_date;
	 private String cis_alive;
	 private String dalive_date;
	 private String dcreate_date;
	 private String screate_person;
	 private String dmodi_date;
	 private String smodi_person;
	 private String dreg_ip;
	 private String smodi_ip;
	 
	 /**
	  * The ninfo values mix types: ninfo2 is an int and the rest are doubles. The setter parameter
	  * types match the fields one for one.
	  */
	 private double ninfo1;
	 private int ninfo2;
	 private double ninfo3;
	 private double ninfo4;
	 private double ninfo5;
	 
	 
	 
	 
	/**
	 * The accessor pairs do not follow field declaration order, so search by name rather than
	 * position when adding or renaming a property.
	 */
	public double getNinfo5() {
		return ninfo5;
	}


	public void setNinfo5(double ninfo5) {
		this.ninfo5 = ninfo5;
	}


	/**
	 * getPkid returns 0 until setPkid has been called, because no constructor assigns it.
	 */
	public long getPkid() {
		return pkid;
	}


	public void setPkid(long pkid) {
		this.pkid = pkid;
	}


	public int getNspread_user_level() {
		return nspread_user_level;
	}


	public void setNspread_user_level(int nspread_user_level) {
		this.nspread_user_level = nspread_user_level;
	}


	/**
	 * These getters return whatever reference was last set, which is null on a fresh object.
	 */
	public String getNotice_wq() {
		return notice_wq;
	}


	public void setNotice_wq(String notice_wq) {
		this.notice_wq = notice_wq;
	}


	public String getNotice_jg() {
		return notice_jg;
	}


	public void setNotice_jg(String notice_jg) {
		this.notice_jg = notice_jg;
	}


	/**
	 * The bean property name comes from the accessor, so getSuser_name and setSuser_name expose a
	 * property named suser_name. Renaming the field without renaming both methods breaks that
	 * correspondence.
	 */
	public String getSuser_name() {
		return suser_name;
	}


	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}


	/**
	 * The value is returned exactly as it was passed to setSpassword, with no change made in this
	 * class.
	 */
	public String getSpassword() {
		return spassword;
	}


	public void setSpassword(String spassword) {
		this.spassword = spassword;
	}


	public String getSnick_name() {
		return snick_name;
	}


	public void setSnick_name(String snick_name) {
		this.snick_name = snick_name;
	}


	public String getShead_img() {
		return shead_img;
	}


	public void setShead_img(String shead_img) {
		this.shead_img = shead_img;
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


	public String getSex() {
		return sex;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public String getSbrithday() {
		return sbrithday;
	}


	public void setSbrithday(String sbrithday) {
		this.sbrithday = sbrithday;
	}


	public String getSconstellation() {
		return sconstellation;
	}


	public void setSconstellation(String sconstellation) {
		this.sconstellation = sconstellation;
	}


	public String getSemail() {
		return semail;
	}


	public void setSemail(String semail) {
		this.semail = semail;
	}


	/**
	 * A fresh object returns null here. A caller using the phone value as a lookup key must check
	 * for null first.
	 */
	public String getSphone() {
		return sphone;
	}


	public void setSphone(String sphone) {
		this.sphone = sphone;
	}


	public String getStelphone() {
		return stelphone;
	}


	public void setStelphone(String stelphone) {
		this.stelphone = stelphone;
	}


	public String getSqq() {
		return sqq;
	}


	public void setSqq(String sqq) {
		this.sqq = sqq;
	}


	public String getSww() {
		return sww;
	}


	public void setSww(String sww) {
		this.sww = sww;
	}


	public String getSlive_country() {
		return slive_country;
	}


	public void setSlive_country(String slive_country) {
		this.slive_country = slive_country;
	}


	public String getSlive_province() {
		return slive_province;
	}


	public void setSlive_province(String slive_province) {
		this.slive_province = slive_province;
	}


	public String getSlive_city() {
		return slive_city;
	}


	public void setSlive_city(String slive_city) {
		this.slive_city = slive_city;
	}


	public String getShome_country() {
		return shome_country;
	}


	public void setShome_country(String shome_country) {
		this.shome_country = shome_country;
	}


	public String getShome_province() {
		return shome_province;
	}


	public void setShome_province(String shome_province) {
		this.shome_province = shome_province;
	}


	public String getShome_city() {
		return shome_city;
	}


	public void setShome_city(String shome_city) {
		this.shome_city = shome_city;
	}


	/**
	 * The level and score are Strings, so comparing them as text gives the wrong numeric order.
	 * For example, "10".compareTo("9") is negative, so ranking users requires parsing to numbers
	 * first.
	 */
	public String getNuser_level() {
		return nuser_level;
	}


	public void setNuser_level(String nuser_level) {
		this.nuser_level = nuser_level;
	}


	public String getNuser_score() {
		return nuser_score;
	}


	public void setNuser_score(String nuser_score) {
		this.nuser_score = nuser_score;
	}


	/**
	 * This getter returns only ntotal_amount. It does not add in ntotal_amount1 or any other
	 * amount.
	 */
	public double getNtotal_amount() {
		return ntotal_amount;
	}


	public void setNtotal_amount(double ntotal_amount) {
		this.ntotal_amount = ntotal_amount;
	}


	public String getCis_realname() {
		return cis_realname;
	}


	public void setCis_realname(String cis_realname) {
		this.cis_realname = cis_realname;
	}


	/**
	 * The account setters store text as given and do not check its format or length.
	 */
	public String getSalipay_account() {
		return salipay_account;
	}


	public void setSalipay_account(String salipay_account) {
		this.salipay_account = salipay_account;
	}


	public String getSbank_account() {
		return sbank_account;
	}


	public void setSbank_account(String sbank_account) {
		this.sbank_account = sbank_account;
	}


	public String getSbank_type() {
		return sbank_type;
	}


	public void setSbank_type(String sbank_type) {
		this.sbank_type = sbank_type;
	}


	/**
	 * The bank slots are numbered 2 and 3, while the first slot has no suffix. Each account shares
	 * its suffix with the type field of the same slot.
	 */
	public String getSbank_account2() {
		return sbank_account2;
	}


	public void setSbank_account2(String sbank_account2) {
		this.sbank_account2 = sbank_account2;
	}


	public String getSbank_type2() {
		return sbank_type2;
	}


	public void setSbank_type2(String sbank_type2) {
		this.sbank_type2 = sbank_type2;
	}


	public String getSbank_account3() {
		return sbank_account3;
	}


	public void setSbank_account3(String sbank_account3) {
		this.sbank_account3 = sbank_account3;
	}


	public String getSbank_type3() {
		return sbank_type3;
	}


	public void setSbank_type3(String sbank_type3) {
		this.sbank_type3 = sbank_type3;
	}


	/**
	 * The getter and setter for each question and answer work on one field only, so filling a pair
	 * takes two setter calls.
	 */
	public String getNsecret_question1() {
		return nsecret_question1;
	}


	public void setNsecret_question1(String nsecret_question1) {
		this.nsecret_question1 = nsecret_question1;
	}


	public String getNsecret_answer1() {
		return nsecret_answer1;
	}


	public void setNsecret_answer1(String nsecret_answer1) {
		this.nsecret_answer1 = nsecret_answer1;
	}


	public String getNsecret_question2() {
		return nsecret_question2;
	}


	public void setNsecret_question2(String nsecret_question2) {
		this.nsecret_question2 = nsecret_question2;
	}


	public String getNsecret_answer2() {
		return nsecret_answer2;
	}


	public void setNsecret_answer2(String nsecret_answer2) {
		this.nsecret_answer2 = nsecret_answer2;
	}


	public String getNsecret_question3() {
		return nsecret_question3;
	}


	public void setNsecret_question3(String nsecret_question3) {
		this.nsecret_question3 = nsecret_question3;
	}


	public String getNsecret_answer3() {
		return nsecret_answer3;
	}


	public void setNsecret_answer3(String nsecret_answer3) {
		this.nsecret_answer3 = nsecret_answer3;
	}


	public String getIsBusiness() {
		return isBusiness;
	}


	public void setIsBusiness(String isBusiness) {
		this.isBusiness = isBusiness;
	}


	/**
	 * nshop_id is kept as a String despite its n prefix. It is not parsed here.
	 */
	public String getNshop_id() {
		return nshop_id;
	}


	public void setNshop_id(String nshop_id) {
		this.nshop_id = nshop_id;
	}


	public String getCis_shopkeeper() {
		return cis_shopkeeper;
	}


	public void setCis_shopkeeper(String cis_shopkeeper) {
		this.cis_shopkeeper = cis_shopkeeper;
	}


	/**
	 * Each login id getter returns null until its setter runs, so an unset login id reads as null,
	 * not as an empty string.
	 */
	public String getSlogin_qq() {
		return slogin_qq;
	}


	public void setSlogin_qq(String slogin_qq) {
		this.slogin_qq = slogin_qq;
	}


	public String getSlogin_sina() {
		return slogin_sina;
	}


	public void setSlogin_sina(String slogin_sina) {
		this.slogin_sina = slogin_sina;
	}


	public String getSlogin_weixin() {
		return slogin_weixin;
	}


	public void setSlogin_weixin(String slogin_weixin) {
		this.slogin_weixin = slogin_weixin;
	}


	public String getSlogin_other1() {
		return slogin_other1;
	}


	public void setSlogin_other1(String slogin_other1) {
		this.slogin_other1 = slogin_other1;
	}


	public String getSlogin_other2() {
		return slogin_other2;
	}


	public void setSlogin_other2(String slogin_other2) {
		this.slogin_other2 = slogin_other2;
	}


	/**
	 * The registration, alive, create and modify stamps are independent Strings. Calling
	 * setDmodi_date does not update smodi_person or smodi_ip.
	 */
	public String getDreg_date() {
		return dreg_date;
	}


	public void setDreg_date(String dreg_date) {
		this.dreg_date = dreg_date;
	}


	public String getCis_alive() {
		return cis_alive;
	}


	public void setCis_alive(String cis_alive) {
		this.cis_alive = cis_alive;
	}


	public String getDalive_date() {
		return dalive_date;
	}


	public void setDalive_date(String dalive_date) {
		this.dalive_date = dalive_date;
	}


	public String getDcreate_date() {
		return dcreate_date;
	}


	public void setDcreate_date(String dcreate_date) {
		this.dcreate_date = dcreate_date;
	}


	public String getScreate_person() {
		return screate_person;
	}


	public void setScreate_person(String screate_person) {
		this.screate_person = screate_person;
	}


	public String getDmodi_date() {
		return dmodi_date;
	}


	public void setDmodi_date(String dmodi_date) {
		this.dmodi_date = dmodi_date;
	}


	public String getSmodi_person() {
		return smodi_person;
	}


	public void setSmodi_person(String smodi_person) {
		this.smodi_person = smodi_person;
	}


	public String getDreg_ip() {
		return dreg_ip;
	}


	public void setDreg_ip(String dreg_ip) {
		this.dreg_ip = dreg_ip;
	}


	public String getSmodi_ip() {
		return smodi_ip;
	}


	public void setSmodi_ip(String smodi_ip) {
		this.smodi_ip = smodi_ip;
	}


	/**
	 * sreferee is text, while nbe_spread_user_id is an int. The two are stored separately and
	 * nothing here keeps them in step.
	 */
	public String getSreferee() {
		return sreferee;
	}


	public void setSreferee(String sreferee) {
		this.sreferee = sreferee;
	}


	public String getSreg_source() {
		return sreg_source;
	}


	public void setSreg_source(String sreg_source) {
		this.sreg_source = sreg_source;
	}


	


	/**
	 * The string extension accessors store and return text unchanged.
	 */
	public String getSext_str1() {
		return sext_str1;
	}


	public void setSext_str1(String sext_str1) {
		this.sext_str1 = sext_str1;
	}


	public String getSext_str2() {
		return sext_str2;
	}


	public void setSext_str2(String sext_str2) {
		this.sext_str2 = sext_str2;
	}


	public String getSext_str3() {
		return sext_str3;
	}


	public void setSext_str3(String sext_str3) {
		this.sext_str3 = sext_str3;
	}


	public String getSext_str4() {
		return sext_str4;
	}


	public void setSext_str4(String sext_str4) {
		this.sext_str4 = sext_str4;
	}


	public String getSext_str5() {
		return sext_str5;
	}


	public void setSext_str5(String sext_str5) {
		this.sext_str5 = sext_str5;
	}


	/**
	 * For example, setSext_int1("12") stores the text "12", and getSext_int1() returns that
	 * String, not the number 12.
	 */
	public String getSext_int1() {
		return sext_int1;
	}


	public void setSext_int1(String sext_int1) {
		this.sext_int1 = sext_int1;
	}


	public String getSext_int2() {
		return sext_int2;
	}


	public void setSext_int2(String sext_int2) {
		this.sext_int2 = sext_int2;
	}


	public String getSext_int3() {
		return sext_int3;
	}


	public void setSext_int3(String sext_int3) {
		this.sext_int3 = sext_int3;
	}


	public String getSext_int4() {
		return sext_int4;
	}


	public void setSext_int4(String sext_int4) {
		this.sext_int4 = sext_int4;
	}


	public String getSext_int5() {
		return sext_int5;
	}


	public void setSext_int5(String sext_int5) {
		this.sext_int5 = sext_int5;
	}


	/**
	 * The float slots hold text just like the int slots, so any numeric conversion is up to the
	 * caller.
	 */
	public String getSext_float1() {
		return sext_float1;
	}


	public void setSext_float1(String sext_float1) {
		this.sext_float1 = sext_float1;
	}


	public String getSext_float2() {
		return sext_float2;
	}


	public void setSext_float2(String sext_float2) {
		this.sext_float2 = sext_float2;
	}


	public String getSext_float3() {
		return sext_float3;
	}


	public void setSext_float3(String sext_float3) {
		this.sext_float3 = sext_float3;
	}


	public String getSext_float4() {
		return sext_float4;
	}


	public void setSext_float4(String sext_float4) {
		this.sext_float4 = sext_float4;
	}


	public String getSext_float5() {
		return sext_float5;
	}


	public void setSext_float5(String sext_float5) {
		this.sext_float5 = sext_float5;
	}


	/**
	 * The date slots accept any text, including null.
	 */
	public String getSext_date1() {
		return sext_date1;
	}


	public void setSext_date1(String sext_date1) {
		this.sext_date1 = sext_date1;
	}


	public String getSext_date2() {
		return sext_date2;
	}


	public void setSext_date2(String sext_date2) {
		this.sext_date2 = sext_date2;
	}


	public String getSext_date3() {
		return sext_date3;
	}


	public void setSext_date3(String sext_date3) {
		this.sext_date3 = sext_date3;
	}


	public String getSext_date4() {
		return sext_date4;
	}


	public void setSext_date4(String sext_date4) {
		this.sext_date4 = sext_date4;
	}


	public String getSext_date5() {
		return sext_date5;
	}


	public void setSext_date5(String sext_date5) {
		this.sext_date5 = sext_date5;
	}

	


	/**
	 * The value is stored and returned as given, with no change made in this class.
	 */
	public String getSpay_pwd() {
		return spay_pwd;
	}


	public void setSpay_pwd(String spay_pwd) {
		this.spay_pwd = spay_pwd;
	}


	/**
	 * The getter returns 0 until the setter has run, the same result as an explicit 0.
	 */
	public int getNbe_spread_user_id() {
		return nbe_spread_user_id;
	}


	public void setNbe_spread_user_id(int nbe_spread_user_id) {
		this.nbe_spread_user_id = nbe_spread_user_id;
	}


	/**
	 * The setter accepts any int, including negative values.
	 */
	public int getNspread_user_number() {
		return nspread_user_number;
	}


	public void setNspread_user_number(int nspread_user_number) {
		this.nspread_user_number = nspread_user_number;
	}


	/**
	 * The getter returns null on a fresh object, and that null must be handled by the caller.
	 */
	public String getIs_allow_login() {
		return is_allow_login;
	}


	public void setIs_allow_login(String is_allow_login) {
		this.is_allow_login = is_allow_login;
	}


	public String getIs_saller() {
		return is_saller;
	}


	public void setIs_saller(String is_saller) {
		this.is_saller = is_saller;
	}


	public String getIs_buyer() {
		return is_buyer;
	}


	public void setIs_buyer(String is_buyer) {
		this.is_buyer = is_buyer;
	}


	/**
	 * The five numbered is_allow flags are independent Strings. Setting one never changes another.
	 */
	public String getIs_allow1() {
		return is_allow1;
	}


	public void setIs_allow1(String is_allow1) {
		this.is_allow1 = is_allow1;
	}


	public String getIs_allow2() {
		return is_allow2;
	}


	public void setIs_allow2(String is_allow2) {
		this.is_allow2 = is_allow2;
	}


	public String getIs_allow3() {
		return is_allow3;
	}


	public void setIs_allow3(String is_allow3) {
		this.is_allow3 = is_allow3;
	}


	public String getIs_allow4() {
		return is_allow4;
	}


	public void setIs_allow4(String is_allow4) {
		this.is_allow4 = is_allow4;
	}


	public String getIs_allow5() {
		return is_allow5;
	}


	public void setIs_allow5(String is_allow5) {
		this.is_allow5 = is_allow5;
	}


	/**
	 * The pair reads and writes only ntotal_amount1, separate from getNtotal_amount.
	 */
	public double getNtotal_amount1() {
		return ntotal_amount1;
	}


	public void setNtotal_amount1(double ntotal_amount1) {
		this.ntotal_amount1 = ntotal_amount1;
	}


	/**
	 * The amounts are binary doubles. For example, adding 0.1 and 0.2 before calling
	 * setNtotal_in_amount stores 0.30000000000000004, so compare with a tolerance or round before
	 * display.
	 */
	public double getNtotal_in_amount() {
		return ntotal_in_amount;
	}


	public void setNtotal_in_amount(double ntotal_in_amount) {
		this.ntotal_in_amount = ntotal_in_amount;
	}


	public double getNtotal_out_amount() {
		return ntotal_out_amount;
	}


	public void setNtotal_out_amount(double ntotal_out_amount) {
		this.ntotal_out_amount = ntotal_out_amount;
	}


	/**
	 * The frozen, using, unused and returnable amounts are set one by one. No setter changes
	 * another amount.
	 */
	public double getNfreezing_amount() {
		return nfreezing_amount;
	}


	public void setNfreezing_amount(double nfreezing_amount) {
		this.nfreezing_amount = nfreezing_amount;
	}


	public double getNusing_amount() {
		return nusing_amount;
	}


	public void setNusing_amount(double nusing_amount) {
		this.nusing_amount = nusing_amount;
	}


	public double getNunused_amount() {
		return nunused_amount;
	}


	public void setNunused_amount(double nunused_amount) {
		this.nunused_amount = nunused_amount;
	}


	public double getNable_return_amount() {
		return nable_return_amount;
	}


	public void setNable_return_amount(double nable_return_amount) {
		this.nable_return_amount = nable_return_amount;
	}


	/**
	 * The seller accessors pass ints through unchanged.
	 */
	public int getNsaller_publish_check() {
		return nsaller_publish_check;
	}


	public void setNsaller_publish_check(int nsaller_publish_check) {
		this.nsaller_publish_check = nsaller_publish_check;
	}


	public int getNsaller_publish_active() {
		return nsaller_publish_active;
	}


	public void setNsaller_publish_active(int nsaller_publish_active) {
		this.nsaller_publish_active = nsaller_publish_active;
	}


	public int getNsaller_check() {
		return nsaller_check;
	}


	public void setNsaller_check(int nsaller_check) {
		this.nsaller_check = nsaller_check;
	}


	public int getNsaller_buy() {
		return nsaller_buy;
	}


	public void setNsaller_buy(int nsaller_buy) {
		this.nsaller_buy = nsaller_buy;
	}


	public int getNsaller_return() {
		return nsaller_return;
	}


	public void setNsaller_return(int nsaller_return) {
		this.nsaller_return = nsaller_return;
	}


	public int getNsaller_right() {
		return nsaller_right;
	}


	public void setNsaller_right(int nsaller_right) {
		this.nsaller_right = nsaller_right;
	}


	public int getNsaller_cancel() {
		return nsaller_cancel;
	}


	public void setNsaller_cancel(int nsaller_cancel) {
		this.nsaller_cancel = nsaller_cancel;
	}


	public int getNsaller_close() {
		return nsaller_close;
	}


	public void setNsaller_close(int nsaller_close) {
		this.nsaller_close = nsaller_close;
	}


	public int getNsaller_delete() {
		return nsaller_delete;
	}


	public void setNsaller_delete(int nsaller_delete) {
		this.nsaller_delete = nsaller_delete;
	}


	public int getNsaller_allow_templates() {
		return nsaller_allow_templates;
	}


	public void setNsaller_allow_templates(int nsaller_allow_templates) {
		this.nsaller_allow_templates = nsaller_allow_templates;
	}


	/**
	 * The buyer accessors mirror the seller ones, each working on its own int.
	 */
	public int getNbuyer_buy() {
		return nbuyer_buy;
	}


	public void setNbuyer_buy(int nbuyer_buy) {
		this.nbuyer_buy = nbuyer_buy;
	}


	public int getNbuyer_check() {
		return nbuyer_check;
	}


	public void setNbuyer_check(int nbuyer_check) {
		this.nbuyer_check = nbuyer_check;
	}


	/**
	 * The name here is the plural rights, unlike getNsaller_right, so callers must use each
	 * spelling as it stands.
	 */
	public int getNbuyer_rights() {
		return nbuyer_rights;
	}


	public void setNbuyer_rights(int nbuyer_rights) {
		this.nbuyer_rights = nbuyer_rights;
	}


	public int getNbuyer_return() {
		return nbuyer_return;
	}


	public void setNbuyer_return(int nbuyer_return) {
		this.nbuyer_return = nbuyer_return;
	}


	public int getNbuyer_cancel() {
		return nbuyer_cancel;
	}


	public void setNbuyer_cancel(int nbuyer_cancel) {
		this.nbuyer_cancel = nbuyer_cancel;
	}


	public int getNbuyer_close() {
		return nbuyer_close;
	}


	public void setNbuyer_close(int nbuyer_close) {
		this.nbuyer_close = nbuyer_close;
	}


	public int getNbuyer_delete() {
		return nbuyer_delete;
	}


	public void setNbuyer_delete(int nbuyer_delete) {
		this.nbuyer_delete = nbuyer_delete;
	}


	public int getNbuyer_allow() {
		return nbuyer_allow;
	}


	public void setNbuyer_allow(int nbuyer_allow) {
		this.nbuyer_allow = nbuyer_allow;
	}


	public int getNbuyer_order() {
		return nbuyer_order;
	}


	public void setNbuyer_order(int nbuyer_order) {
		this.nbuyer_order = nbuyer_order;
	}


	public int getNtotal_saller_publish_products() {
		return ntotal_saller_publish_products;
	}


	/**
	 * The parameter wraps onto a second line only because of its length. The method is a plain
	 * assignment like the others.
	 */
	public void setNtotal_saller_publish_products(
			int ntotal_saller_publish_products) {
		this.ntotal_saller_publish_products = ntotal_saller_publish_products;
	}


	public int getNtotal_saller_orders() {
		return ntotal_saller_orders;
	}


	public void setNtotal_saller_orders(int ntotal_saller_orders) {
		this.ntotal_saller_orders = ntotal_saller_orders;
	}


	public int getNtotal_saller_templates() {
		return ntotal_saller_templates;
	}


	public void setNtotal_saller_templates(int ntotal_saller_templates) {
		this.ntotal_saller_templates = ntotal_saller_templates;
	}


	public int getNtotal_saller_evals() {
		return ntotal_saller_evals;
	}


	public void setNtotal_saller_evals(int ntotal_saller_evals) {
		this.ntotal_saller_evals = ntotal_saller_evals;
	}


	public int getNtotal_saller_eval_orders() {
		return ntotal_saller_eval_orders;
	}


	public void setNtotal_saller_eval_orders(int ntotal_saller_eval_orders) {
		this.ntotal_saller_eval_orders = ntotal_saller_eval_orders;
	}


	public int getNtotal_buyer_orders() {
		return ntotal_buyer_orders;
	}


	public void setNtotal_buyer_orders(int ntotal_buyer_orders) {
		this.ntotal_buyer_orders = ntotal_buyer_orders;
	}


	public int getNtotal_buyer_eval_orders() {
		return ntotal_buyer_eval_orders;
	}


	public void setNtotal_buyer_eval_orders(int ntotal_buyer_eval_orders) {
		this.ntotal_buyer_eval_orders = ntotal_buyer_eval_orders;
	}


	/**
	 * Both score totals default to 0 and accept any int.
	 */
	public int getNtotal_saller_score() {
		return ntotal_saller_score;
	}


	public void setNtotal_saller_score(int ntotal_saller_score) {
		this.ntotal_saller_score = ntotal_saller_score;
	}


	public int getNtotal_buyer_score() {
		return ntotal_buyer_score;
	}


	public void setNtotal_buyer_score(int ntotal_buyer_score) {
		this.ntotal_buyer_score = ntotal_buyer_score;
	}


	public int getNtotal_saller_publish_finish() {
		return ntotal_saller_publish_finish;
	}


	public void setNtotal_saller_publish_finish(int ntotal_saller_publish_finish) {
		this.ntotal_saller_publish_finish = ntotal_saller_publish_finish;
	}


	public int getNtotal_buyer_buy_finish() {
		return ntotal_buyer_buy_finish;
	}


	public void setNtotal_buyer_buy_finish(int ntotal_buyer_buy_finish) {
		this.ntotal_buyer_buy_finish = ntotal_buyer_buy_finish;
	}


	/**
	 * The ninfo1 accessors take and return a double.
	 */
	public double getNinfo1() {
		return ninfo1;
	}


	public void setNinfo1(double ninfo1) {
		this.ninfo1 = ninfo1;
	}


	/**
	 * setNinfo2 takes an int, so passing a double needs a cast that truncates toward zero. For
	 * example, (int) 1.9 stores 1.
	 */
	public int getNinfo2() {
		return ninfo2;
	}


	public void setNinfo2(int ninfo2) {
		this.ninfo2 = ninfo2;
	}


	public double getNinfo3() {
		return ninfo3;
	}


	public void setNinfo3(double ninfo3) {
		this.ninfo3 = ninfo3;
	}


	public double getNinfo4() {
		return ninfo4;
	}


	public void setNinfo4(double ninfo4) {
		this.ninfo4 = ninfo4;
	}


	/**
	 * The account text is returned exactly as passed to setTaobaocount, and is null until it is
	 * set.
	 */
	public String getTaobaocount() {
		return taobaocount;
	}


	public void setTaobaocount(String taobaocount) {
		this.taobaocount = taobaocount;
	}

	 
}
