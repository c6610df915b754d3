/*
 * Groups four lists of separate element types, each with a getter and setter that pass the list
 * reference through without copying it.
 */
package com.quanolin.zuozuojie.model;

import java.util.List;

public class LuckDrawDetailInfo {
	/**
	 * These fields have no access modifier, so code in the same package can read or replace them
	 * directly without the accessors. Each list stays null until it is assigned.
	 */
	List<Npd_pics> npd_pics;///产品详细页的图片

	List<Npd_xqing> npd_xqing;///详细页的图片下面的文字

	List<Npd_likes> npd_likes;///详细页的猜你喜欢

	List<Npd_guize> npd_guize;///详细页的规则

	public List<Npd_pics> getNpd_pics() {
		return npd_pics;
	}

	public void setNpd_pics(List<Npd_pics> npd_pics) {
		this.npd_pics = npd_pics;
	}

	public List<Npd_xqing> getNpd_xqing() {
		return npd_xqing;
	}

	public void setNpd_xqing(List<Npd_xqing> npd_xqing) {
		this.npd_xqing = npd_xqing;
	}

	public List<Npd_likes> getNpd_likes() {
		return npd_likes;
	}

	public void setNpd_likes(List<Npd_likes> npd_likes) {
		this.npd_likes = npd_likes;
	}

	public List<Npd_guize> getNpd_guize() {
		return npd_guize;
	}

	public void setNpd_guize(List<Npd_guize> npd_guize) {
		this.npd_guize = npd_guize;
	}
}
