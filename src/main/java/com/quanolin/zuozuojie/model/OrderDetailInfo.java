/*
 * Holds one order record as plain text fields, covering the order and task ids, the seller and
 * buyer accounts, product and coupon data, amounts, comments, reminder and dispute flags, and the
 * search steps and pictures. Every field is a String, set and read through a matching getter and
 * setter pair. No method parses, validates or relates one field to another. No call order is
 * needed, and any field not yet set reads as null.
 */
package com.quanolin.zuozuojie.model;

/**
 * A mutable bean with only the implicit no-argument constructor. It does not override equals,
 * hashCode or toString, so two instances with the same pkid are still unequal and work as map keys
 * only by identity.
 */
public class OrderDetailInfo {

	/**
	 * pkid, sorder_num and ntask_id are three separate identifiers. The class does not tie any one
	 * of them to another, so keeping them consistent is up to whoever fills the object.
	 */
	private String pkid;// 拍手任务id
	private String sorder_num;// 订单编号
	private String ntask_id;// 任务Id
	/**
	 * Time values such as ddeal_time, dremind_time, dcreate_time and dmodi_time are stored as raw
	 * text. No format is enforced here, so sorting them as strings is only chronological if every
	 * writer uses the same fixed-width pattern.
	 */
	private String ddeal_time;
	private String nsaller_id;// 卖手id
	private String ssaller_username;// 卖手账户
	private String ssaller_taobao_id;// 卖手旺旺id
	private String ssaller_tabao_name;// 卖手淘宝帐号
	private String ssaller_taobao_shop;// 卖手网店名
	private String nbuyer_id;// 买手id
	private String sbuyer_username;// 买手账户
	private String sbuyer_taobao_id;// 买手旺旺id
	private String sbuyer_taobao_name;// 买手淘宝帐号
	private String sact_title;// 活动名称
	private String sproduct_name;// 产品名称
	/**
	 * The explicit null is the same as the default for a String field. It does not change
	 * behaviour, and getSproduct_pic still returns null until setSproduct_pic is called.
	 */
	private String sproduct_pic = null;// 产品图片
	private String sproduct_url;// 产品详情链接
	/**
	 * Flag fields with the is_ prefix are Strings, not booleans. No allowed values are fixed here,
	 * so null, an empty string and any other text are all distinct states a reader must handle.
	 */
	private String is_coupon;// 是否优惠券
	private String scoupon_url;// 优惠券链接
	/**
	 * The amount fields npay_amount, nreturn_amount, nsys_cash and ntotal_amount are text. Nothing
	 * checks that the total matches the parts. Comparing them as strings is lexicographic, so
	 * "100" sorts before "20".
	 */
	private String npay_amount;// 付款金额
	private String nreturn_amount;// 返款金额
	private String nsys_cash;
	private String ntotal_amount;// 订单总金额
	private String sbuy_way;// 购买方式
	private String sexpress_com;// 快递公司
	private String sreputation;
	private String nbuyer_comment_level;// 买家评级
	private String sbuyer_comment;// 买家评语
	private String ssaller_comment;// 卖家评语
	private String ssystem_comment;// 系统评语
	/**
	 * The two reminder flags and dremind_time are set independently. Setting a flag does not
	 * update the reminder time, and the reverse is also true.
	 */
	private String is_remind_check;// 是否提醒好评
	private String is_remind_return;// 是否提醒返款
	private String dremind_time;// 最后提醒时间
	/**
	 * The overall, buyer and seller dispute states and the success flag are four unrelated fields.
	 * The object will happily hold combinations that contradict each other.
	 */
	private String is_right;// 维权状态
	private String is_right_buyer;// 买家维权状态
	private String is_right_saller;// 商家维权状态
	private String is_saller_success;// 是否维权成功
	private String dcreate_time;// 拍手任务创建时间
	private String dmodi_time;// 拍手任务修改时间
	private String nstatus;// 拍手状态
	private String nflow_id;// 拍手流程Id
	private String spartion_name;
	/**
	 * sext1 to sext5 have no meaning assigned anywhere in this class. They are stored and returned
	 * unchanged like every other field.
	 */
	private String sext1;
	private String sext2;
	private String sext3;
	private String sext4;
	private String sext5;
	private String ssearch_way;// 搜索方式
	/**
	 * fxtime and wqtime carry no unit or format in this class. Whether they hold a duration or a
	 * point in time is not fixed by the code.
	 */
	private String fxtime;// 防悔时间
	private String wqtime;// 维权时间
	private String is_pay_hb;// 是否已付红包
	private String is_pay_card;// 是否已付礼品卡
	private String sproduct_detail;
	private String sact_picsStr;
	private String ssearch_picStr;// 搜索图片
	/**
	 * The three search words pair with the three remarks by number only. They are fixed slots
	 * rather than a list, so a fourth step would need new fields and accessors.
	 */
	private String ssearch_word1;// 搜索流程1
	private String ssearch_word2;// 搜索流程2
	private String ssearch_word3;// 搜索流程3
	private String ssearch_remark1;// 备注1
	private String ssearch_remark2;// 备注2
	private String ssearch_remark3;// 备注3
	private String ssearch_ewm;// 搜索二维码
	private String is_look_coupon;// 是否可以查看优惠券
	private String sevel_up_stataus;
	/**
	 * complainId and istousu are independent. The object can record a complaint id while the
	 * complaint flag still reads null, or the other way round.
	 */
	private String complainId;// 维权五要素Id
	private String istousu;// 是否投诉过

