/*
 * Checks the two start-up counters that Home keeps in the database for the free build; one leads
 * to RemindABC and the other to UpdateScreen. Each counter is a date and a day count. restartWith
 * stores chosen values and opens Home again, and the tests read back what Home wrote. In these
 * cases the days since the stored date are added to the count; reaching 15 for the reminder or 7
 * for the update starts that screen and resets the counter to today and 0.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.renvizo.db.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Before
	public void setUp() {
		AppFlow.freshProcess();
	}

	/**
	 * Dates are stored as yyyy-MM-dd text, so expected values use the same format from today's
	 * calendar.
	 */
	private static String daysAgo(int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	private static DBAdapter db() {
		return new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	/** Stores both counters, then opens Home again as the next start of the free build. */
	private static Intent restartWith(String[] reminder, String[] update) {
		DBAdapter db = db();
		db.reminderDetails(reminder[0], reminder[1]);
		db.updateDetails(update[0], update[1]);
		db.close();
		AppFlow.open(Home.class, null);
		// Null when Home starts nothing within nextStarted's wait.
		return AppFlow.nextStarted();
	}

	@Test
	public void firstStartRemindsOfTheAbcAppUnlessItIsInstalled() {
		AppFlow.reachHome();
		AppFlow.expectStarted(RemindABC.class);
		DBAdapter db = db();
		// The first start writes both counters as today with a count of 0.
		assertArrayEquals(new String[] { daysAgo(0), "0" }, db.getReminderDetails());
		assertArrayEquals(new String[] { daysAgo(0), "0" }, db.getUpdateDetails());
		db.close();
	}

	@Test
	public void firstStartWithTheAbcAppInstalledShowsNoReminder() {
		// With a package of the ABC app's name installed, the first start shows no reminder.
		PackageInfo abc = new PackageInfo();
		abc.packageName = "com.aruhat.mobileapps.animalabc";
		abc.applicationInfo = new android.content.pm.ApplicationInfo();
		abc.applicationInfo.packageName = abc.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(abc);
		AppFlow.reachHome();
		assertNull(AppFlow.nextStarted());
	}

	@Test
	public void fifteenCountedDaysRemindAgainAndResetTheCounter() {
		AppFlow.startHome();
		// 5 days plus the stored 10 gives 15, so RemindABC starts and its counter goes back to
		// today and 0.
		Intent started = restartWith(new String[] { daysAgo(5), "10" }, new String[] { daysAgo(0), "0" });
		assertEquals(RemindABC.class.getName(), started.getComponent().getClassName());
		DBAdapter db = db();
		assertArrayEquals(new String[] { daysAgo(0), "0" }, db.getReminderDetails());
		db.close();
	}

	@Test
	public void sevenCountedDaysShowTheUpdateAndResetTheCounter() {
		AppFlow.startHome();
		// The update counter reaches 4 + 3 = 7 and is reset, while the reminder counter only grows
		// from 0 to 1.
		Intent started = restartWith(new String[] { daysAgo(1), "0" }, new String[] { daysAgo(4), "3" });
		assertEquals(UpdateScreen.class.getName(), started.getComponent().getClassName());
		DBAdapter db = db();
		assertArrayEquals(new String[] { daysAgo(0), "0" }, db.getUpdateDetails());
		assertArrayEquals(new String[] { daysAgo(0), "1" }, db.getReminderDetails());
		db.close();
	}

	@Test
	public void fewerDaysOnlyAddToTheCounters() {
		AppFlow.startHome();
		// 3 + 11 = 14 and 2 + 4 = 6 stay under both limits, so nothing starts and both counts are
		// rewritten with today's date.
		assertNull(restartWith(new String[] { daysAgo(3), "11" }, new String[] { daysAgo(2), "4" }));
		DBAdapter db = db();
		assertArrayEquals(new String[] { daysAgo(0), "14" }, db.getReminderDetails());
		assertArrayEquals(new String[] { daysAgo(0), "6" }, db.getUpdateDetails());
		db.close();
	}

	@Test
	public void theFullVersionShowsNoReminders() {
		AppFlow.startFullHome();
		// 30 days would pass either limit, yet the full version starts neither screen.
		assertNull(restartWith(new String[] { daysAgo(30), "0" }, new String[] { daysAgo(30), "0" }));
	}

	@Test
	public void remindAbcOffersTheDownload() {
		RemindABC remind = AppFlow.open(RemindABC.class, null).get();
		WebView page = remind.findViewById(R.id.abcWebView);
		assertEquals("file:///android_asset/remindabc.html", shadowOf(page).getLastLoadedUrl());
		remind.findViewById(R.id.downloadABC).performClick();
		assertTrue(remind.isFinishing());
		Intent market = AppFlow.nextStarted();
		// The download button closes the screen and opens the ABC app's market entry.
		assertEquals("market://details?id=com.aruhat.mobileapps.animalabc", market.getDataString());
	}

	@Test
	public void updateScreenShowsThePageAndOkCloses() {
		UpdateScreen update = AppFlow.open(UpdateScreen.class, null).get();
		WebView page = update.findViewById(R.id.webview);
		assertEquals("file:///android_asset/update.html", shadowOf(page).getLastLoadedUrl());
		update.findViewById(R.id.okUpdate).performClick();
		assertTrue(update.isFinishing());
	}
}
