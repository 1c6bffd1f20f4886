/*
 * Shows the shaking_screen layout and starts a background thread that finishes the activity once
 * the wait ends. The thread sleeps in 100 ms steps while wait is true and the counted time is
 * below splashTime. With the defaults it closes after about 4000 ms, which is 40 steps.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

/**
 * Shows the shaking screen layout and closes itself after the splash time.
 */
public class ShackingScreen extends Activity {

	private final static String LOG_TAG = "ShackingScreen";

	AnimationDrawable yourAnimation;

	
	protected boolean wait = true;
	protected int splashTime = 4000;
	protected int waitTime = 1000;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);

			System.gc();
			setContentView(R.layout.shaking_screen);

			// /////////////////////////////*** Thread Start ***//////////////////////////////////
			Thread splashTread = new Thread() {

				/*
				 * (non-Javadoc)
				 * 
				 * @see java.lang.Thread#run()
				 */
				@Override
				public void run() {
					int waited = 0;
					try {
						// Setting wait to false stops the loop after the current step, and time is
						// counted only while wait stays true.
						while (wait && (waited < splashTime)) {
							sleep(100);
							if (wait) {							
								waited += 100;								
							}

						}
					} catch (InterruptedException e) {
						// do nothing
					} finally {	
						System.gc();
						// finish sits in finally so the activity also closes if the thread is
						// interrupted.
						finish();
					}
				}
			};
			splashTread.start();// ***** Thread End *********************

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {

		super.onStop();

	}

}
