/*
 * Holds the full detail of one buying-show order as a mutable bean, with one private field per
 * attribute, a getter that returns it and a setter that stores the argument as given. No method
 * checks, converts or derives anything, so the code that fills an instance decides every value,
 * including the dictionary-translated display texts and the loosely used sext slots. Nearly every
 * attribute is kept as a String, even amounts, ids, counts, flags and times; ndeep_recommand_cash
 * is the one primitive double. With no declared constructor, a new instance starts with every
 * String null and the double at 0.0 until setters run.
 */
package com.quanolin.zuozuojie.model;

/**
 * Has no equals, hashCode or toString override, so two instances holding identical values are
 * unequal under equals and print in the default Object form.
 */
public class BuyingShowOrderDetailInfo {
    /**
     * pkid and nshow_id are plain Strings with nothing in the class linking them, so setting one
     * never changes the other and callers must keep them consistent themselves.
     */
    private String  pkid;       //买号秀ID
    /**
     * Kept apart from sold_order_num further down; no method copies the current number into the
     * old one, so code that replaces an order number must set both.
     */
    private String  sorder_num; //	秀订单号
    private String  nshow_id;   //买号秀ID
    private String  nsaller_id; //当前卖家ID
    private String  ssaller_username;//当前卖家用户名
    private String  ssaller_taobao_id;//当前卖家淘宝ID
    private String  ssaller_tabao_name;//当前卖家淘宝昵称
    private String  ssaller_taobao_shop;//当前卖家店铺地址

