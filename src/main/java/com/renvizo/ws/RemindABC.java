package com.renvizo.ws;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows a reminder page in a WebView with a download button that opens the
 * market listing of the ABC app.
 */
public class RemindABC extends Activity {

	/**
	 * function is used to initialize basic layout
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_abc);

		// ///////////////////////// WEB-VIEW ////////////////////////
		WebView abcWebView = (WebView) findViewById(R.id.abcWebView);
		try {
			// The page is read from the app's own assets folder.
			abcWebView.loadUrl("file:///android_asset/remindabc.html");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button okButton = (Button) findViewById(R.id.downloadABC);
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Calling finish does not stop the rest of onClick. This screen closes, and
					// the market page opens over the screen underneath it.
					finish();
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					
					marketIntent.setData(Uri
							.parse("market://details?id=com.aruhat.mobileapps.animalabc"));
					// If no app handles market: links, this throws. The catch below only prints
					// the error, so nothing happens on screen.
					startActivity(marketIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
