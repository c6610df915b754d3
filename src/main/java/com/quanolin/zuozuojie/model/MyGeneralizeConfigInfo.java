/*
 * Holds three string settings, an open flag and two extension values, each with a plain getter and
 * setter and no checks.
 */
package com.quanolin.zuozuojie.model;

public class MyGeneralizeConfigInfo {
	
	private String is_open;
	private String sext3;
	private String sext4;
	
	public String getSext4(){
		return sext4;
	}
	public void setSext4(String sext4){
		this.sext4=sext4;
	}
	public String getIs_open(){
		return is_open;
	}
	public void setIs_open(String is_open){
		this.is_open=is_open;
	}
	public String getSext3(){
		return sext3;
	}
	public void setSext3(String sext3){
		this.sext3=sext3;
	}
	
}
