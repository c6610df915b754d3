/*
 * Holds one order record as a flat set of private String fields, each reached only through a
 * matching get/set pair with no validation, conversion or derived value. Every field is a String,
 * including those named like ids, amounts, times and flags, so parsing, arithmetic, comparison and
 * null handling fall to the code that fills or reads the object. A new instance has every field
 * null until its setter runs, and a later set simply overwrites the earlier value. Accessor names
 * are built from the exact field spellings, so bean tooling that maps by property name sees names
 * such as sorder_num or ssaller_tabao_name.
 */
package com.quanolin.zuozuojie.model;

/**
 * 订单
 * 
 */
public class OrderInfo {

	/**
	 * Several fields are declared per statement and all share the private String type; the
	 * grouping has no effect on behaviour, and each name still needs its own get/set pair below,
	 * which is the only way other classes reach it.
	 */
	private String dmodi_time, spartion_name, dcreate_time, nstatus,
			pkid, nflow_id, istousu,iscanreport;
	/**
	 * These values stay as text. A caller that wants to add the values in npay_amount and
	 * nreturn_amount must parse both itself, and a null or blank string reaches that caller
	 * unchanged.
	 */
	private String sorder_num, nsaller_id, ssaller_username, ssaller_taobao_id,
			ssaller_tabao_name, ssaller_taobao_shop, nbuyer_id,
			sbuyer_username, sbuyer_taobao_id, sbuyer_taobao_name, scoupon_url,
			npay_amount, nreturn_amount, nsys_cash, ntotal_amount;
	/**
	 * The comment texts and ddeal_time are stored exactly as given; no trimming, length limit or
	 * date format is enforced here.
	 */
	private String nbuyer_comment_level, sbuyer_comment, ssaller_comment,
			ssystem_comment, ddeal_time, sact_title;
	/**
	 * The is_ fields are strings rather than booleans, so what counts as set or unset depends
	 * entirely on the values callers write, and null is a further state separate from any written
	 * value.
	 */
	private String ntask_id, sbuy_way, is_remind_check, is_remind_return,
			dremind_time, is_right, is_right_buyer, is_right_saller,
			is_saller_success, is_coupon;
	private String sproduct_name, sproduct_url, sproduct_pic, sexpress_com,
			sreputation;
	private String ssearch_way;

	/**
	 * is_pay_hb and is_pay_card follow the same string-flag pattern; their accessors sit directly
	 * below rather than with the rest, which has no effect on behaviour.
	 */
	private String is_pay_hb , is_pay_card;

	/**
	 * Under JavaBeans naming this getter maps to a property called is_pay_hb, because only the get
	 * prefix is stripped. It is not treated as an is-style boolean getter because it returns
	 * String.
	 */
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

	/**
	 * Java allows fields anywhere in a class body, so declaring these after some accessors changes
	 * nothing. A property lookup must use the exact spelling sevel_up_stataus, which is the
	 * spelling both the field and its accessors use.
	 */
	private String sevel_up_stataus, devel_up_time, colnum, spush_remark, staobao_order_num;

	public String getSpush_remark() {
		return spush_remark;
	}

	public void setSpush_remark(String spush_remark) {
		this.spush_remark = spush_remark;
	}

	public String getStaobao_order_num() {
		return staobao_order_num;
	}

	public void setStaobao_order_num(String staobao_order_num) {
		this.staobao_order_num = staobao_order_num;
	}

	public String getIstousu() {
		return istousu;
	}

	public void setIstousu(String istousu) {
		this.istousu = istousu;
	}

	/**
	 * The class gives sext1 to sext5 no meaning of its own; whatever they hold is decided entirely
	 * by the code that sets them.
	 */
	private String sext1, sext2, sext3, sext4, sext5;

	private String complainId; // 投诉id值

