/*
 * Checks the launch sequence. The launcher intent names LoadingScreen, whose splash shows the app
 * name. LoadingScreen seeds 15 catalogue rows, starts RenvizoApplication and finishes itself.
 * RenvizoApplication then goes on to Home without adding rows.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvizo.db.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		AppFlow.freshProcess();
	}

	/**
	 * Counts the rows that getRandomAppID(true, "no") returns, opening and closing its own
	 * DBAdapter for each count.
	 */
	private static int catalogueRows() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		int rows = db.getRandomAppID(true, "no").length;
		db.close();
		return rows;
	}

	@Test
	public void launcherSeedsTheCatalogueOnceAndReachesHome() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renvizo.ws");
		assertEquals(LoadingScreen.class.getName(), launch.getComponent().getClassName());
		Activity loading = Robolectric.buildActivity(LoadingScreen.class, launch).setup().get();
		ViewGroup splash = (ViewGroup) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("KidsZoo", ((TextView) splash.getChildAt(0)).getText().toString());
		Intent next = AppFlow.expectStarted(RenvizoApplication.class);
		// The rows are already there by the time the next activity is started.
		assertEquals(15, catalogueRows());
		assertTrue(loading.isFinishing());

		// Opening RenvizoApplication runs the seeding a second time.
		AppFlow.open(RenvizoApplication.class, next);
		AppFlow.expectStarted(Home.class);
		assertEquals("seeding again adds no duplicate", 15, catalogueRows());
	}
}
