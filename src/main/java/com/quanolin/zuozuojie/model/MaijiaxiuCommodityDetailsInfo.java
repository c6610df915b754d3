/*
 * Holds the detail record for one activity as thirty-nine private String fields, each with a
 * getter and setter that store and return the value unchanged. Flags, codes, amounts, counts and
 * times all arrive and leave as text. The coded values documented beside the fields are therefore
 * not enforced here, and any other string is kept as given. Every field is null until its setter
 * runs, and the class has no behaviour beyond these accessors.
 */
package com.quanolin.zuozuojie.model;

/**
 * Instances are mutable and unsynchronized, so whoever fills one must finish before handing it to
 * other threads or to readers that expect complete data.
 */
public class MaijiaxiuCommodityDetailsInfo {
	/**
	 * Flag fields such as this one hold codes like "0" or "1" as text, so checks must use equals.
	 * A null field makes a call like is_up_pic.equals("0") throw a NullPointerException, while
	 * "0".equals(is_up_pic) simply returns false.
	 */
	private String is_up_pic;/******///是否允许商家上传截图 0:允许 1:不允许
	private String is_model;/******///是否使用网络模块 0:不使用 1:使用
	private String comment_count;/******///总评论数【我们自己系统的】
	private String model_type;/******///定义模板类型
	private String sreback_city;/******///确认退货时的 退货城市
	private String appbtn_status;/******///任务详情App按钮是否显示 0：不显示 ；1：显示(默认0)
	/**
	 * Nothing here clears or fills norder_id based on any other field; it stays whatever was last
	 * set, and is null by default.
	 */
	private String norder_id; /******///任务详情订单id，只有申请待核实才显示该值
	private String ssaller_tabao_name; /******///卖家淘宝名称
	private String ssaller_taobao_shop; /******///卖家店 铺地址
	private String sact_style ;/******///活动类型 0、免密，1、需买家确定
	private String ntotal_amount ;/******///任务详情活动产品总件数
	private String npub_number ;/******///任务详情任务已发布份数
	private String pkid ;/******///任务详情 活动ID
	/**
	 * sact_mode and sact_platform are plain text, so an unlisted code is stored and returned like
	 * a listed one, and callers must handle it.
	 */
	private String sact_mode ;/******///活动形式 0:立即购买 1:信誉金购买 2、砍价，3、试用
	private String sact_platform  ;/******///活动平台 0:天猫 1:淘宝 2 京东 ，6拼多多，10唯品会，11考拉，12 一淘 13易贝
	private String sact_title  ;/******///活动标题
	/**
	 * The stock, sold and published counts are independent strings. The class never checks that
	 * sold stays within stock and never sums them, so a caller computing remaining stock must
	 * parse both; for example, "10" and "3" give 7 after Integer.parseInt.
	 */
	private String nstorage_number  ;/******///任务详情活动库存量
	private String nsale_number  ;/******///任务详情已售数量
	private String napp_number  ;/******///APP体验数量
	private String sproduct_tkl_url  ;/******///淘宝口令
	private String is_coupon  ;/******///0 无优惠券  ； 1 有优惠券
	/**
	 * spay_amount and sreturn_amount are separate strings with no relation enforced. Converting
	 * them with new BigDecimal keeps decimal values such as "12.50" exact, while parsing to double
	 * can round them.
	 */
	private String spay_amount  ;/******///支付金额
	private String sreturn_amount  ;/******///返还金额
	private String nreward_amount  ;/******///	针对于免密任务，1%免密(无预估结果） 2%、10%免密(有预估结算数据）
	/**
	 * nprobability is stored as text exactly as set. The class applies no default when it is null,
	 * so any default value must come from the caller.
	 */
	private String nprobability  ;/******///中红包概率 （砍价概率、抽奖概率默认为50%）
	private String dresult_hour  ;/******///任务详情结果公布时间
	private String sproduct_url  ;/******///任务详情活动产品URL
	private String sproduct_name  ;/******///详情活动产品名称
	private String sproduct_pic  ;/******///任务详情活动产品图片
	private String is_return  ;/******///任务详情是否免费退货 0 普通货退 1 免费退货
	private String is_video  ;/******///任务详情是否提示商家上传购买截图 0 否 1 是
	private String is_pay_card  ;/******///是否需要平台垫付源卡  0--平台垫付  1--非垫付
	/**
	 * is_pay_hb has the same plain String accessors as the flags around it and is never
	 * interpreted in this class.
	 */
	private String is_pay_hb  ;
	private String is_fine  ;/******///是否精品;1：是（默认）；0：否
	/**
	 * sproduct_pic_list is one String, not a collection, so splitting it into separate images is
	 * up to the caller.
	 */
	private String sproduct_pic_list  ;/******///任务详情图片列表
	private String sproduct_detail  ;/******///任务详情图文详情
	private String srefuse_express  ;/******///任务详情卖家拒绝退货【拒退】的具体原因展示，要循环
	/**
	 * ndeep_recommand_cash is a String like the other amounts and needs parsing before it is used
	 * in arithmetic.
	 */
	private String ndeep_recommand_cash;/******///任务详情深度推荐现金
	/**
	 * sact_verify is stored as given; the class does not derive it from any other field.
	 */
	private String sact_verify;/******///是否认证过【任务申请前是否认证过，传送给后台】