    private String  ssaller_qq; //	卖家qq
    private String  ssaller_phone;//	卖家手机号
    private String  nbuyer_id;  //	中标买家ID
    private String  sbuyer_username;//	中标买家用户名
    private String  sbuyer_qq;  //	买家qq
    private String  sbuyer_phone;//	买家手机号
    private String  sbuyer_bank_name;//	买家银行开户地址
    /**
     * Stores a dictionary key rather than display text, per the field comment, and no method here
     * consults a dictionary, so turning it into a name happens wherever the object is read.
     */
    private String  sact_platform;//	平台名称(数据字典)
    private String  sact_title; //	活动标题
    /**
     * Holds the raw code, while sact_mode_str near the bottom holds its translated text; neither
     * is filled from the other, so after changing this code the caller must also reset
     * sact_mode_str or the two will disagree.
     */
    private String  sact_mode;  //活动方式(0:自然搜索,1:直接访问)
    private String  sact_style; //	活动类型（0:常规,1:人工干预首页,2:人工干预关键字)
    /**
     * Like the other flag fields this is a String, so tests compare text, for example
     * "1".equals(getIs_coupon()), which also copes with null; == compares references, and
     * getIs_coupon().equals("1") throws NullPointerException when the field was never set.
     */
    private String  is_coupon;  //	是否为拍卖券活动（0,常规,1拍卖券）
    private String  scoupon_url;//	优惠券地址
    private String  sproduct_name;  //	商品名称
    private String  sproduct_pic;  //	商品图片
    /**
     * The payment flags use 1 for yes, while is_video and is_return below use 0 for required, so a
     * shared helper that treats "1" as true would read those two the opposite way.
     */
    private String  is_pay_hb;  //	是否能用花呗（0:无,1:有)
    private String  is_pay_card;//	是否能用信用卡(0:无,1:有)
    private String  is_video;   //	是否需要传入视频(0:需要,1:不需要)
    private String  is_return;  //	是否需要退货(0:需要,1:不需要)
    private String  nreturn_addr_id;//	退货地址ID
    /**
     * Money values are text, so arithmetic needs a parse first, for example new
     * BigDecimal(getSpay_amount()); a null value makes that throw NullPointerException and
     * non-numeric text NumberFormatException, and no setter here rejects either.
     */
    private String  spay_amount;//	订单总额
    /**
     * Following the field comment, a stored "25.50" means an actual payment of 25.50 * 2 = 51.00;
     * no method here does the doubling, so callers compute it after parsing.
     */
    private String  sreturn_amount;//	返现金额*2=实际支付金额
    private String  nreward_amount;//	买手赏金
    private String  nsys_cash;  //	系统返现金额
    private String  nsys_video; //	上传视频送的现金
    private String  ntotal_amount;//	总佣金
    private String  staobao_prod_id;//	淘宝宝贝编号
    /**
     * Counts hours even though its prefix matches the time fields; being text, a value such as
     * "24" must be parsed to a number before it is added to a time.
     */
    private String  dresult_hour;//	开奖时间（多少小时）
    private String  nupprod_money_id;//	宝贝收藏奖励id
    /**
     * Only "1" marks the winning buyer according to the field comment; null and any other text are
     * outside the documented pair, so a check for "1" is narrower than a check for anything other
     * than "0".
     */
    private String  sis_win;    //	是否中标(0,未中标,1中标)
    /**
     * Together with dbuyer_return_up_stataus below, this follows a four-value code from not
     * uploaded through review to passed or rejected, and the matching reason field holds the
     * rejection text; nothing here clears that reason when the status later changes.
     */
    private String  dbuyer_evel_up_stataus;//	买手晒单状态(0:未上传，1：审核中，2已通过，3不通过)
    private String  dbuyer_evel_up_reason;//	买手晒单备注(未通过理由)
    private String  sexpress_com;//	买手快递公司(数据字典)
    private String  sexpress_num;//	买手快递单号
    private String  dbuyer_return_up_stataus;//	买手退货状态(0:未上传，1：审核中，2已通过，3不通过)
    private String  dbuyer_return_up_reason;//	买手退货备注(未通过理由)
    private String  is_check_saller;//	是否由卖手上架
    /**
     * Times are kept as text in whatever format the writer used, so sorting or comparing them as
     * Strings works only when every writer uses the same zero-padded pattern; as text "9:00" sorts
     * after "10:00".
     */
    private String  dcreate_time;//	创建时间
    private String  dmodi_time; //	修改时间
    /**
     * nstatus holds the current state code and status_str its display text, and as with sact_mode
     * the two must be set together; noriginal_status keeps a separate branch value that setNstatus
     * leaves untouched.
     */
    private String  nstatus;//	订单状态
    private String  noriginal_status;//	原始状态(分支状态)
    private String  noriginal_naction_id;//	原始方式
    private String  nflow_id;//	当前流程id
    private String  spartion_name;//	发起ip对应城市
    private String  sip;//	买家ip
    private String  sadmin_comment;//	卖家备注
    private String  swithdrawals_comment;//	买家备注
    /**
     * This number, the sis_up_tbnum flag and ntbnum_update_time are independent fields: setting
     * the trade number neither flips the flag nor stamps the time, so code recording a new number
     * should set all three.
     */
    private String  staobao_order_num;//	买手淘宝交易号
    private String  sis_up_tbnum;//	买手是否已更新淘宝交易号
    private String  ntbnum_update_time;//	买手收货更新交易号
    private String  sold_order_num;//	买手旧订单号
    private String  spush_remark;//	推动订单跟谁备注
    private String  sis_post;//	买手是否邮寄返现卡（0：未邮寄； 1：已邮寄）
    /**
     * The sext slots carry meaning only by convention, as their comments show, and several have
     * none; reusing a slot means checking every reader, since the class gives none of them a typed
     * or specific name.
     */
    private String  sext1;//	冗余字段（卖家审核运费险意见）
    private String  sext2;//	冗余字段（评价卡片是否需要放中差评截图）
    private String  sext3;//	冗余字段（需要提供推广文件k，卖家提供链接）
    private String  sext4;//	冗余字段（买手刷单 0：否；1：是）
    private String  sext5;//	冗余字段
    private String  sext6;//	冗余字段
    private String  sext7;//	冗余字段
    private String  sext8;//	冗余字段
    private String  sext9;//	冗余字段
    private String  sext10;//	冗余字段   卖家审核评价卡片建议
    private String  sext11;//	冗余字段   买手上传评价卡片截图内容
    private String  sext12;//	冗余字段   大屏滚动消息自定义冗余字段
    /**
     * Despite the int in their names these are Strings, so Integer.parseInt is needed to use them
     * as numbers, and it throws NumberFormatException on null or empty text.
     */
    private String  sext_int1;//	冗余int字段
    private String  sext_int2;//	冗余int字段
    private String  sext_int3;//	冗余int字段


    /**
     * Each timestamp from kj_time to pjqrfh_time records a separate step, and no method orders or
     * checks them, so a later step may hold an earlier or absent time if a writer sets it that
     * way.
     */
    private String  kj_time;    //	开奖时间
    private String  cz_time;    //	推动状态时间
    private String  tjpj_time;  //	提交评论时间
    private String  qrpj_time;  //	确认评论抓图时间
    private String  tjth_time;  //	提交退货信息时间
    private String  qrth_time;  //	确认退货时间
    private String  pjqrfh_time;//	评价确认返货截图

