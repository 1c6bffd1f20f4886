/*
 * Carries a reminder date and counter, both kept as strings, in a serializable value object. The
 * two-argument constructor and the setters store values as given, and printFilterBean writes both
 * to the Android log under the ReminderBean tag.
 */
package com.renvizo.ws;

import android.util.Log;

import java.io.Serializable;

/**
 * Holds a reminder date and counter.
 */
public class ReminderBean implements Serializable {

	private static final String LOG_TAG = "ReminderBean";
	
	private static final long serialVersionUID = -6634656375650531690L;

	private String reminderDATE = "";
	private String reminderCOUNTER = "";

	/** empty constructor */
	public ReminderBean() {
	}

	/** constructor with date and counter */
	public ReminderBean(String reminderDATE, 
			String reminderCOUNTER) {
		// These are plain field assignments: the fields start as empty strings, but null arguments
		// are stored as null.
		try {
			this.reminderDATE = reminderDATE;
			this.reminderCOUNTER = reminderCOUNTER;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void printFilterBean() {
		try {

			Log.i(LOG_TAG, "reminderDATE : " + reminderDATE);
			Log.i(LOG_TAG, "reminderCOUNTER : " + reminderCOUNTER);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getReminderDATE() {
		return reminderDATE;
	}

	public void setReminderDATE(String reminderDATE) {
		this.reminderDATE = reminderDATE;
	}


	public String getReminderCOUNTER() {
		return reminderCOUNTER;
	}

	public void setReminderCOUNTER(String reminderCOUNTER) {
		this.reminderCOUNTER = reminderCOUNTER;
	}

}