	private String gbtime;
	/**
	 * Returns the stored reference as is. The result is null until setGbtime has been called.
	 */
	public String getGbtime() {
		return gbtime;
	}
	/**
	 * Overwrites without any check. Passing null clears the value.
	 */
	public void setGbtime(String gbtime) {
		this.gbtime = gbtime;
	}

	/**
	 * 推送备注
	 */
	private String spush_remark;

	/**
	 * Returns the push remark, or null if it was never set.
	 */
	public String getSpush_remark() {
		return spush_remark;
	}

	public void setSpush_remark(String spush_remark) {
		this.spush_remark = spush_remark;
	}

	/**
	 * 淘宝订单号
	 */
	private String staobao_order_num;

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
	 * pkid plays no part in equality because equals is not overridden. Two objects with the same
	 * pkid are different map keys.
	 */
	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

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

	/**
	 * Returns null for a fresh object, which matches the explicit initializer on the field.
	 */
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
	 * The amount comes back as the exact text that was stored. Arithmetic needs a parse such as
	 * new BigDecimal(value), which throws on null or non-numeric text.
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

	/**
	 * Stores the total without comparing it to the pay or return amounts.
	 */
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

	public String getNstatus() {
		return nstatus;
	}

	/**
	 * nstatus is free text. No transition rule or allowed set of values is checked when it is
	 * replaced.
	 */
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

	/**
	 * Hands back fxtime exactly as stored. Any unit conversion has to happen in the caller.
	 */
	public String getFxtime() {
		return fxtime;
	}

	public void setFxtime(String fxtime) {
		this.fxtime = fxtime;
	}

	public String getWqtime() {
		return wqtime;
	}

	public void setWqtime(String wqtime) {
		this.wqtime = wqtime;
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

	public String getSproduct_detail() {
		return sproduct_detail;
	}

	public void setSproduct_detail(String sproduct_detail) {
		this.sproduct_detail = sproduct_detail;
	}

	public String getSsearch_word1() {
		return ssearch_word1;
	}

	public void setSsearch_word1(String ssearch_word1) {
		this.ssearch_word1 = ssearch_word1;
	}

	public String getSsearch_word2() {
		return ssearch_word2;
	}

	public void setSsearch_word2(String ssearch_word2) {
		this.ssearch_word2 = ssearch_word2;
	}

	public String getSsearch_word3() {
		return ssearch_word3;
	}

	public void setSsearch_word3(String ssearch_word3) {
		this.ssearch_word3 = ssearch_word3;
	}

	public String getSsearch_remark1() {
		return ssearch_remark1;
	}

	public void setSsearch_remark1(String ssearch_remark1) {
		this.ssearch_remark1 = ssearch_remark1;
	}

	public String getSsearch_remark2() {
		return ssearch_remark2;
	}

	public void setSsearch_remark2(String ssearch_remark2) {
		this.ssearch_remark2 = ssearch_remark2;
	}

	public String getSsearch_remark3() {
		return ssearch_remark3;
	}

	public void setSsearch_remark3(String ssearch_remark3) {
		this.ssearch_remark3 = ssearch_remark3;
	}

	/**
	 * This getter sits apart from its setter, with the ssearch_ewm pair placed between them.
	 * Member order has no effect on behaviour.
	 */
	public String getSact_picsStr() {
		return sact_picsStr;
	}

	public String getSsearch_ewm() {
		return ssearch_ewm;
	}

	public void setSsearch_ewm(String ssearch_ewm) {
		this.ssearch_ewm = ssearch_ewm;
	}

	/**
	 * Replaces the whole picture string in one step. Nothing in this class splits it or merges it
	 * with an existing value.
	 */
	public void setSact_picsStr(String sact_picsStr) {
		this.sact_picsStr = sact_picsStr;
	}

	public String getSsearch_picStr() {
		return ssearch_picStr;
	}

	public void setSsearch_picStr(String ssearch_picStr) {
		this.ssearch_picStr = ssearch_picStr;
	}

	public String getIs_look_coupon() {
		return is_look_coupon;
	}

	public void setIs_look_coupon(String is_look_coupon) {
		this.is_look_coupon = is_look_coupon;
	}

	/**
	 * Under JavaBeans naming, the property name comes from the accessor names. Renaming this
	 * getter or its setter therefore changes the name that bean-based mapping sees, even if the
	 * field name stays the same.
	 */
	public String getSevel_up_stataus() {
		return sevel_up_stataus;
	}

	public void setSevel_up_stataus(String sevel_up_stataus) {
		this.sevel_up_stataus = sevel_up_stataus;
	}

	/**
	 * Returns the complaint id with no check against istousu. The two values can disagree.
	 */
	public String getComplainId() {
		return complainId;
	}

	/**
	 * Accepts any text, or null, and does not update istousu.
	 */
	public void setComplainId(String complainId) {
		this.complainId = complainId;
	}

}
