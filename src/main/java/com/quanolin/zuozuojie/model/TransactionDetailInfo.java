/*
 * Holds one ledger line as twenty-two String fields, each with a getter and setter that store and
 * return values unchanged. namount, the two after-transaction totals, srmoney and zcmoney are all
 * text, so no arithmetic or rounding happens here. Parsing them to BigDecimal keeps decimal
 * amounts exact. Nothing ties the fields together: setting namount does not update
 * nuser_total_amount, and is_in, ntype and stype are not checked against each other.
 */
package com.quanolin.zuozuojie.model;

public class TransactionDetailInfo {
	private String colnum;
	private String pkid; //主键
	private String nuser_id;    //用户编号
	private String nother_user_id;    //对方用户编号
	private String nentry_id;    //流水号
	/**
	 * is_in and is_freezing are String flags. Any value is accepted, and their meaning depends
	 * entirely on the callers that compare them.
	 */
	private String is_in;		//收支标志
	/**
	 * ntype and stype both describe the line's type, but each setter changes only its own field,
	 * so the two can disagree if a caller sets just one.
	 */
	private String ntype;		//流水类型
	private String stype;		//流水类型,英文
	private String is_freezing;  //是否冻结
	private String namount;		//金额
	private String scomment;	//备注
	private String dcreate_time;	//生成时间
	private String sthaw_comment;	//冻结解冻备注
	/**
	 * dthaw_time and sthaw_comment are set independently of is_freezing, so setting the flag
	 * leaves the thaw time and comment as they were.
	 */
	private String dthaw_time;	//解冻时间
	private String sext1;	//扩展字段1
	private String sext2;	//扩展字段2
	private String sext3;	//扩展字段3
	/**
	 * The after-transaction totals are stored, not derived. Given an amount of "50.00", nothing
	 * here computes a new balance; the value the caller passes to the setter is the value
	 * returned.
	 */
	private String nuser_total_amount;	//交易后金额
	private String nother_user_total_amount;	//对方交易后金额
	/**
	 * srmoney and zcmoney sit next to namount with no rule linking them, so one line may carry any
	 * combination of the three.
	 */
	private String srmoney;//充值
	private String zcmoney;//支出
	/**
	 * sorder_num has no comment. Like the other fields, it is stored and returned as text.
	 */
	private String sorder_num;
	
	/**
	 * The stype accessors come first even though the field is declared after ntype. Accessor order
	 * has no effect on behaviour.
	 */
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public String getColnum() {
		return colnum;
	}
	public void setColnum(String colnum) {
		this.colnum = colnum;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getNother_user_id() {
		return nother_user_id;
	}
	public void setNother_user_id(String nother_user_id) {
		this.nother_user_id = nother_user_id;
	}
	public String getNentry_id() {
		return nentry_id;
	}
	public void setNentry_id(String nentry_id) {
		this.nentry_id = nentry_id;
	}
	public String getIs_in() {
		return is_in;
	}
	public void setIs_in(String is_in) {
		this.is_in = is_in;
	}
	public String getNtype() {
		return ntype;
	}
	public void setNtype(String ntype) {
		this.ntype = ntype;
	}
	public String getIs_freezing() {
		return is_freezing;
	}
	public void setIs_freezing(String is_freezing) {
		this.is_freezing = is_freezing;
	}
	public String getNamount() {
		return namount;
	}
	public void setNamount(String namount) {
		this.namount = namount;
	}
	public String getScomment() {
		return scomment;
	}
	public void setScomment(String scomment) {
		this.scomment = scomment;
	}
	public String getDcreate_time() {
		return dcreate_time;
	}
	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}
	public String getSthaw_comment() {
		return sthaw_comment;
	}
	public void setSthaw_comment(String sthaw_comment) {
		this.sthaw_comment = sthaw_comment;
	}
	public String getDthaw_time() {
		return dthaw_time;
	}
	public void setDthaw_time(String dthaw_time) {
		this.dthaw_time = dthaw_time;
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
	public String getNuser_total_amount() {
		return nuser_total_amount;
	}
	public void setNuser_total_amount(String nuser_total_amount) {
		this.nuser_total_amount = nuser_total_amount;
	}
	public String getNother_user_total_amount() {
		return nother_user_total_amount;
	}
	public void setNother_user_total_amount(String nother_user_total_amount) {
		this.nother_user_total_amount = nother_user_total_amount;
	}
	public String getSrmoney() {
		return srmoney;
	}
	public void setSrmoney(String srmoney) {
		this.srmoney = srmoney;
	}
	public String getZcmoney() {
		return zcmoney;
	}
	public void setZcmoney(String zcmoney) {
		this.zcmoney = zcmoney;
	}
	public String getSorder_num() {
		return sorder_num;
	}
	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}
	
	
}
