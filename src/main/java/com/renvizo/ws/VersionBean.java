/*
 * Carries a single version status string in a serializable value object, defaulting to an empty
 * string. The constructor and setter store the given value, null included, and printFilterBean
 * logs it under the VersionBean tag.
 */
package com.renvizo.ws;

import android.util.Log;

import java.io.Serializable;

/**
 * Holds a version status.
 */
public class VersionBean implements Serializable {

	private static final String LOG_TAG = "VersionBean";
	
	private static final long serialVersionUID = -6634656375650531690L;

	private String versionStatus = "";


	/** empty constructor */
	public VersionBean() {
	}

	/** constructor with version status */
	public VersionBean(String versionStatus) {
		try {
			this.versionStatus = versionStatus;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void printFilterBean() {
		try {

			Log.i(LOG_TAG, "versionStatus : " + versionStatus);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getVersionStatus() {
		return versionStatus;
	}

	public void setVersionStatus(String versionStatus) {
		this.versionStatus = versionStatus;
	}


}
