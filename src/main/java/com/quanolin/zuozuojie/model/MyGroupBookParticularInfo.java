/*
 * Holds a larger text-only record with the same store-and-return behavior: each field is a String
 * that starts null, each setter overwrites one field without validation, and each getter returns
 * the stored reference. Many field names repeat those in MyGroupBookInfo, yet the two classes are
 * separate types with no inheritance or conversion between them, so filling one never fills the
 * other. The fields with a zj_ prefix echo the names of unprefixed fields, such as zj_sorder_num
 * beside sorder_num, and the two sets are stored independently.
 */
package com.quanolin.zuozuojie.model;

/**
 * Like MyGroupBookInfo, it declares no constructor, equals, hashCode or toString, so instances are
 * created empty and compared by identity.
 */
public class MyGroupBookParticularInfo {
	private String pkid;
	private String sorder_num;
	/**
	 * nuser_id, nproduct_id, nactive_id, naddr_id and ntuan_id are kept as text, so two of them
	 * match only through equals on the exact characters. For example, "007" and "7" count as
	 * different values.
	 */
	private String nuser_id;
	private String act_sstatus;
	private String suser_wx_unionid;
	/**
	 * suser_wx_head and the other picture and url fields are stored exactly as given; nothing here
	 * checks their format.
	 */
	private String suser_wx_head;
	private String nproduct_id;
	private String sproperty_id;
	private String sproperty_text;
	private String nactive_id;
	private String naddr_id;
	private String stype;
	private String ntuan_id;
	private String sip;
	/**
	 * ssourse keeps its spelling in getSsourse/setSsourse, so the bean property is ssourse, and
	 * any mapping keyed by property name must use that exact spelling.
	 */
	private String ssourse;
	private String sstatus;
	private String sproduct_title;
	private String sproduct_url;
	private String nprice;
	/**
	 * acvitr_nprice sits beside nprice as a second amount held as text. The class never computes
	 * one from the other or checks that they agree, so any difference must be worked out by the
	 * caller after parsing both.
	 */
	private String acvitr_nprice;
	/**
	 * ntuan_person_num and renshu are counts kept as text, and "12".compareTo("3") is negative, so
	 * sort or compare them only after Integer.parseInt.
	 */
	private String ntuan_person_num;
	private String suser_name;
	private String renshu;
	private String scontact_phone;
	private String sexpress_pic;
	private String pin_sstatus;
	private String scontact_name;
	private String scontact_address;
	private String pin_zhuangtai;
	private String spay_way;
	private String sext1;
	/**
	 * dsucc_time and dtime are unparsed strings, so an invalid date is stored and returned
	 * unchanged and fails only where a caller parses it.
	 */
	private String dsucc_time;
	private String spay_no;
	private String is_win;
	private String dtime;
	
