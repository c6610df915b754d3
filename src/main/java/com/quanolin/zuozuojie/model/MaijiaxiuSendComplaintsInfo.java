/*
 * Carries one complaint record between layers as a flat set of string fields, each read and
 * written only through its own getter and setter pair. No method derives, checks or converts a
 * value, so ids, counts, times, amounts and flags all stay text and callers must parse and compare
 * them themselves. Each field starts as null and stays null until its setter runs, and the setters
 * can be called in any order. Seller and buyer each appear as an id plus two name fields that are
 * stored on their own, and nothing here keeps them in step.
 */
package com.quanolin.zuozuojie.model;

/**
 * Mutable bean whose implicit no-argument constructor lets a framework create it empty and then
 * fill it through the setters. It overrides neither equals nor hashCode, so two instances holding
 * the same pkid are still different objects in sets and maps.
 */
public class MaijiaxiuSendComplaintsInfo {
	/**
	 * Held as text, so a check against these codes must compare the string "2" rather than the int
	 * 2; a null value means the setter was never called.
	 */
	private String model_type;	//	"商品乐权限&举报权限","1" 商品权限，"2" 店家权限， "3" 举报权限
	/**
	 * A flag kept as a string, not a boolean: a caller should compare it with "true" and treat
	 * null as unset.
	 */
	private String is_model;	//	true 是模式 flase 非模式
	/**
	 * Stored apart from scomplain_num and sorder_num; all three are independent strings and no
	 * setter updates another.
	 */
	private String pkid;	//	投诉主键
	private String scomplain_num;	//	投诉编号
	private String sorder_num;	//	订单编号
	private String nsaller_id;	//	商家id
	private String ssaller_username;  //	B商家ID
	private String ssaller_tabao_name;	//	B商家名(旺旺)
	private String nbuyer_id;	//	买手id M
	private String sbuyer_username;  //	M买手ID
	private String sbuyer_taobao_name;	//	M买手名(旺旺)
	/**
	 * The time is text in whatever format the caller supplies, so sorting by string is only right
	 * when every value uses the same zero-padded layout; for example "9:00" sorts after "10:00" as
	 * text.
	 */
	private String  dcomplain_time;	//	投诉时间
	private String scomplain_reason;	//	举报原因
	private String scomplain_rrmark;	//	举报备注(客户说的话)
	/**
	 * Another text flag; an unset record returns null here, not "false".
	 */
	private String is_success;	//	是否举报成功 M
	/**
	 * A count kept as a string, so it must be parsed before any arithmetic, and a record that was
	 * never filled returns null rather than "0".
	 */
	private String nmsg_count;	//	未读消息数
	private String dcheck_time;	//	审核时间
	/**
	 * Holds the current status, while noriginal_status keeps the earlier one; setting either
	 * leaves the other unchanged.
	 */
	private String nstatus;	//	举报状态  M
	private String nflow_id;	//	流程id
	private String spartion_name;	//	流程环节描述 M
	/**
	 * Only changes when its own setter is called; updating nstatus does not copy the old value
	 * here.
	 */
	private String noriginal_status;	//	举报之前的状态
	private String sext1;	//	扩展字段
	private String sext2;	//	扩展字段
	private String sext3;	//	扩展字段
	private String sext4;	//	扩展字段
	private String sext5;	//	扩展字段
	private String sext6;	//	扩展字段
	private String sext7;	//	扩展字段
	private String sext8;	//	扩展字段
	private String norder_id;	//	订单id
	/**
	 * A number of hours kept as text; it must be parsed before it can be compared with a time
	 * span.
	 */
	private String   nsaller_deal_hour;	//	商家审核时间
	private String sadmin_remark;	//	平台管理员备注
	private String ncomplain_reason_id;	//	举报原因id
	private String is_read;	//	是否读过该信息 true 是 flase 否 M
	private String sproduct_pic;	//	"商家秀对应的商品的图片",
	private String sproduct_name;	//	"商品名称"
	private String sact_platform;	//	"平台",
	private String is_coupon;	//	"是否为优惠券" true 是  false 否
	private String is_video;	//	是否有视频
	/**
	 * The setter stores whatever it is given, so blank text is kept as blank text and is not
	 * turned into null.
	 */
	private String nshow_id;	//	秀单ID  为空代表为商品 非空代表商家秀
	/**
	 * Money is kept as text and nothing here rounds or validates it, so parse it into a decimal
	 * type before adding amounts; adding the strings "1.5" and "2" just joins them into "1.52".
	 */
	private String spay_amount;	//	"支付佣金",
	private String sreturn_amount;	//	"返款金额"
	/**
	 * Going by the field comments, this flag and is_pay_card use Y/N where the other flags use
	 * true/false, so one comparison routine cannot serve both kinds.
	 */
	private String is_pay_hb;	//	是否仅此佣金金额支付为红包 Y是N否
	private String is_pay_card;	//	是否仅此返款金额支付为红包,Y是N否
	private String staobao_order_num;	//	淘宝流水号
	private String spush_remark;	//	提交售后时平台的备注
	/**
	 * Sort key kept as text, so ordering by it as a string puts "10" ahead of "9" unless it is
	 * parsed first.
	 */
	private String colnum;	//	排序
	/**
	 * These last three fields have no description; like the rest they are plain strings that stay
	 * null until set.
	 */
	private String checkendtime;
	private String istimeout;
	private String istousu;