    /**
     * Both are display texts derived from a code elsewhere; they are not recomputed on read, so a
     * stale value remains until its owner sets it again.
     */
    private String  sact_mode_str;//活动方式-字典转换
    private String  status_str;//当前状态-字典转换

    /**
     * istousu and iseveltime are independent text flags; neither setter consults the other or any
     * time field, so any deadline logic lives with the caller.
     */
    private String  istousu;//	是否投诉
    private String  iseveltime;//	超过投诉时间点
    private String  shqx_time;//	推动时间
    /**
     * The whole operation history sits in one String, which the class neither appends to nor
     * splits, so adding an entry means reading the text, combining it and setting the result.
     */
    private String  report;//历史操作记录

    /**
     * No code list is given for is_model, so its values are whatever callers set; model_type below
     * documents four kinds numbered from 1, unlike the 0-based flags above.
     */
    private String is_model;
    private String scomplain_reason;    //	客服介入原因
    private String scomplain_rrmark;//	客服备注

    private String  srefuse_express;    //拒绝上架快递


    /**
     * Separate from is_coupon: one says whether the activity uses the coupon and this one whether
     * to show it, and no method keeps the two in step.
     */
    private String  is_show_coupon; //	是否显示拍卖券(0:不显示,1:显示)
    private String  sact_verify;//	审核关键字
    private String  model_type;//	活动类型（1：常规 2：赞赏 3：情怀 4：返现卡）

    /**
     * sbuyer_taobao_name and sproduct_tkl_url have no documented format here, so any non-null text
     * is accepted as is.
     */
    private String sbuyer_taobao_name;
    /**
     * The only primitive field: it starts at 0.0 and cannot be null, so an unset value cannot be
     * told from a real zero, and as a binary double 0.1 + 0.2 yields 0.30000000000000004, which
     * matters when adding it to the parsed String amounts.
     */
    private double ndeep_recommand_cash;//'深度点赞赏金',
    private String sproduct_tkl_url;

    /**
     * Returns 0.0 on an instance where the setter never ran, in contrast to the String getters,
     * which return null in that case.
     */
    public double getNdeep_recommand_cash() {
        return ndeep_recommand_cash;
    }

    /**
     * Accepts any double, including negative values and NaN, and applies no rounding, so precision
     * control rests with the caller.
     */
    public void setNdeep_recommand_cash(double ndeep_recommand_cash) {
        this.ndeep_recommand_cash = ndeep_recommand_cash;
    }

    public String getSproduct_tkl_url() {
        return sproduct_tkl_url;
    }

    public void setSproduct_tkl_url(String sproduct_tkl_url) {
        this.sproduct_tkl_url = sproduct_tkl_url;
    }

    public String getShqx_time() {
        return shqx_time;
    }

    public void setShqx_time(String shqx_time) {
        this.shqx_time = shqx_time;
    }

    public String getIs_show_coupon() {
        return is_show_coupon;
    }

    public void setIs_show_coupon(String is_show_coupon) {
        this.is_show_coupon = is_show_coupon;
    }

    public String getSact_verify() {
        return sact_verify;
    }

