package com.quanolin.zuozuojie.model;

/**
 * A Getui push payload; content holds the message.
 */
public class GeTuiInfo {
	private Content content;

	public Content getContent() {
		return content;
	}
	public void setContent(Content content) {
		this.content = content;
	}

	/** The pushed message: title, text and sid (where a tap leads). */
	public static class Content {
		private String stitle;
		private String scontent;
		private String sid;

		public String getStitle() {
			return stitle;
		}
		public void setStitle(String stitle) {
			this.stitle = stitle;
		}
		public String getScontent() {
			return scontent;
		}
		public void setScontent(String scontent) {
			this.scontent = scontent;
		}
		public String getSid() {
			return sid;
		}
		public void setSid(String sid) {
			this.sid = sid;
		}
	}
}