	public String getModel_type() {
		return model_type;
	}
	public void setModel_type(String model_type) {
		this.model_type = model_type;
	}

	public String getIs_model() {
		return is_model;
	}
	public void setIs_model(String is_model) {
		this.is_model = is_model;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getScomplain_num() {
		return scomplain_num;
	}
	public void setScomplain_num(String scomplain_num) {
		this.scomplain_num = scomplain_num;
	}
	public String getSorder_num() {
		return sorder_num;
	}
	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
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
	public String getSsaller_tabao_name() {
		return ssaller_tabao_name;
	}
	public void setSsaller_tabao_name(String ssaller_tabao_name) {
		this.ssaller_tabao_name = ssaller_tabao_name;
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
	public String getDcomplain_time() {
		return dcomplain_time;
	}
	public void setDcomplain_time(String dcomplain_time) {
		this.dcomplain_time = dcomplain_time;
	}
	public String getScomplain_reason() {
		return scomplain_reason;
	}
	public void setScomplain_reason(String scomplain_reason) {
		this.scomplain_reason = scomplain_reason;
	}
	public String getScomplain_rrmark() {
		return scomplain_rrmark;
	}
	public void setScomplain_rrmark(String scomplain_rrmark) {
		this.scomplain_rrmark = scomplain_rrmark;
	}
	public String getIs_success() {
		return is_success;
	}
	public void setIs_success(String is_success) {
		this.is_success = is_success;
	}
	public String getNmsg_count() {
		return nmsg_count;
	}
	public void setNmsg_count(String nmsg_count) {
		this.nmsg_count = nmsg_count;
	}
	public String getDcheck_time() {
		return dcheck_time;
	}
	public void setDcheck_time(String dcheck_time) {
		this.dcheck_time = dcheck_time;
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
	public String getNoriginal_status() {
		return noriginal_status;
	}
	public void setNoriginal_status(String noriginal_status) {
		this.noriginal_status = noriginal_status;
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
	public String getNorder_id() {
		return norder_id;
	}
	public void setNorder_id(String norder_id) {
		this.norder_id = norder_id;
	}
	public String getNsaller_deal_hour() {
		return nsaller_deal_hour;
	}
	public void setNsaller_deal_hour(String nsaller_deal_hour) {
		this.nsaller_deal_hour = nsaller_deal_hour;
	}
	public String getSadmin_remark() {
		return sadmin_remark;
	}
	public void setSadmin_remark(String sadmin_remark) {
		this.sadmin_remark = sadmin_remark;
	}
	public String getNcomplain_reason_id() {
		return ncomplain_reason_id;
	}
	public void setNcomplain_reason_id(String ncomplain_reason_id) {
		this.ncomplain_reason_id = ncomplain_reason_id;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public String getSproduct_pic() {
		return sproduct_pic;
	}
	public void setSproduct_pic(String sproduct_pic) {
		this.sproduct_pic = sproduct_pic;
	}
	public String getSproduct_name() {
		return sproduct_name;
	}
	public void setSproduct_name(String sproduct_name) {
		this.sproduct_name = sproduct_name;
	}
	public String getSact_platform() {
		return sact_platform;
	}
	public void setSact_platform(String sact_platform) {
		this.sact_platform = sact_platform;
	}
	public String getIs_coupon() {
		return is_coupon;
	}
	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}
	public String getIs_video() {
		return is_video;
	}


	public void setIs_video(String is_video) {
		this.is_video = is_video;
	}
	public String getNshow_id() {
		return nshow_id;
	}
	public void setNshow_id(String nshow_id) {
		this.nshow_id = nshow_id;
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
	public String getColnum() {
		return colnum;
	}
	public void setColnum(String colnum) {
		this.colnum = colnum;
	}


	public String getCheckendtime() {
		return checkendtime;
	}

	public void setCheckendtime(String checkendtime) {
		this.checkendtime = checkendtime;
	}

	public String getIstimeout() {
		return istimeout;
	}

	public void setIstimeout(String istimeout) {
		this.istimeout = istimeout;
	}

    public String getIstousu() {
        return istousu;
    }

    public void setIstousu(String istousu) {
        this.istousu = istousu;
    }

}
