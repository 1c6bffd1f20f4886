/*
 * Serializable record for one catalog entry: an id, a category label, display names in English,
 * Spanish and Hindi, and a reserved value. RenvizoApplication.addApplicationMaster builds one per
 * resource-array entry and passes it to DBAdapter.addApplication. Every field starts as an empty
 * string.
 */
package com.renvizo.ws;

import android.util.Log;

import java.io.Serializable;

public class ApplicationBean implements Serializable{
	
	private static final long serialVersionUID = -6634656375650531690L;
	private static final String LOG_TAG = "ApplicationBean";
	
	private String appID = "";
	private String  category = "";
	private String nameEnglish = "";
	private String nameSpanish = "";
	private String nameHindi = "";
	private String reserved = "";
	
	public ApplicationBean(){}
	
	/**
	 * Parameter order is id, category, English, Spanish, Hindi, reserved. All six are Strings, so
	 * swapped arguments still compile and end up stored in the wrong columns.
	 */
	public ApplicationBean(String appID, String category, 
			String nameEnglish, String nameSpanish, String nameHindi, String reserved){
		try{
			this.appID = appID;
			this.category = category;
			this.nameEnglish = nameEnglish;
			this.nameSpanish = nameSpanish;
			this.nameHindi = nameHindi;
			this.reserved = reserved;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Writes each field to the log at info level under LOG_TAG, one line per field.
	 */
	public void printFilterBean() {
		try{
			Log.i(LOG_TAG, "appID : "+appID);
			Log.i(LOG_TAG, "category : "+category);
			Log.i(LOG_TAG, "nameEnglish : "+nameEnglish);
			Log.i(LOG_TAG, "nameSpanish : "+nameSpanish);
			Log.i(LOG_TAG, "nameHindi : "+nameHindi);
			Log.i(LOG_TAG, "reserved : "+reserved);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getNameSpanish() {
		return nameSpanish;
	}

	public void setNameSpanish(String nameSpanish) {
		this.nameSpanish = nameSpanish;
	}

	public String getNameHindi() {
		return nameHindi;
	}

	public void setNameHindi(String nameHindi) {
		this.nameHindi = nameHindi;
	}

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	
}