	/**
	 * The accessor pairs mostly follow the field order, with a few exceptions such as sact_mode
	 * after sact_title and is_pay_hb before is_pay_card. The order has no effect, since each pair
	 * touches only its own field.
	 */
	public String getIs_up_pic() {
		return is_up_pic;
	}

	public void setIs_up_pic(String is_up_pic) {
		this.is_up_pic = is_up_pic;
	}

	public String getIs_model() {
		return is_model;
	}

	public void setIs_model(String is_model) {
		this.is_model = is_model;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getModel_type() {
		return model_type;
	}

	public void setModel_type(String model_type) {
		this.model_type = model_type;
	}

	public String getSreback_city() {
		return sreback_city;
	}

	public void setSreback_city(String sreback_city) {
		this.sreback_city = sreback_city;
	}

	public String getAppbtn_status() {
		return appbtn_status;
	}

	public void setAppbtn_status(String appbtn_status) {
		this.appbtn_status = appbtn_status;
	}

	public String getNorder_id() {
		return norder_id;
	}

	public void setNorder_id(String norder_id) {
		this.norder_id = norder_id;
	}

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

	public String getSact_style() {
		return sact_style;
	}

	public void setSact_style(String sact_style) {
		this.sact_style = sact_style;
	}

	public String getNtotal_amount() {
		return ntotal_amount;
	}

	public void setNtotal_amount(String ntotal_amount) {
		this.ntotal_amount = ntotal_amount;
	}

	public String getNpub_number() {
		return npub_number;
	}

	public void setNpub_number(String npub_number) {
		this.npub_number = npub_number;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getSact_platform() {
		return sact_platform;
	}

	public void setSact_platform(String sact_platform) {
		this.sact_platform = sact_platform;
	}

	public String getSact_title() {
		return sact_title;
	}

	public void setSact_title(String sact_title) {
		this.sact_title = sact_title;
	}

	public String getSact_mode() {
		return sact_mode;
	}

	public void setSact_mode(String sact_mode) {
		this.sact_mode = sact_mode;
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

	public String getNapp_number() {
		return napp_number;
	}

	public void setNapp_number(String napp_number) {
		this.napp_number = napp_number;
	}

	public String getSproduct_tkl_url() {
		return sproduct_tkl_url;
	}

	public void setSproduct_tkl_url(String sproduct_tkl_url) {
		this.sproduct_tkl_url = sproduct_tkl_url;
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

	public String getNreward_amount() {
		return nreward_amount;
	}

	public void setNreward_amount(String nreward_amount) {
		this.nreward_amount = nreward_amount;
	}

	public String getNprobability() {
		return nprobability;
	}

	public void setNprobability(String nprobability) {
		this.nprobability = nprobability;
	}

	public String getDresult_hour() {
		return dresult_hour;
	}

	public void setDresult_hour(String dresult_hour) {
		this.dresult_hour = dresult_hour;
	}

	public String getSproduct_url() {
		return sproduct_url;
	}

	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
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

	public String getIs_return() {
		return is_return;
	}

	public void setIs_return(String is_return) {
		this.is_return = is_return;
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

	public String getIs_fine() {
		return is_fine;
	}

	public void setIs_fine(String is_fine) {
		this.is_fine = is_fine;
	}

	public String getSproduct_pic_list() {
		return sproduct_pic_list;
	}

	public void setSproduct_pic_list(String sproduct_pic_list) {
		this.sproduct_pic_list = sproduct_pic_list;
	}

	public String getSproduct_detail() {
		return sproduct_detail;
	}

	public void setSproduct_detail(String sproduct_detail) {
		this.sproduct_detail = sproduct_detail;
	}

	public String getSrefuse_express() {
		return srefuse_express;
	}

	public void setSrefuse_express(String srefuse_express) {
		this.srefuse_express = srefuse_express;
	}

	public String getNdeep_recommand_cash() {
		return ndeep_recommand_cash;
	}

	public void setNdeep_recommand_cash(String ndeep_recommand_cash) {
		this.ndeep_recommand_cash = ndeep_recommand_cash;
	}

	public String getSact_verify() {
		return sact_verify;
	}

	public void setSact_verify(String sact_verify) {
		this.sact_verify = sact_verify;
	}
}
