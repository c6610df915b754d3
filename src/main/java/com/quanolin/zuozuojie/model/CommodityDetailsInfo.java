/*
 * Holds one flat record of string properties describing an activity: the seller and their shop,
 * the activity title with stock and claimed counts, timing and review status, product details,
 * payment and rebate amounts, and the buyer-side search instructions and order state. Every field
 * is a private String reachable only through a matching getX/setX pair, and the class declares no
 * constructor, so a new instance starts with every property null and is filled field by field. No
 * accessor validates, converts or derives anything: each getter returns exactly the reference its
 * setter last stored, and nothing ties one property to another, so any consistency between them is
 * left to callers.
 */
package com.quanolin.zuozuojie.model;

/**
 * With no equals, hashCode or toString of its own, two instances holding identical values are
 * still unequal and print in the default object form, so collections and logs see identity only.
 */
public class CommodityDetailsInfo {
	private String pkid;//主键
	private String nsaller_id;//卖家ID
	private String ssaller_username;//卖家账号
	private String ssaller_taobao_id;//淘宝用户ID
	private String ssaller_tabao_name;//淘宝用户别名
	private String ssaller_taobao_shop;//淘宝店铺
	private String sbuy_way; //购买方式
	private String sact_title;//活动标题
	/**
	 * Although stock and claimed counts are quantities, they are held as strings, so any
	 * comparison or arithmetic, such as checking claimed against stock, must parse them first, and
	 * parsing fails on null or non-numeric text.
	 */
	private String nstorage_number;//库存数量
	private String nsale_number;//已领数量
	/**
	 * Nothing in this class fills the creation or modification stamps; they stay null until a
	 * setter is called.
	 */
	private String dcreate_time;//创建时间
	private String dcreate_person;//创建人
	private String dmodi_time;//修改时间
	private String dmodi_person;//修改人
	private String nstatus;//审核状态
	private String nflow_id;//流程id
	private String spartion_name;//审核人
	private String sproduct_url;//商品详情URL
	private String sproduct_name;//商品名
	private String sproduct_pic;//商品图片
	private String sproduct_detail;//商品详情
	/**
	 * Yes/no style fields such as this one, is_sex, is_age, hasadd and isdetail are strings rather
	 * than booleans, so they can hold null or any text, and a caller testing them must compare
	 * against whatever encoding the rest of the program uses.
	 */
	private String is_coupon;//是否有优惠券
	/**
	 * Start and end times carry no enforced format, so ordering them, for example start before
	 * end, only works if callers store a consistently sortable format.
	 */
	private String dstart_time;//开始时间
	private String dend_time;//结束时间
	private String dactivite_day; //活动日期
	private String ssearch_way;	//搜索方式
	/**
	 * Money amounts are strings too, so sums or differences need an explicit parse, for instance
	 * into BigDecimal, and an empty or null value has to be handled before that.
	 */
	private String spay_amount;	//支付实付
	private String sreturn_amount;//返佣金额
	private String sexpress_com;//快递公司
	private String sreputation;	//获得信誉
	//用来填写订单的字段
	private String order_status;//订单状态
	/**
	 * The search details come as three parallel slots, each a word, page and remark keyed by the
	 * digit suffix; the slots are independent, so slot 2 may be filled while slot 1 is null, and a
	 * fourth slot would need three more fields and six accessors.
	 */
	private String ssearch_word1;
	private String ssearch_page1;
	private String ssearch_remark1;
	private String ssearch_word2;
	private String ssearch_page2;
	private String ssearch_remark2;
	private String ssearch_word3;
	private String ssearch_page3;
	private String ssearch_remark3;
	private String ssearch_pic;
	private String ssearch_ewm;
	
	private String hasadd;//是否添加过
	
	/**
	 * These two values have no link in code to is_sex and is_age; setting one does not set or
	 * clear the other.
	 */
	private String ssex_val;
	private String sage_val;
	
