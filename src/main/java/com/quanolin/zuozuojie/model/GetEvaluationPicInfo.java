/*
 * Carries only a spic_name String, with no key field, through one getter and setter pair.
 */
package com.quanolin.zuozuojie.model;

/**
 * 获取评价中的图片 不包含Pkid
 *
 */
public class GetEvaluationPicInfo {

	private String spic_name;

	public String getSpic_name() {
		return spic_name;
	}

	public void setSpic_name(String spic_name) {
		this.spic_name = spic_name;
	}
	
}
