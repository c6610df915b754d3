/*
 * Holds one ranked list row, with a number, a rank count and a username, all kept as strings with
 * plain getters and setters.
 */
package com.quanolin.zuozuojie.model;

public class MyGeneralizeConfigListInfo {
	
	private String num;
	private String rankcount;
	private String susername;
	
	public String getSusername(){
		return susername;
	}
	public void setSusername(String susername){
		this.susername=susername;
	}
	public String getRankcount(){
		return rankcount;
	}
	public void setRankcount(String rankcount){
		this.rankcount=rankcount;
	}
	public String getNum(){
		return num;
	}
	public void setNum(String num){
		this.num=num;
	}
	

}
