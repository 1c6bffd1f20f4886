/*
 * Runs a child-lock screen of nine number buttons that closes itself after about ten seconds. Each
 * button press first resets all nine backgrounds through changeButton, then highlights the pressed
 * button, appends its digit to the shared strUnLock buffer and passes the buffer's text to
 * checkUnlock. checkUnlock keeps the buffer only while it is a prefix of 1234. On a full match it
 * closes the screen and calls changeLockIcon on FullScreen or SlideShow, chosen by
 * RenvizoApplication.lockCall. A background thread ends the activity when its timer runs out,
 * whether or not the code was entered.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Child lock screen. Pressing the number buttons 1, 2, 3, 4 in order turns the
 * child lock off; the screen closes by itself after ten seconds.
 */
public class QuizScreen extends Activity {

	// Tracks string value for unlock
	StringBuilder strUnLock = new StringBuilder("");

	// Existing Buttons
	Button no1, no2, no3, no4, no5, no6, no7, no8, no9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_screen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Every listener follows the same order: clear all highlights first, then highlight its
		// own button, so only the last pressed button shows its selected drawable.
		no1 = (Button) findViewById(R.id.no1);
		no1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				changeButton();
				no1.setBackgroundResource(R.drawable.no1s);
				// append returns the same builder, so strUnLock keeps pointing to the one buffer
				// shared by all nine listeners.
				strUnLock = strUnLock.append("1");
				checkUnlock(strUnLock.toString());
			}
		});

		no2 = (Button) findViewById(R.id.no2);
		no2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no2.setBackgroundResource(R.drawable.no2s);
				strUnLock = strUnLock.append("2");
				checkUnlock(strUnLock.toString());
			}
		});

		no3 = (Button) findViewById(R.id.no3);
		no3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no3.setBackgroundResource(R.drawable.no3s);
				strUnLock = strUnLock.append("3");
				checkUnlock(strUnLock.toString());
			}
		});

		no4 = (Button) findViewById(R.id.no4);
		no4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no4.setBackgroundResource(R.drawable.no4s);
				strUnLock = strUnLock.append("4");
				checkUnlock(strUnLock.toString());
			}
		});

		no5 = (Button) findViewById(R.id.no5);
		no5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no5.setBackgroundResource(R.drawable.no5s);
				strUnLock = strUnLock.append("5");
				checkUnlock(strUnLock.toString());
			}
		});

		no6 = (Button) findViewById(R.id.no6);
		no6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no6.setBackgroundResource(R.drawable.no6s);
				strUnLock = strUnLock.append("6");
				checkUnlock(strUnLock.toString());
			}
		});

		no7 = (Button) findViewById(R.id.no7);
		no7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no7.setBackgroundResource(R.drawable.no7s);
				strUnLock = strUnLock.append("7");
				checkUnlock(strUnLock.toString());
			}
		});

		no8 = (Button) findViewById(R.id.no8);
		no8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no8.setBackgroundResource(R.drawable.no8s);
				strUnLock = strUnLock.append("8");
				checkUnlock(strUnLock.toString());
			}
		});

		no9 = (Button) findViewById(R.id.no9);
		no9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeButton();
				no9.setBackgroundResource(R.drawable.no9s);
				strUnLock = strUnLock.append("9");
				checkUnlock(strUnLock.toString());
			}
		});

		// Closes the screen after ten seconds
		final Thread waitTread = new Thread() {

			public void run() {
				try {
					// Counts 100 ms sleeps up to 10000 ms, which is 100 iterations, so the screen
					// stays for about ten seconds.
					int counter = 0;
					while (counter < 10000) {
						sleep(100);
						counter += 100;
					}
				} catch (InterruptedException e) {
					// closed in finally
				} finally {
					// Runs on interruption as well, so the screen closes however the wait ends.
					finish();
				}
			}
		};

		waitTread.start();
	}

	/**
	 * Restores the unselected drawable on all nine buttons, which relies on onCreate having
	 * already assigned every button field.
	 */
	public void changeButton() {
		no1.setBackgroundResource(R.drawable.no1);
		no2.setBackgroundResource(R.drawable.no2);
		no3.setBackgroundResource(R.drawable.no3);
		no4.setBackgroundResource(R.drawable.no4);
		no5.setBackgroundResource(R.drawable.no5);
		no6.setBackgroundResource(R.drawable.no6);
		no7.setBackgroundResource(R.drawable.no7);
		no8.setBackgroundResource(R.drawable.no8);
		no9.setBackgroundResource(R.drawable.no9);
	}

	public void checkUnlock(String strCheck) {
		// The buffer only ever holds digits, so ignoring case has no effect on this comparison.
		if (strCheck.equalsIgnoreCase("1234")) {
			finish();
			// lockCall selects which screen's lock icon is updated, and a value matching neither
			// name leaves both icons unchanged.
			if (RenvizoApplication.lockCall.equalsIgnoreCase("FullScreen")) {
				FullScreen.changeLockIcon();
			}

			if (RenvizoApplication.lockCall.equalsIgnoreCase("SlideShow")) {
				SlideShow.changeLockIcon();
			}

		}
		// Any input that is not a prefix of the code starts over
		if (!strCheck.equalsIgnoreCase("1")
				&& !strCheck.equalsIgnoreCase("12")
				&& !strCheck.equalsIgnoreCase("123")) {
			// Example: presses 1, 2, 5 build 125, which is not a prefix, so the buffer is cleared
			// and the next press starts a fresh attempt. A full 1234 is not in the prefix list
			// either, so the buffer also resets after an unlock.
			strUnLock = new StringBuilder("");
		}
	}
}
