/*
 * Serializable holder for a single favorite id string that defaults to empty, with a getter, a
 * setter and a method that logs the value.
 */
package com.renvizo.ws;

import android.util.Log;

import java.io.Serializable;

public class FavoriteBean implements Serializable{
	
	private static final long serialVersionUID = -6634656375650531690L;
	private static final String LOG_TAG = "FavoriteBean";
	
	private String favoriteID = "";
	
	public FavoriteBean(){}
	
	public FavoriteBean(String favoriteID){
		try{
			this.favoriteID = favoriteID;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void printFilterBean() {
		try{
			Log.i(LOG_TAG, "favoriteID : "+favoriteID);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public String getFavoriteID() {
		return favoriteID;
	}

	/**
	 * The setter is spelled setFavoriteId, while the getter is getFavoriteID.
	 */
	public void setFavoriteId(String favoriteID) {
		this.favoriteID = favoriteID;
	}
	
}
