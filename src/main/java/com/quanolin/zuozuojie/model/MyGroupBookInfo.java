/*
 * Holds one record as a mutable set of text values, with no logic beyond storing and returning
 * what it is given. Every field is a String, even those whose names suggest amounts, counts, dates
 * or yes/no flags, so any parsing or validation is left to whoever reads them. An instance starts
 * with every field null through the implicit no-argument constructor, and each setter overwrites
 * one field without checks. The getter and setter pairs follow JavaBeans naming, so
 * reflection-based tools see one read-write property per field.
 */
package com.quanolin.zuozuojie.model;

/**
 * No equals, hashCode or toString is declared, so two instances holding identical values compare
 * unequal and print in the inherited Object form.
 */
public class MyGroupBookInfo {
	private String pkid;
	/**
	 * Under JavaBeans decapitalization the pair getNtuan_id/setNtuan_id exposes a property named
	 * ntuan_id, matching the field. Renaming either accessor changes the property name that
	 * reflection sees, even if the field keeps its name.
	 */
	private String ntuan_id;
	private String sorder_num;
	/**
	 * is_tuan_head, is_return, is_sexpress and is_win are Strings, not booleans, so JavaBeans does
	 * not treat them as boolean "is" properties and their names keep the prefix: getIs_win gives
	 * is_win. An unset flag is null rather than false, so write comparisons as
	 * literal.equals(getIs_win()) to avoid a null pointer.
	 */
	private String is_tuan_head;
	private String sproperty_id;
	private String act_sstatus;
	private String sproperty_text;
	/**
	 * dtime and dexpress_date are plain strings and no date format is enforced. Comparing two of
	 * them with compareTo orders them by characters, which matches time order only if every value
	 * uses the same fixed-width format.
	 */
	private String dtime;
	private String is_return;
	private String dexpress_date;
	private String sexpress_company;
	private String sexpress_no;
	private String sexpress_pic;
	private String is_sexpress;
	private String is_win;
	private String scontact_name;
	private String scontact_address;
	private String spay_way;
	private String spay_account;
	private String spay_no;
	private String spostcode;
	private String scontact_phone;
	/**
	 * Amounts are kept as text too: setting "9.90" stores exactly that string. Arithmetic needs an
	 * explicit parse such as new BigDecimal(getSpay_amount()), which throws on null or non-numeric
	 * text.
	 */
	private String spay_amount;
	private String nprice;
	private String pin_sstatus;
	/**
	 * pin_ntotal_num and pin_nin_num are counts held as text, and "10".compareTo("9") is negative,
	 * so string order puts 10 before 9. Parse both with Integer.parseInt before comparing them.
	 */
	private String pin_ntotal_num;
	private String pin_nin_num;
	private String sproduct_title;
	private String sproduct_url;
	private String renshu;//开团人数
	private String pin_zhuangtai;
	
	/**
	 * active_num is declared apart from the other fields but is an ordinary property with the same
	 * getter/setter pair as the rest.
	 */
	private String active_num;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getNtuan_id() {
		return ntuan_id;
	}

	public void setNtuan_id(String ntuan_id) {
		this.ntuan_id = ntuan_id;
	}

	public String getSorder_num() {
		return sorder_num;
	}

	public void setSorder_num(String sorder_num) {
		this.sorder_num = sorder_num;
	}

	public String getIs_tuan_head() {
		return is_tuan_head;
	}

	public void setIs_tuan_head(String is_tuan_head) {
		this.is_tuan_head = is_tuan_head;
	}

	public String getSproperty_id() {
		return sproperty_id;
	}

	public void setSproperty_id(String sproperty_id) {
		this.sproperty_id = sproperty_id;
	}

	public String getAct_sstatus() {
		return act_sstatus;
	}

	public void setAct_sstatus(String act_sstatus) {
		this.act_sstatus = act_sstatus;
	}

	public String getSproperty_text() {
		return sproperty_text;
	}

	public void setSproperty_text(String sproperty_text) {
		this.sproperty_text = sproperty_text;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getIs_return() {
		return is_return;
	}

	public void setIs_return(String is_return) {
		this.is_return = is_return;
	}

	public String getDexpress_date() {
		return dexpress_date;
	}

	public void setDexpress_date(String dexpress_date) {
		this.dexpress_date = dexpress_date;
	}

	public String getSexpress_company() {
		return sexpress_company;
	}

	public void setSexpress_company(String sexpress_company) {
		this.sexpress_company = sexpress_company;
	}

	public String getSexpress_no() {
		return sexpress_no;
	}

	public void setSexpress_no(String sexpress_no) {
		this.sexpress_no = sexpress_no;
	}

	public String getSexpress_pic() {
		return sexpress_pic;
	}

	public void setSexpress_pic(String sexpress_pic) {
		this.sexpress_pic = sexpress_pic;
	}

	public String getIs_sexpress() {
		return is_sexpress;
	}

	public void setIs_sexpress(String is_sexpress) {
		this.is_sexpress = is_sexpress;
	}

	public String getIs_win() {
		return is_win;
	}

	public void setIs_win(String is_win) {
		this.is_win = is_win;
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

	public String getSpay_way() {
		return spay_way;
	}

	public void setSpay_way(String spay_way) {
		this.spay_way = spay_way;
	}

	public String getSpay_account() {
		return spay_account;
	}

	public void setSpay_account(String spay_account) {
		this.spay_account = spay_account;
	}

	public String getSpay_no() {
		return spay_no;
	}

	public void setSpay_no(String spay_no) {
		this.spay_no = spay_no;
	}

	public String getSpostcode() {
		return spostcode;
	}

	public void setSpostcode(String spostcode) {
		this.spostcode = spostcode;
	}

	public String getScontact_phone() {
		return scontact_phone;
	}

	public void setScontact_phone(String scontact_phone) {
		this.scontact_phone = scontact_phone;
	}

	public String getSpay_amount() {
		return spay_amount;
	}

	public void setSpay_amount(String spay_amount) {
		this.spay_amount = spay_amount;
	}

	public String getNprice() {
		return nprice;
	}

	public void setNprice(String nprice) {
		this.nprice = nprice;
	}

	public String getPin_sstatus() {
		return pin_sstatus;
	}

	public void setPin_sstatus(String pin_sstatus) {
		this.pin_sstatus = pin_sstatus;
	}

	public String getPin_ntotal_num() {
		return pin_ntotal_num;
	}

	public void setPin_ntotal_num(String pin_ntotal_num) {
		this.pin_ntotal_num = pin_ntotal_num;
	}

	public String getPin_nin_num() {
		return pin_nin_num;
	}

	public void setPin_nin_num(String pin_nin_num) {
		this.pin_nin_num = pin_nin_num;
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

	public String getRenshu() {
		return renshu;
	}

	public void setRenshu(String renshu) {
		this.renshu = renshu;
	}

	public String getPin_zhuangtai() {
		return pin_zhuangtai;
	}

	public void setPin_zhuangtai(String pin_zhuangtai) {
		this.pin_zhuangtai = pin_zhuangtai;
	}

	public String getActive_num() {
		return active_num;
	}

	public void setActive_num(String active_num) {
		this.active_num = active_num;
	}

}
