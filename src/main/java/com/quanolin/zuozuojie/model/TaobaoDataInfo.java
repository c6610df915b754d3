/*
 * Holds one record as fifteen String fields, each with a getter and a setter that store and return
 * the value unchanged. The flags is_buyer and is_check, the ids and the time field are all text,
 * so callers must interpret them, for example by comparing is_check with equals against whatever
 * codes they use. The fields that carry personal identity data are neither masked nor validated.
 */
package com.quanolin.zuozuojie.model;

public class TaobaoDataInfo {
	private String pkid;   //主键
	private String nuser_id;    //用户编号
	private String is_buyer;    //是否为买号
	/**
	 * TaobaoInfo names the matching field staobao_id, but this class uses ntaobao_id. Code that
	 * maps fields by name must use the exact name for each class.
	 */
	private String ntaobao_id;    //淘宝卖家/买家编号
	private String staobao_name;    //淘宝卖家/买家名称
	private String szfb_name;    //支付宝名称
	private String sreal_name;    //真实姓名
	/**
	 * The identity number is stored verbatim, and the setter does not check its length or format.
	 */
	private String sid_code;    //身份证号码
	/**
	 * The getter and setter names come from the field name dapplay_time, so any mapping by
	 * property name must use that exact spelling.
	 */
	private String dapplay_time;    //申请时间
	private String is_check;    //是否已审核
	private String ncheck_user_id;    //审核人编号
	private String sremark;    //备注
	/**
	 * The three sext fields have no fixed meaning in this class, and whatever a caller stores is
	 * returned as-is.
	 */
	private String sext1;    //扩展字段1
	private String sext2;    //扩展字段2
	private String sext3;    //扩展字段3
	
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
	public String getIs_buyer() {
		return is_buyer;
	}
	public void setIs_buyer(String is_buyer) {
		this.is_buyer = is_buyer;
	}
	public String getNtaobao_id() {
		return ntaobao_id;
	}
	public void setNtaobao_id(String ntaobao_id) {
		this.ntaobao_id = ntaobao_id;
	}
	public String getStaobao_name() {
		return staobao_name;
	}
	public void setStaobao_name(String staobao_name) {
		this.staobao_name = staobao_name;
	}
	public String getSzfb_name() {
		return szfb_name;
	}
	public void setSzfb_name(String szfb_name) {
		this.szfb_name = szfb_name;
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
	public String getDapplay_time() {
		return dapplay_time;
	}
	public void setDapplay_time(String dapplay_time) {
		this.dapplay_time = dapplay_time;
	}
	public String getIs_check() {
		return is_check;
	}
	public void setIs_check(String is_check) {
		this.is_check = is_check;
	}
	public String getNcheck_user_id() {
		return ncheck_user_id;
	}
	public void setNcheck_user_id(String ncheck_user_id) {
		this.ncheck_user_id = ncheck_user_id;
	}
	public String getSremark() {
		return sremark;
	}
	public void setSremark(String sremark) {
		this.sremark = sremark;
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
	
	
}
