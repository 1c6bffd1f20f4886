/*
 * Stand-in for the banner view of the Google AdMob SDK, which is not served by any registry here.
 * It shows a plain grey placeholder of the banner's size and fetches nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (adSize.width * density));
		setHeight((int) (adSize.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	/** No ad service is reached: the placeholder stays as it is. */
	public void loadAd(AdRequest request) {
	}
}
