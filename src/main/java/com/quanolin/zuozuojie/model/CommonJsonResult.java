package com.quanolin.zuozuojie.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The server's reply envelope: success is "Y" or "N", msg the message for the user, and content
 * the JSON text of the data, which the callers parse themselves. Some replies also carry time, the
 * server's current time. A few replies carry content as JSON data rather than text (the complaint
 * counts, whose callers read the raw reply); it is kept as its JSON text.
 */
public class CommonJsonResult {
	private String success;
	private String msg;
	@JsonAdapter(JsonText.class)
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

	static class JsonText extends TypeAdapter<String> {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			out.value(value);
		}

		@Override
		public String read(JsonReader in) {
			JsonElement e = JsonParser.parseReader(in);
			return e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}
	}
}
