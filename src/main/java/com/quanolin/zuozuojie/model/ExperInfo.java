/*
 * Holds one record of five String fields and moves it to and from org.json. jsonToObj copies each
 * key that is present into the matching field, and getJsonObj writes all five fields back into a
 * new JSONObject. Four fields start as the empty string, while ItemNode starts null.
 */
package com.quanolin.zuozuojie.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperInfo {

	String Date="";
	String StatusDescription="";
	String Details="";
	String checkpoint_status="";
	String ItemNode;
	public String getItemNode() {
		return ItemNode;
	}
	public void setItemNode(String itemNode) {
		ItemNode = itemNode;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getStatusDescription() {
		return StatusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		StatusDescription = statusDescription;
	}
	public String getDetails() {
		return Details;
	}
	public void setDetails(String details) {
		Details = details;
	}
	public String getCheckpoint_status() {
		return checkpoint_status;
	}
	public void setCheckpoint_status(String checkpoint_status) {
		this.checkpoint_status = checkpoint_status;
	}
	
	public void jsonToObj(JSONObject obj) {
		try {
			
			if(obj.has("Date")){
				Date = obj.getString("Date");
			}
			if(obj.has("StatusDescription")){
				StatusDescription = obj.getString("StatusDescription");
			}
			if(obj.has("Details")){
				Details = obj.getString("Details");
			}
			if(obj.has("checkpoint_status")){
				checkpoint_status = obj.getString("checkpoint_status");
			}
			if(obj.has("ItemNode")){
				ItemNode = obj.getString("ItemNode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public JSONObject getJsonObj() {
		JSONObject obj=new JSONObject();
		try {
			obj.put("Date", Date);
			obj.put("StatusDescription", StatusDescription);
			obj.put("Details", Details);
			obj.put("checkpoint_status", checkpoint_status);
			// org.json's put removes the key when the value is null, so an unset ItemNode is left
			// out of the returned object rather than written as null.
			obj.put("ItemNode", ItemNode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
