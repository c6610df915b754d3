package com.quanolin.zuozuojie.model;

/**
 * One member of a chat group as the group screens show it, filled from the IM SDK.
 */
public class QunDetailsInfo {
	private String userId;
	private String nickName;
	private String faceUrl = "";
	private String head;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getFaceUrl() {
		return faceUrl;
	}
	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
}