	/**
	 * Returns the stored reference as it is, so a caller that never set pkid gets null.
	 */
	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	/**
	 * sorder_num and staobao_order_num are separate fields with separate accessors; setting one
	 * never updates the other.
	 */
	public String getSorder_num() {
		return sorder_num;
	}

	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}

	public String getNtask_id() {
		return ntask_id;
	}

	public void setNtask_id(String ntask_id) {
		this.ntask_id = ntask_id;
	}

	public String getDdeal_time() {
		return ddeal_time;
	}

	public void setDdeal_time(String ddeal_time) {
		this.ddeal_time = ddeal_time;
	}

	public String getNsaller_id() {
		return nsaller_id;
	}

	public void setNsaller_id(String nsaller_id) {
		this.nsaller_id = nsaller_id;
	}

	public String getSsaller_username() {
		return ssaller_username;
	}

	public void setSsaller_username(String ssaller_username) {
		this.ssaller_username = ssaller_username;
	}

	public String getSsaller_taobao_id() {
		return ssaller_taobao_id;
	}

	public void setSsaller_taobao_id(String ssaller_taobao_id) {
		this.ssaller_taobao_id = ssaller_taobao_id;
	}

	/**
	 * The property name derived from this getter is ssaller_tabao_name, so renaming either the
	 * field or the accessor changes the name that any property-based mapping must use.
	 */
	public String getSsaller_tabao_name() {
		return ssaller_tabao_name;
	}

	public void setSsaller_tabao_name(String ssaller_tabao_name) {
		this.ssaller_tabao_name = ssaller_tabao_name;
	}

	public String getSsaller_taobao_shop() {
		return ssaller_taobao_shop;
	}

	public void setSsaller_taobao_shop(String ssaller_taobao_shop) {
		this.ssaller_taobao_shop = ssaller_taobao_shop;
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

	public String getSbuyer_taobao_id() {
		return sbuyer_taobao_id;
	}

	public void setSbuyer_taobao_id(String sbuyer_taobao_id) {
		this.sbuyer_taobao_id = sbuyer_taobao_id;
	}

	public String getSbuyer_taobao_name() {
		return sbuyer_taobao_name;
	}

	public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
		this.sbuyer_taobao_name = sbuyer_taobao_name;
	}

	public String getSact_title() {
		return sact_title;
	}

	public void setSact_title(String sact_title) {
		this.sact_title = sact_title;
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

	public String getSproduct_url() {
		return sproduct_url;
	}

	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}

	public String getIs_coupon() {
		return is_coupon;
	}

	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}

	public String getScoupon_url() {
		return scoupon_url;
	}

	public void setScoupon_url(String scoupon_url) {
		this.scoupon_url = scoupon_url;
	}

	/**
	 * The amount accessors pass strings straight through, so a value set as "12.50" comes back as
	 * exactly "12.50", formatting included; no rounding or scaling happens here.
	 */
	public String getNpay_amount() {
		return npay_amount;
	}

	public void setNpay_amount(String npay_amount) {
		this.npay_amount = npay_amount;
	}

	public String getNreturn_amount() {
		return nreturn_amount;
	}

	public void setNreturn_amount(String nreturn_amount) {
		this.nreturn_amount = nreturn_amount;
	}

	public String getNsys_cash() {
		return nsys_cash;
	}

	public void setNsys_cash(String nsys_cash) {
		this.nsys_cash = nsys_cash;
	}

	public String getNtotal_amount() {
		return ntotal_amount;
	}

	public void setNtotal_amount(String ntotal_amount) {
		this.ntotal_amount = ntotal_amount;
	}

	public String getSbuy_way() {
		return sbuy_way;
	}

	public void setSbuy_way(String sbuy_way) {
		this.sbuy_way = sbuy_way;
	}

	public String getSexpress_com() {
		return sexpress_com;
	}

	public void setSexpress_com(String sexpress_com) {
		this.sexpress_com = sexpress_com;
	}

	public String getSreputation() {
		return sreputation;
	}

	public void setSreputation(String sreputation) {
		this.sreputation = sreputation;
	}

	/**
	 * nbuyer_comment_level is kept as text, so any range or level check belongs to the caller.
	 */
	public String getNbuyer_comment_level() {
		return nbuyer_comment_level;
	}

	public void setNbuyer_comment_level(String nbuyer_comment_level) {
		this.nbuyer_comment_level = nbuyer_comment_level;
	}

	public String getSbuyer_comment() {
		return sbuyer_comment;
	}

	public void setSbuyer_comment(String sbuyer_comment) {
		this.sbuyer_comment = sbuyer_comment;
	}

	public String getSsaller_comment() {
		return ssaller_comment;
	}

	public void setSsaller_comment(String ssaller_comment) {
		this.ssaller_comment = ssaller_comment;
	}

	public String getSsystem_comment() {
		return ssystem_comment;
	}

	public void setSsystem_comment(String ssystem_comment) {
		this.ssystem_comment = ssystem_comment;
	}

	public String getIs_remind_check() {
		return is_remind_check;
	}

	public void setIs_remind_check(String is_remind_check) {
		this.is_remind_check = is_remind_check;
	}

	public String getIs_remind_return() {
		return is_remind_return;
	}

	public void setIs_remind_return(String is_remind_return) {
		this.is_remind_return = is_remind_return;
	}

	public String getDremind_time() {
		return dremind_time;
	}

	public void setDremind_time(String dremind_time) {
		this.dremind_time = dremind_time;
	}

	/**
	 * is_right, is_right_buyer and is_right_saller are three independent fields; setting one does
	 * not update the others.
	 */
	public String getIs_right() {
		return is_right;
	}

	public void setIs_right(String is_right) {
		this.is_right = is_right;
	}

	public String getIs_right_buyer() {
		return is_right_buyer;
	}

	public void setIs_right_buyer(String is_right_buyer) {
		this.is_right_buyer = is_right_buyer;
	}

	public String getIs_right_saller() {
		return is_right_saller;
	}

	public void setIs_right_saller(String is_right_saller) {
		this.is_right_saller = is_right_saller;
	}

	public String getIs_saller_success() {
		return is_saller_success;
	}

	public void setIs_saller_success(String is_saller_success) {
		this.is_saller_success = is_saller_success;
	}

	/**
	 * dcreate_time and dmodi_time are independent strings; nothing here keeps them in order or
	 * checks their format.
	 */
	public String getDcreate_time() {
		return dcreate_time;
	}

	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}

	public String getDmodi_time() {
		return dmodi_time;
	}

	public void setDmodi_time(String dmodi_time) {
		this.dmodi_time = dmodi_time;
	}

	/**
	 * Because nstatus is a String, comparing it to a status value needs equals rather than ==, and
	 * a null check first if the setter may not have run.
	 */
	public String getNstatus() {
		return nstatus;
	}

	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}

	public String getNflow_id() {
		return nflow_id;
	}

	public void setNflow_id(String nflow_id) {
		this.nflow_id = nflow_id;
	}

	public String getSpartion_name() {
		return spartion_name;
	}

	public void setSpartion_name(String spartion_name) {
		this.spartion_name = spartion_name;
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

	public String getSsearch_way() {
		return ssearch_way;
	}

	public void setSsearch_way(String ssearch_way) {
		this.ssearch_way = ssearch_way;
	}

	public String getDevel_up_time() {
		return devel_up_time;
	}

	public void setDevel_up_time(String devel_up_time) {
		this.devel_up_time = devel_up_time;
	}

	public String getSevel_up_stataus() {
		return sevel_up_stataus;
	}

	public void setSevel_up_stataus(String sevel_up_stataus) {
		this.sevel_up_stataus = sevel_up_stataus;
	}

	public String getColnum() {
		return colnum;
	}

	public void setColnum(String colnum) {
		this.colnum = colnum;
	}

	/**
	 * iscanreport and istousu are string flags like the is_ fields but without the underscore, so
	 * their bean property names are exactly iscanreport and istousu.
	 */
	public String getIscanreport() {
		return iscanreport;
	}

	public void setIscanreport(String iscanreport) {
		this.iscanreport = iscanreport;
	}

	/**
	 * complainId is the only field name with an uppercase letter, and the property derived from
	 * getComplainId is complainId.
	 */
	public String getComplainId() {
		return complainId;
	}

	public void setComplainId(String complainId) {
		this.complainId = complainId;
	}

}
