/*
 * Shows help in a WebView created in code. It loads the Spanish asset when "langPref" equals
 * "Spanish" (ignoring case), and the English asset for any other value, Hindi and the "English"
 * default included.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

public class HelpScreen extends Activity {
	 @Override
	    public void onCreate(Bundle s) {
	        super.onCreate(s);
	 
	        WebView wv = new WebView(this);
	        setContentView(wv);
	        try{
	        	// Get Language Settings
	        	RenvizoApplication.language = PreferenceManager
	            .getDefaultSharedPreferences(this).getString("langPref", "English");
	        	
				 // The preference read above also overwrites the shared
				 // RenvizoApplication.language.
				 if (RenvizoApplication.language.equalsIgnoreCase("Spanish")){
					wv.loadUrl("file:///android_asset/help_sp.html");
				 }else{
					wv.loadUrl("file:///android_asset/help_en.html");
			     }        
			}catch(Exception e){
				e.printStackTrace();
			}
	}
}
