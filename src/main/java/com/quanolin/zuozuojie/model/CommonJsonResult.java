package com.quanolin.zuozuojie.model;

/**
 * The server's reply envelope: success is "Y" or "N", msg the message for the user, and content
 * the JSON text of the data, which the callers parse themselves. Some replies also carry time, the
 * server's current time.
 */
public class CommonJsonResult {
	private String success;
	private String msg;
	private String content;
	private String time;

	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
