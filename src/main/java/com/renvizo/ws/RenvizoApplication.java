/*
 * Launch screen that loads the catalog from string resources and seeds the database before handing
 * over to Home. onCreate reads five categories into public static fields, each as five parallel
 * arrays: ids, reserved values, and English, Spanish and Hindi names. A background thread then
 * waits about half a second, calls addApplicationMaster to insert entries not yet stored, starts
 * Home and finishes this activity. The static fields act as app-wide shared state; language, for
 * example, is written by AboutUsWebView and HelpScreen.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.renvizo.db.DBAdapter;

import java.io.File;

import org.json.JSONObject;

public class RenvizoApplication extends Activity {
	public static final String LOG_TAG = "RenvizoApplication";
	static String serverURL = "http://ws.example/MyWebService/";
	static String relativePath = "/Renvizo/data/com.renvizo.ws/.files/";
	private File externalDir = null;
	private File appFilesDir = null;
	private boolean isApplicationLoaded = false;

	private boolean isConfFileFound = false;

	public static boolean isAppQuited = false;
	public static String status = "";

	static TextView statusTextView = null;
	static TextView currentTaskTextView = null;
	static TextView waitFirstInstallationTextView = null;
	static TextView firstInstallationNoteTextView = null;

	long startTime = 0;
	private boolean isCategoriesDownloaded = false;
	private boolean isApplicationLaunched = false;
	NotificationManager notificationManager = null;
	Notification notification = null;

	private JSONObject json;
	private String message;
	private String state;
	Handler myHandler;
	Thread updatingThread;
	AnimationDrawable yourAnimation;
	ProgressDialog myProgress;
	public static String packageName = "com.renvizo.ws";

	public static Typeface tf;

	public static boolean flagFavorite = false;
	public static String strSlideShow;
	public static String strSlideShow2;
	public static String strStopSlideShow2;
	public static String strAboutUs;
	public static String strSettings;
	public static String strSettings2;
	public static String strQuit;
	public static String strMoreApps;
	public static String strShareApp;
	public static String strUpgradeApp;
	public static String strBack;
	public static String lockCall = "";

	public static String toastMessage = "This feature will be available in next version.";

	/**
	 * Entry ids per category. addApplicationMaster checks each one with addedtoDB before inserting
	 * it.
	 */
	public static String[] animalsArray;
	public static String[] birdsArray;
	public static String[] reptilesArray;
	public static String[] seaAnimalsArray;
	public static String[] insectsArray;

	public static String[] currentArray;
	public static String[] currentName;
	public static String[] currentNameEng;

	public static String[] animalsReserved;
	public static String[] birdsReserved;
	public static String[] reptilesReserved;
	public static String[] seaAnimalsReserved;
	public static String[] insectsReserved;

	public static String duration;

	public static String[] animalsName;
	public static String[] birdsName;
	public static String[] reptilesName;
	public static String[] seaAnimalsName;
	public static String[] insectsName;

	public static String[] animalsNameSP;
	public static String[] birdsNameSP;
	public static String[] reptilesNameSP;
	public static String[] seaAnimalsNameSP;
	public static String[] insectsNameSP;

	public static String[] animalsNameHD;
	public static String[] birdsNameHD;
	public static String[] reptilesNameHD;
	public static String[] seaAnimalsNameHD;
	public static String[] insectsNameHD;

	protected boolean wait = true;
	protected int splashTime = 6000;
	protected int waitTime = 1000;

	DBAdapter dbAdapter = null;
	ApplicationBean NewApplicationBean = null;
	private static RenvizoApplication renvizoApplication;
	ContextWrapper cw = this;
	Context c = this;
	/**
	 * Set from the "langPref" preference by AboutUsWebView.prepare and HelpScreen.onCreate.
	 * AboutUsWebView reads it to pick the Back menu label.
	 */
	public static String language;

	public static final int minNo = 0;
	public static int maxNo;

	@SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle s) {

		// All setup sits in one try. If any resource array is missing, the trace is printed, the
		// splash thread never starts and this screen stays open.
		try {
			super.onCreate(s);
			setContentView(R.layout.main);

			// Arrays of one category are read by index in step: entry i of the id array pairs with
			// entry i of the matching Reserved, Name, NameSP and NameHD arrays. The five arrays
			// must therefore keep the same order. If a companion array is shorter,
			// addApplicationMaster throws out of bounds.
			animalsArray = this.getResources().getStringArray(R.array.animals);
			birdsArray = this.getResources().getStringArray(R.array.birds);
			reptilesArray = this
					.getResources().getStringArray(R.array.reptiles);
			seaAnimalsArray = this.getResources().getStringArray(
					R.array.seaAnimals);
			insectsArray = this.getResources().getStringArray(R.array.insects);

			animalsReserved = this.getResources().getStringArray(
					R.array.animalsReserved);
			birdsReserved = this.getResources().getStringArray(
					R.array.birdsReserved);
			reptilesReserved = this.getResources().getStringArray(
					R.array.reptilesReserved);
			seaAnimalsReserved = this.getResources().getStringArray(
					R.array.seaAnimalsReserved);
			insectsReserved = this.getResources().getStringArray(
					R.array.insectsReserved);

			animalsName = this.getResources().getStringArray(
					R.array.animalsName);
			birdsName = this.getResources().getStringArray(R.array.birdsName);
			reptilesName = this.getResources().getStringArray(
					R.array.reptilesName);
			seaAnimalsName = this.getResources().getStringArray(
					R.array.seaAnimalsName);
			insectsName = this.getResources()
					.getStringArray(R.array.insectsName);

			animalsNameSP = this.getResources().getStringArray(
					R.array.animalsNameSP);
			birdsNameSP = this.getResources().getStringArray(
					R.array.birdsNameSP);
			reptilesNameSP = this.getResources().getStringArray(
					R.array.reptilesNameSP);
			seaAnimalsNameSP = this.getResources().getStringArray(
					R.array.seaAnimalsNameSP);
			insectsNameSP = this.getResources().getStringArray(
					R.array.insectsNameSP);

			animalsNameHD = this.getResources().getStringArray(
					R.array.animalsNameHD);
			birdsNameHD = this.getResources().getStringArray(
					R.array.birdsNameHD);
			reptilesNameHD = this.getResources().getStringArray(
					R.array.reptilesNameHD);
			seaAnimalsNameHD = this.getResources().getStringArray(
					R.array.seaAnimalsNameHD);
			insectsNameHD = this.getResources().getStringArray(
					R.array.insectsNameHD);

			// Shows the splash screen for 500 ms, fills the database and then opens the home screen
			Thread splashTread = new Thread() {
				@Override
				public void run() {
					// Counts sleep time in 100 ms slices. After five slices, waited reaches 500
					// and the loop stops.
					int waited = 0;
					try {
						while ((waited < 500)) {
							sleep(100);
							waited += 100;
						}
					} // Nothing to do
					catch (InterruptedException e) {

					} finally {

						// The finally block runs even when a sleep is interrupted, so the database
						// fill and the move to Home happen in both cases.
						System.gc();

						// Runs on this background thread, so the inserts do not block the UI
						// thread. Home is started only after they return.
						addApplicationMaster();

						System.gc();

						Intent myIntent = new Intent(getBaseContext(),
								Home.class);

						// Starts Home with FLAG_ACTIVITY_NEW_TASK, then finish() removes this
						// launch screen from the back stack.
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(myIntent);
						finish();

					}
				}
			};
			splashTread.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Seeds the catalog table from the static arrays filled in onCreate, so it must run after
	 * them. Only ids for which addedtoDB returns false are inserted, which means running it on
	 * every launch adds just entries not yet stored.
	 */
	private void addApplicationMaster() {
		try {

			// One adapter serves all five loops. If any insert throws, the catch prints the trace,
			// close is skipped and the remaining categories are not processed.
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();

			// Example: with three animal ids of which the second is already stored, only ids 0 and
			// 2 become rows. Each row takes the names and reserved value at the same index.
			for (int i = 0; i < animalsArray.length; i++) {

				// Add the application only if it is not already in the database
				if (!dbAdapter.addedtoDB(animalsArray[i])) {
					// Category labels are stored exactly as written: "Animal", "Bird", "Reptile",
					// "Sea Animal" and "Insect".
					NewApplicationBean = new ApplicationBean(animalsArray[i],
							"Animal", animalsName[i], animalsNameSP[i],
							animalsNameHD[i], animalsReserved[i]);
					dbAdapter.addApplication(NewApplicationBean);
				}

			}
			for (int i = 0; i < birdsArray.length; i++) {

				if (!dbAdapter.addedtoDB(birdsArray[i])) {
					NewApplicationBean = new ApplicationBean(birdsArray[i],
							"Bird", birdsName[i], birdsNameSP[i],
							birdsNameHD[i], birdsReserved[i]);
					dbAdapter.addApplication(NewApplicationBean);
				}
			}
			for (int i = 0; i < reptilesArray.length; i++) {

				if (!dbAdapter.addedtoDB(reptilesArray[i])) {
					NewApplicationBean = new ApplicationBean(reptilesArray[i],
							"Reptile", reptilesName[i], reptilesNameSP[i],
							reptilesNameHD[i], reptilesReserved[i]);
					dbAdapter.addApplication(NewApplicationBean);
				}
			}
			for (int i = 0; i < seaAnimalsArray.length; i++) {

				if (!dbAdapter.addedtoDB(seaAnimalsArray[i])) {
					NewApplicationBean = new ApplicationBean(
							seaAnimalsArray[i], "Sea Animal",
							seaAnimalsName[i], seaAnimalsNameSP[i],
							seaAnimalsNameHD[i], seaAnimalsReserved[i]);
					dbAdapter.addApplication(NewApplicationBean);
				}
			}
			for (int i = 0; i < insectsArray.length; i++) {

				if (!dbAdapter.addedtoDB(insectsArray[i])) {
					NewApplicationBean = new ApplicationBean(insectsArray[i],
							"Insect", insectsName[i], insectsNameSP[i],
							insectsNameHD[i], insectsReserved[i]);
					dbAdapter.addApplication(NewApplicationBean);
				}
			}

			// if the connection from database is not null then close the
			// connection
			if (dbAdapter != null) {
				dbAdapter.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An exception from super.onDestroy is caught and only printed.
	 */
	@Override
	protected void onDestroy() {
		try {

			super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
