package com.renvizo.ws;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shows the about-us text in the language stored under the "langPref" preference.
 */
public class AboutUsWebView extends Activity {
	WebView aboutUsWebView;

	public void init() {
		System.gc();
	}

	/**
	 * Reads "langPref" again on every call, defaulting to "English", so a language changed in
	 * settings shows up when the screen returns. It also stores the value in
	 * RenvizoApplication.language, which onCreateOptionsMenu reads.
	 */
	public void prepare() {
		
		// Get Language Settings
		RenvizoApplication.language = PreferenceManager
		.getDefaultSharedPreferences(this).getString("langPref", "English");
				
		setContentView(R.layout.about_us);
		TextView text = (TextView) findViewById(R.id.webview);
		if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
			text.setText(R.string.about_us_spanish);
		} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
			text.setText(R.string.about_us_english);
		} else {
			text.setText(R.string.about_us_english);
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		prepare();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs after every onCreate and on each return to the screen, so prepare runs
		// twice when the screen is first shown.
		prepare();
	}

	/**
	 * Adds one item, "Volver" for Spanish and "Back" otherwise, that closes the screen. Returning
	 * true lets the menu show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			getMenuInflater();
			menu.removeItem(R.id.text);
			MenuItem menuItemBack = null;
			// Set up back menu button
			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				menuItemBack = menu.add("Volver");
			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				menuItemBack = menu.add("Back");
			} else {
				menuItemBack = menu.add("Back");
			}
			menuItemBack.setIcon(R.drawable.back);
			menuItemBack
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Returning false passes the click on to onOptionsItemSelected. This
							// item was added without an id, so it matches no case there.
							return false;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// When Menu item is clicked
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.text: {
			Toast.makeText(this, "You are already viewing About us!",
					Toast.LENGTH_LONG).show();
		}
		}
		return true;
	}

	// This method reads data from an InputStream, and returns it as a String
	public String convertStreamToString(InputStream is) {
		// Adds "\n" after every line, so non-empty output always ends in a newline. The stream is
		// closed whether or not reading fails. On an IOException, the text read so far is
		// returned.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				10000);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
