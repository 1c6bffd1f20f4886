/*
 * Checks what FullVersion stores for each payment outcome. The test calls the outcome callbacks
 * directly. The reserved flag is then read both from the database through getVersionDetails and
 * from the static Home.reserved: "no" marks the full version and "yes" the free one.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fortumo.android.PaymentResponse;
import com.renvizo.db.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Before
	public void setUp() {
		AppFlow.freshProcess();
		AppFlow.setPref("slideShowPref", "10 Sec");
	}

	/**
	 * Opens a new adapter for each read and closes it again.
	 */
	private static String storedFlag() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		String flag = db.getVersionDetails();
		db.close();
		return flag;
	}

	@Test
	public void payButtonIsAnsweredUnpaidAndTheFreeBuildStays() {
		Home home = AppFlow.startHome();
		home.findViewById(R.id.slideshowIcon).performClick();
		ActivityController<SlideShow> show = AppFlow.open(SlideShow.class, AppFlow.expectStarted(SlideShow.class));
		RoboMenu menu = new RoboMenu(show.get());
		show.get().onPrepareOptionsMenu(menu);
		((RoboMenuItem) menu.getItem(2)).click();
		FullVersion payment = AppFlow.open(FullVersion.class, AppFlow.expectStarted(FullVersion.class)).get();
		show.pause().stop().destroy();

		// Here the pay button ends as a failed payment: it shows a toast, closes the screen and
		// leaves the free flag in place.
		payment.findViewById(R.id.payprovider).performClick();
		assertEquals("Payment failed", AppFlow.lastToast());
		assertTrue(payment.isFinishing());
		assertEquals("yes", storedFlag());
		assertEquals("yes", Home.reserved);
	}

	@Test
	public void successStoresNoPendingStoresYesAndCancelStoresNothing() {
		AppFlow.startHome();
		FullVersion payment = AppFlow.open(FullVersion.class, null).get();
		payment.onPaymentSuccess(new PaymentResponse());
		assertEquals("no", storedFlag());
		assertEquals("no", Home.reserved);

		payment = AppFlow.open(FullVersion.class, null).get();
		// Cancel shows a toast and closes the screen without changing the stored "no".
		payment.onPaymentCanceled(new PaymentResponse());
		assertEquals("Payment canceled by user", AppFlow.lastToast());
		assertTrue(payment.isFinishing());
		assertEquals("no", storedFlag());

		payment = AppFlow.open(FullVersion.class, null).get();
		// A pending payment sets the flag back to "yes", both stored and static.
		payment.onPaymentPending(new PaymentResponse());
		assertEquals("yes", storedFlag());
		assertEquals("yes", Home.reserved);
	}
}
