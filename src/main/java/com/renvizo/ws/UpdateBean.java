/*
 * Carries an update date and counter as strings in a serializable value object. The two-argument
 * constructor and the setters store values unchanged, and printFilterBean logs both under the
 * UpdateBean tag.
 */
package com.renvizo.ws;

import android.util.Log;

import java.io.Serializable;

/**
 * Holds an update date and counter.
 */
public class UpdateBean implements Serializable {

	private static final String LOG_TAG = "UpdateBean";
	
	private static final long serialVersionUID = -6634656375650531690L;

	private String updateDATE = "";
	private String updateCOUNTER = "";

	/** empty constructor */
	public UpdateBean() {
	}

	/** constructor with date and counter */
	public UpdateBean(String updateDATE, 
			String updateCOUNTER) {
		// The fields default to empty strings, which only the no-argument constructor keeps;
		// arguments passed here, null included, replace them as given.
		try {
			this.updateDATE = updateDATE;
			this.updateCOUNTER = updateCOUNTER;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void printFilterBean() {
		try {

			Log.i(LOG_TAG, "updateDATE : " + updateDATE);
			Log.i(LOG_TAG, "updateCOUNTER : " + updateCOUNTER);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getUpdateDATE() {
		return updateDATE;
	}

	public void setUpdateDATE(String updateDATE) {
		this.updateDATE = updateDATE;
	}


	public String getUpdateCOUNTER() {
		return updateCOUNTER;
	}

	public void setUpdateCOUNTER(String updateCOUNTER) {
		this.updateCOUNTER = updateCOUNTER;
	}

}