	private String is_sex;
	private String is_age;
	
	
	/**
	 * Accessors follow the getX/setX pattern with the field name's first letter capitalised, so
	 * getIs_sex exposes the property is_sex; renaming a field or its accessor changes the property
	 * name that bean introspection reports.
	 */
	public String getIs_sex() {
		return is_sex;
	}
	public void setIs_sex(String is_sex) {
		this.is_sex = is_sex;
	}
	public String getIs_age() {
		return is_age;
	}
	public void setIs_age(String is_age) {
		this.is_age = is_age;
	}
	public String getSsex_val() {
		return ssex_val;
	}
	public void setSsex_val(String ssex_val) {
		this.ssex_val = ssex_val;
	}
	public String getSage_val() {
		return sage_val;
	}
	public void setSage_val(String sage_val) {
		this.sage_val = sage_val;
	}
	public String getSproduct_url() {
		return sproduct_url;
	}
	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}
	public String getSsearch_word1() {
		return ssearch_word1;
	}
	public void setSsearch_word1(String ssearch_word1) {
		this.ssearch_word1 = ssearch_word1;
	}
	public String getSsearch_page1() {
		return ssearch_page1;
	}
	public void setSsearch_page1(String ssearch_page1) {
		this.ssearch_page1 = ssearch_page1;
	}
	public String getSsearch_remark1() {
		return ssearch_remark1;
	}
	public void setSsearch_remark1(String ssearch_remark1) {
		this.ssearch_remark1 = ssearch_remark1;
	}
	public String getSsearch_word2() {
		return ssearch_word2;
	}
	public void setSsearch_word2(String ssearch_word2) {
		this.ssearch_word2 = ssearch_word2;
	}
	public String getSsearch_page2() {
		return ssearch_page2;
	}
	public void setSsearch_page2(String ssearch_page2) {
		this.ssearch_page2 = ssearch_page2;
	}
	public String getSsearch_remark2() {
		return ssearch_remark2;
	}
	public void setSsearch_remark2(String ssearch_remark2) {
		this.ssearch_remark2 = ssearch_remark2;
	}
	public String getSsearch_word3() {
		return ssearch_word3;
	}
	public void setSsearch_word3(String ssearch_word3) {
		this.ssearch_word3 = ssearch_word3;
	}
	public String getSsearch_page3() {
		return ssearch_page3;
	}
	public void setSsearch_page3(String ssearch_page3) {
		this.ssearch_page3 = ssearch_page3;
	}
	public String getSsearch_remark3() {
		return ssearch_remark3;
	}
	public void setSsearch_remark3(String ssearch_remark3) {
		this.ssearch_remark3 = ssearch_remark3;
	}
	public String getSsearch_pic() {
		return ssearch_pic;
	}
	public void setSsearch_pic(String ssearch_pic) {
		this.ssearch_pic = ssearch_pic;
	}
	public String getSsearch_ewm() {
		return ssearch_ewm;
	}
	public void setSsearch_ewm(String ssearch_ewm) {
		this.ssearch_ewm = ssearch_ewm;
	}
	public String getHasadd() {
		return hasadd;
	}
	public void setHasadd(String hasadd) {
		this.hasadd = hasadd;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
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
	 * This accessor pair keeps the field's exact spelling, which differs by one letter from the
	 * neighbouring ssaller_taobao_id and ssaller_taobao_shop, so code that looks the property up
	 * by name must use this spelling.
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
	public String getSact_title() {
		return sact_title;
	}
	public void setSact_title(String sact_title) {
		this.sact_title = sact_title;
	}
	public String getNstorage_number() {
		return nstorage_number;
	}
	public void setNstorage_number(String nstorage_number) {
		this.nstorage_number = nstorage_number;
	}
	public String getNsale_number() {
		return nsale_number;
	}
	public void setNsale_number(String nsale_number) {
		this.nsale_number = nsale_number;
	}
	public String getDcreate_time() {
		return dcreate_time;
	}
	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}
	public String getDcreate_person() {
		return dcreate_person;
	}
	public void setDcreate_person(String dcreate_person) {
		this.dcreate_person = dcreate_person;
	}
	public String getDmodi_time() {
		return dmodi_time;
	}
	public void setDmodi_time(String dmodi_time) {
		this.dmodi_time = dmodi_time;
	}
	public String getDmodi_person() {
		return dmodi_person;
	}
	public void setDmodi_person(String dmodi_person) {
		this.dmodi_person = dmodi_person;
	}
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
	public String getIs_coupon() {
		return is_coupon;
	}
	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}
	public String getDstart_time() {
		return dstart_time;
	}
	public void setDstart_time(String dstart_time) {
		this.dstart_time = dstart_time;
	}
	public String getDend_time() {
		return dend_time;
	}
	public void setDend_time(String dend_time) {
		this.dend_time = dend_time;
	}
	public String getSbuy_way() {
		return sbuy_way;
	}
	public void setSbuy_way(String sbuy_way) {
		this.sbuy_way = sbuy_way;
	}
	public String getDactivite_day() {
		return dactivite_day;
	}
	public void setDactivite_day(String dactivite_day) {
		this.dactivite_day = dactivite_day;
	}
	public String getSsearch_way() {
		return ssearch_way;
	}
	public void setSsearch_way(String ssearch_way) {
		this.ssearch_way = ssearch_way;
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
	public String getSproduct_detail() {
		return sproduct_detail;
	}
	public void setSproduct_detail(String sproduct_detail) {
		this.sproduct_detail = sproduct_detail;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	/**
	 * These accessors refer to is_pay_hb and is_pay_card, declared further down; Java lets methods
	 * use a field declared after them, so the member order here has no effect.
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
	private String is_pay_hb;//是否使用红包
	private String is_pay_card;//是否使用卡券
	
	private String isdetail;//是否详细
	
	public String getIsdetail() {
		return isdetail;
	}
	public void setIsdetail(String isdetail) {
		this.isdetail = isdetail;
	}
	/**
	 * sext12 is the only extension-style field in this class; like the rest, it is returned as
	 * stored with no check on its content.
	 */
	private String sext12;//印象图
	public String getSext12() {
		return sext12;
	}
	public void setSext12(String sext12) {
		this.sext12 = sext12;
	}

}