	/**
	 * The zj_ fields are filled only through their own setters; setting sorder_num, for instance,
	 * leaves zj_sorder_num null.
	 */
	private String zj_pic;
	private String zj_suser_name;
	private String zj_sorder_num;
	private String zj_sexpress_pic;
	private String zj_scontact_phone;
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
	public String getNuser_id() {
		return nuser_id;
	}
	public void setNuser_id(String nuser_id) {
		this.nuser_id = nuser_id;
	}
	public String getAct_sstatus() {
		return act_sstatus;
	}
	public void setAct_sstatus(String act_sstatus) {
		this.act_sstatus = act_sstatus;
	}
	public String getSuser_wx_unionid() {
		return suser_wx_unionid;
	}
	public void setSuser_wx_unionid(String suser_wx_unionid) {
		this.suser_wx_unionid = suser_wx_unionid;
	}
	public String getSuser_wx_head() {
		return suser_wx_head;
	}
	public void setSuser_wx_head(String suser_wx_head) {
		this.suser_wx_head = suser_wx_head;
	}
	public String getNproduct_id() {
		return nproduct_id;
	}
	public void setNproduct_id(String nproduct_id) {
		this.nproduct_id = nproduct_id;
	}
	public String getSproperty_id() {
		return sproperty_id;
	}
	public void setSproperty_id(String sproperty_id) {
		this.sproperty_id = sproperty_id;
	}
	public String getSproperty_text() {
		return sproperty_text;
	}
	public void setSproperty_text(String sproperty_text) {
		this.sproperty_text = sproperty_text;
	}
	public String getNactive_id() {
		return nactive_id;
	}
	public void setNactive_id(String nactive_id) {
		this.nactive_id = nactive_id;
	}
	public String getNaddr_id() {
		return naddr_id;
	}
	public void setNaddr_id(String naddr_id) {
		this.naddr_id = naddr_id;
	}
	public String getStype() {
		return stype;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public String getNtuan_id() {
		return ntuan_id;
	}
	public void setNtuan_id(String ntuan_id) {
		this.ntuan_id = ntuan_id;
	}
	public String getSip() {
		return sip;
	}
	public void setSip(String sip) {
		this.sip = sip;
	}
	public String getSsourse() {
		return ssourse;
	}
	public void setSsourse(String ssourse) {
		this.ssourse = ssourse;
	}
	public String getSstatus() {
		return sstatus;
	}
	public void setSstatus(String sstatus) {
		this.sstatus = sstatus;
	}
	public String getSproduct_title() {
		return sproduct_title;
	}
	public void setSproduct_title(String sproduct_title) {
		this.sproduct_title = sproduct_title;
	}
	public String getSproduct_url() {
		return sproduct_url;
	}
	public void setSproduct_url(String sproduct_url) {
		this.sproduct_url = sproduct_url;
	}
	public String getNprice() {
		return nprice;
	}
	public void setNprice(String nprice) {
		this.nprice = nprice;
	}
	public String getAcvitr_nprice() {
		return acvitr_nprice;
	}
	public void setAcvitr_nprice(String acvitr_nprice) {
		this.acvitr_nprice = acvitr_nprice;
	}
	public String getNtuan_person_num() {
		return ntuan_person_num;
	}
	public void setNtuan_person_num(String ntuan_person_num) {
		this.ntuan_person_num = ntuan_person_num;
	}
	public String getSuser_name() {
		return suser_name;
	}
	public void setSuser_name(String suser_name) {
		this.suser_name = suser_name;
	}
	public String getRenshu() {
		return renshu;
	}
	public void setRenshu(String renshu) {
		this.renshu = renshu;
	}
	public String getScontact_phone() {
		return scontact_phone;
	}
	public void setScontact_phone(String scontact_phone) {
		this.scontact_phone = scontact_phone;
	}
	public String getSexpress_pic() {
		return sexpress_pic;
	}
	public void setSexpress_pic(String sexpress_pic) {
		this.sexpress_pic = sexpress_pic;
	}
	public String getPin_sstatus() {
		return pin_sstatus;
	}
	public void setPin_sstatus(String pin_sstatus) {
		this.pin_sstatus = pin_sstatus;
	}
	public String getScontact_name() {
		return scontact_name;
	}
	public void setScontact_name(String scontact_name) {
		this.scontact_name = scontact_name;
	}
	public String getScontact_address() {
		return scontact_address;
	}
	public void setScontact_address(String scontact_address) {
		this.scontact_address = scontact_address;
	}
	public String getPin_zhuangtai() {
		return pin_zhuangtai;
	}
	public void setPin_zhuangtai(String pin_zhuangtai) {
		this.pin_zhuangtai = pin_zhuangtai;
	}
	public String getSpay_way() {
		return spay_way;
	}
	public void setSpay_way(String spay_way) {
		this.spay_way = spay_way;
	}
	public String getSext1() {
		return sext1;
	}
	public void setSext1(String sext1) {
		this.sext1 = sext1;
	}
	public String getDsucc_time() {
		return dsucc_time;
	}
	public void setDsucc_time(String dsucc_time) {
		this.dsucc_time = dsucc_time;
	}
	public String getSpay_no() {
		return spay_no;
	}
	public void setSpay_no(String spay_no) {
		this.spay_no = spay_no;
	}
	public String getIs_win() {
		return is_win;
	}
	public void setIs_win(String is_win) {
		this.is_win = is_win;
	}
	public String getDtime() {
		return dtime;
	}
	public void setDtime(String dtime) {
		this.dtime = dtime;
	}
	public String getZj_pic() {
		return zj_pic;
	}
	public void setZj_pic(String zj_pic) {
		this.zj_pic = zj_pic;
	}
	public String getZj_suser_name() {
		return zj_suser_name;
	}
	public void setZj_suser_name(String zj_suser_name) {
		this.zj_suser_name = zj_suser_name;
	}
	public String getZj_sorder_num() {
		return zj_sorder_num;
	}
	public void setZj_sorder_num(String zj_sorder_num) {
		this.zj_sorder_num = zj_sorder_num;
	}
	public String getZj_scontact_phone() {
		return zj_scontact_phone;
	}
	public void setZj_scontact_phone(String zj_scontact_phone) {
		this.zj_scontact_phone = zj_scontact_phone;
	}
	public String getZj_sexpress_pic() {
		return zj_sexpress_pic;
	}
	public void setZj_sexpress_pic(String zj_sexpress_pic) {
		this.zj_sexpress_pic = zj_sexpress_pic;
	}


}
