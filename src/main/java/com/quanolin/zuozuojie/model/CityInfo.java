package com.quanolin.zuozuojie.model;

/**
 * One province, city or district of the address picker.
 */
public class CityInfo {
	private String CiTy_Id;
	private String CiTy_Name;

	public String getCiTy_Id() {
		return CiTy_Id;
	}
	public void setCiTy_Id(String CiTy_Id) {
		this.CiTy_Id = CiTy_Id;
	}
	public String getCiTy_Name() {
		return CiTy_Name;
	}
	public void setCiTy_Name(String CiTy_Name) {
		this.CiTy_Name = CiTy_Name;
	}
}