    public void setSact_verify(String sact_verify) {
        this.sact_verify = sact_verify;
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

    public String getSrefuse_express() {
        return srefuse_express;
    }

    public void setSrefuse_express(String srefuse_express) {
        this.srefuse_express = srefuse_express;
    }

    public String getSbuyer_taobao_name() {
        return sbuyer_taobao_name;
    }

    public void setSbuyer_taobao_name(String sbuyer_taobao_name) {
        this.sbuyer_taobao_name = sbuyer_taobao_name;
    }

    public String getIs_model() {
        return is_model;
    }

    public void setIs_model(String is_model) {
        this.is_model = is_model;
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

    /**
     * Like every getter here it returns the stored reference directly; since String is immutable,
     * a caller cannot change the field through it, only by calling the setter.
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

    public String getNshow_id() {
        return nshow_id;
    }

    public void setNshow_id(String nshow_id) {
        this.nshow_id = nshow_id;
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

    public String getSsaller_qq() {
        return ssaller_qq;
    }

    public void setSsaller_qq(String ssaller_qq) {
        this.ssaller_qq = ssaller_qq;
    }

    public String getSsaller_phone() {
        return ssaller_phone;
    }

    public void setSsaller_phone(String ssaller_phone) {
        this.ssaller_phone = ssaller_phone;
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

    public String getSbuyer_qq() {
        return sbuyer_qq;
    }

    public void setSbuyer_qq(String sbuyer_qq) {
        this.sbuyer_qq = sbuyer_qq;
    }

    public String getSbuyer_phone() {
        return sbuyer_phone;
    }

    public void setSbuyer_phone(String sbuyer_phone) {
        this.sbuyer_phone = sbuyer_phone;
    }

    public String getSbuyer_bank_name() {
        return sbuyer_bank_name;
    }

    public void setSbuyer_bank_name(String sbuyer_bank_name) {
        this.sbuyer_bank_name = sbuyer_bank_name;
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

    public String getSact_style() {
        return sact_style;
    }

    public void setSact_style(String sact_style) {
        this.sact_style = sact_style;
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

    public String getIs_return() {
        return is_return;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
    }

    public String getNreturn_addr_id() {
        return nreturn_addr_id;
    }

    public void setNreturn_addr_id(String nreturn_addr_id) {
        this.nreturn_addr_id = nreturn_addr_id;
    }

    public String getSpay_amount() {
        return spay_amount;
    }

    /**
     * Stores the text without trimming or checking, so " 10" with a leading space is kept and
     * later fails a BigDecimal parse.
     */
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

    public String getNsys_cash() {
        return nsys_cash;
    }

    public void setNsys_cash(String nsys_cash) {
        this.nsys_cash = nsys_cash;
    }

    public String getNsys_video() {
        return nsys_video;
    }

    public void setNsys_video(String nsys_video) {
        this.nsys_video = nsys_video;
    }

    public String getNtotal_amount() {
        return ntotal_amount;
    }

    public void setNtotal_amount(String ntotal_amount) {
        this.ntotal_amount = ntotal_amount;
    }

    public String getStaobao_prod_id() {
        return staobao_prod_id;
    }

    public void setStaobao_prod_id(String staobao_prod_id) {
        this.staobao_prod_id = staobao_prod_id;
    }

    public String getDresult_hour() {
        return dresult_hour;
    }

    public void setDresult_hour(String dresult_hour) {
        this.dresult_hour = dresult_hour;
    }

    public String getNupprod_money_id() {
        return nupprod_money_id;
    }

    public void setNupprod_money_id(String nupprod_money_id) {
        this.nupprod_money_id = nupprod_money_id;
    }

    public String getSis_win() {
        return sis_win;
    }

    public void setSis_win(String sis_win) {
        this.sis_win = sis_win;
    }

    public String getDbuyer_evel_up_stataus() {
        return dbuyer_evel_up_stataus;
    }

    public void setDbuyer_evel_up_stataus(String dbuyer_evel_up_stataus) {
        this.dbuyer_evel_up_stataus = dbuyer_evel_up_stataus;
    }

    public String getDbuyer_evel_up_reason() {
        return dbuyer_evel_up_reason;
    }

    public void setDbuyer_evel_up_reason(String dbuyer_evel_up_reason) {
        this.dbuyer_evel_up_reason = dbuyer_evel_up_reason;
    }

    public String getSexpress_com() {
        return sexpress_com;
    }

    public void setSexpress_com(String sexpress_com) {
        this.sexpress_com = sexpress_com;
    }

    public String getSexpress_num() {
        return sexpress_num;
    }

    public void setSexpress_num(String sexpress_num) {
        this.sexpress_num = sexpress_num;
    }

    public String getDbuyer_return_up_stataus() {
        return dbuyer_return_up_stataus;
    }

    public void setDbuyer_return_up_stataus(String dbuyer_return_up_stataus) {
        this.dbuyer_return_up_stataus = dbuyer_return_up_stataus;
    }

    public String getDbuyer_return_up_reason() {
        return dbuyer_return_up_reason;
    }

    public void setDbuyer_return_up_reason(String dbuyer_return_up_reason) {
        this.dbuyer_return_up_reason = dbuyer_return_up_reason;
    }

    public String getIs_check_saller() {
        return is_check_saller;
    }

    public void setIs_check_saller(String is_check_saller) {
        this.is_check_saller = is_check_saller;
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

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public String getNoriginal_status() {
        return noriginal_status;
    }

    public void setNoriginal_status(String noriginal_status) {
        this.noriginal_status = noriginal_status;
    }

    public String getNoriginal_naction_id() {
        return noriginal_naction_id;
    }

    public void setNoriginal_naction_id(String noriginal_naction_id) {
        this.noriginal_naction_id = noriginal_naction_id;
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

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getSadmin_comment() {
        return sadmin_comment;
    }

    public void setSadmin_comment(String sadmin_comment) {
        this.sadmin_comment = sadmin_comment;
    }

    public String getSwithdrawals_comment() {
        return swithdrawals_comment;
    }

    public void setSwithdrawals_comment(String swithdrawals_comment) {
        this.swithdrawals_comment = swithdrawals_comment;
    }

    public String getStaobao_order_num() {
        return staobao_order_num;
    }

    public void setStaobao_order_num(String staobao_order_num) {
        this.staobao_order_num = staobao_order_num;
    }

    public String getSis_up_tbnum() {
        return sis_up_tbnum;
    }

    public void setSis_up_tbnum(String sis_up_tbnum) {
        this.sis_up_tbnum = sis_up_tbnum;
    }

    public String getNtbnum_update_time() {
        return ntbnum_update_time;
    }

    public void setNtbnum_update_time(String ntbnum_update_time) {
        this.ntbnum_update_time = ntbnum_update_time;
    }

    public String getSold_order_num() {
        return sold_order_num;
    }

    public void setSold_order_num(String sold_order_num) {
        this.sold_order_num = sold_order_num;
    }

    public String getSpush_remark() {
        return spush_remark;
    }

    public void setSpush_remark(String spush_remark) {
        this.spush_remark = spush_remark;
    }

    public String getSis_post() {
        return sis_post;
    }

    public void setSis_post(String sis_post) {
        this.sis_post = sis_post;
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

    public String getSext9() {
        return sext9;
    }

    public void setSext9(String sext9) {
        this.sext9 = sext9;
    }

    public String getSext10() {
        return sext10;
    }

    public void setSext10(String sext10) {
        this.sext10 = sext10;
    }

    public String getSext11() {
        return sext11;
    }

    public void setSext11(String sext11) {
        this.sext11 = sext11;
    }

    public String getSext12() {
        return sext12;
    }

    public void setSext12(String sext12) {
        this.sext12 = sext12;
    }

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

    /**
     * Returns only the stored text and does not look at nstatus, so it can disagree with
     * getNstatus when just one of the two was set.
     */
    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getKj_time() {
        return kj_time;
    }

    public void setKj_time(String kj_time) {
        this.kj_time = kj_time;
    }

    public String getCz_time() {
        return cz_time;
    }

    public void setCz_time(String cz_time) {
        this.cz_time = cz_time;
    }

    public String getTjpj_time() {
        return tjpj_time;
    }

    public void setTjpj_time(String tjpj_time) {
        this.tjpj_time = tjpj_time;
    }

    public String getQrpj_time() {
        return qrpj_time;
    }

    public void setQrpj_time(String qrpj_time) {
        this.qrpj_time = qrpj_time;
    }

    public String getTjth_time() {
        return tjth_time;
    }

    public void setTjth_time(String tjth_time) {
        this.tjth_time = tjth_time;
    }

    public String getQrth_time() {
        return qrth_time;
    }

    public void setQrth_time(String qrth_time) {
        this.qrth_time = qrth_time;
    }

    public String getPjqrfh_time() {
        return pjqrfh_time;
    }

    public void setPjqrfh_time(String pjqrfh_time) {
        this.pjqrfh_time = pjqrfh_time;
    }

    public String getSact_mode_str() {
        return sact_mode_str;
    }

    /**
     * Setting this leaves sact_mode unchanged, so the text passed in must match the code currently
     * stored there.
     */
    public void setSact_mode_str(String sact_mode_str) {
        this.sact_mode_str = sact_mode_str;
    }

    /**
     * Reads is_up_pic, whose declaration comes after these accessors; field order does not matter
     * in Java, so the methods work on it normally.
     */
    public String getIs_up_pic() {
        return is_up_pic;
    }

    public void setIs_up_pic(String is_up_pic) {
        this.is_up_pic = is_up_pic;
    }

    /**
     * Starts as null like the other String fields, and, like them, is changed only through its
     * setter.
     */
    private String is_up_pic;
}
