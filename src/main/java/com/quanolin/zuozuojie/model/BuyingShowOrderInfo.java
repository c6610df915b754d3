/*
 * Holds one record of string values as a mutable JavaBean, with a private field and a public
 * getter and setter for each. No method reads or changes any field but its own, so the values obey
 * no rules between them: a status code and its text, or a paid and a returned amount, can
 * disagree. Every field starts as null and stays null until its setter runs. Nothing is parsed,
 * trimmed or checked on the way in or out. The class has no equals, hashCode or toString of its
 * own, so two objects holding the same values still compare unequal.
 */
package com.quanolin.zuozuojie.model;

/**
 * The implicit no-argument constructor is the only way to build one, so filling code must call the
 * setters one by one. A half-filled object is valid as far as this class is concerned.
 */
public class BuyingShowOrderInfo {
	/**
	 * The key is kept as text, and nothing here ensures it is set, numeric or unique.
	 */
	private String pkid;
	private String dcreate_time;
	private String nshow_id;
	private String sact_platform;
	private String sorder_num;
	private String sact_title;
	private String ssaller_tabao_name;
	private String sproduct_name;
	private String sproduct_pic;
	private String is_coupon;
	/**
	 * Amounts are strings, so any arithmetic needs parsing by the caller. For example,
	 * setSpay_amount("12.50") makes getSpay_amount return "12.50" exactly, with no rounding, and
	 * an empty or non-numeric value is stored just the same.
	 */
	private String spay_amount;
	private String sreturn_amount;
	/**
	 * The code in nstatus and the text in status_str are set separately, and setting one leaves
	 * the other as it was.
	 */
	private String nstatus;
	private String is_return;
	private String noriginal_naction_id;
	private String is_model;
	private String dbuyer_evel_up_stataus;
	private String dbuyer_return_up_stataus;
	private String dresult_hour;
	private String staobao_order_num;
	private String spush_remark;
	private String status_str;
	/**
	 * Flag-like fields are strings, so "1", "true" and "" are all accepted alike, and the code
	 * that sets and reads them must agree on the form.
	 */
	private String is_pay_hb;
	private String is_pay_card;
	private String is_video;
	private String is_up_pic;
	private String colnum;
	private String istousu;
	private String model_type;
	private String iseveltime;
	private String kj_time;

	/**
	 * Accessor names keep the field's underscores, so JavaBeans introspection sees a property
	 * named is_up_pic. Because the type is String, there is no isXxx boolean getter.
	 */
	public String getIs_up_pic() {
		return is_up_pic;
	}

	public void setIs_up_pic(String is_up_pic) {
		this.is_up_pic = is_up_pic;
	}

	public String getIseveltime() {
		return iseveltime;
	}

	public void setIseveltime(String iseveltime) {
		this.iseveltime = iseveltime;
	}

	public String getModel_type() {
		return model_type;
	}

	public void setModel_type(String model_type) {
		this.model_type = model_type;
	}

	/**
	 * Declared among the accessors, but otherwise a field like the rest, with its own getter and
	 * setter just below.
	 */
	private String report;

	public String getIs_model() {
		return is_model;
	}

	public void setIs_model(String is_model) {
		this.is_model = is_model;
	}

	public String getIstousu() {
		return istousu;
	}

	public void setIstousu(String istousu) {
		this.istousu = istousu;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getDcreate_time() {
		return dcreate_time;
	}

	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}

	public String getNshow_id() {
		return nshow_id;
	}

	public void setNshow_id(String nshow_id) {
		this.nshow_id = nshow_id;
	}

	public String getSact_platform() {
		return sact_platform;
	}

	public void setSact_platform(String sact_platform) {
		this.sact_platform = sact_platform;
	}

	public String getSorder_num() {
		return sorder_num;
	}

	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}

	public String getSact_title() {
		return sact_title;
	}

	public void setSact_title(String sact_title) {
		this.sact_title = sact_title;
	}

	public String getSsaller_tabao_name() {
		return ssaller_tabao_name;
	}

	public void setSsaller_tabao_name(String ssaller_tabao_name) {
		this.ssaller_tabao_name = ssaller_tabao_name;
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

	public String getIs_coupon() {
		return is_coupon;
	}

	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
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

	public String getNstatus() {
		return nstatus;
	}

	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}

	public String getIs_return() {
		return is_return;
	}

	public void setIs_return(String is_return) {
		this.is_return = is_return;
	}

	public String getNoriginal_naction_id() {
		return noriginal_naction_id;
	}

	public void setNoriginal_naction_id(String noriginal_naction_id) {
		this.noriginal_naction_id = noriginal_naction_id;
	}

	public String getDbuyer_evel_up_stataus() {
		return dbuyer_evel_up_stataus;
	}

	public void setDbuyer_evel_up_stataus(String dbuyer_evel_up_stataus) {
		this.dbuyer_evel_up_stataus = dbuyer_evel_up_stataus;
	}

	public String getDbuyer_return_up_stataus() {
		return dbuyer_return_up_stataus;
	}

	public void setDbuyer_return_up_stataus(String dbuyer_return_up_stataus) {
		this.dbuyer_return_up_stataus = dbuyer_return_up_stataus;
	}

	public String getDresult_hour() {
		return dresult_hour;
	}

	public void setDresult_hour(String dresult_hour) {
		this.dresult_hour = dresult_hour;
	}

	public String getStaobao_order_num() {
		return staobao_order_num;
	}

	public void setStaobao_order_num(String staobao_order_num) {
		this.staobao_order_num = staobao_order_num;
	}

	public String getSpush_remark() {
		return spush_remark;
	}

	public void setSpush_remark(String spush_remark) {
		this.spush_remark = spush_remark;
	}

	public String getIs_pay_hb() {
		return is_pay_hb;
	}

	public void setIs_pay_hb(String is_pay_hb) {
		this.is_pay_hb = is_pay_hb;
	}

	public String getIs_pay_card() {
		return is_pay_card;
	}

	public void setIs_pay_card(String is_pay_card) {
		this.is_pay_card = is_pay_card;
	}

	public String getIs_video() {
		return is_video;
	}

	public void setIs_video(String is_video) {
		this.is_video = is_video;
	}

	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}

	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

	/**
	 * This is the last accessor pair. A new field needs both accessors named the same underscore
	 * way, so that the bean property name matches the field.
	 */
	public String getKj_time() {
		return kj_time;
	}

	public void setKj_time(String kj_time) {
		this.kj_time = kj_time;
	}
}
