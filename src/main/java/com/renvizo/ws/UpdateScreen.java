package com.renvizo.ws;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the update page in a WebView with an OK button that closes the
 * screen.
 */
public class UpdateScreen extends Activity {

	/**
	 * function is used to initialize basic layout
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_reminder);

		// ///////////////////////// WEB-VIEW ////////////////////////
		WebView webview = (WebView) findViewById(R.id.webview);
		try {
			// The page is read from the app's assets folder. Any error is only printed, and the
			// screen stays open.
			webview.loadUrl("file:///android_asset/update.html");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button okButton = (Button) findViewById(R.id.okUpdate);
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// OK only closes this screen and records nothing.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
