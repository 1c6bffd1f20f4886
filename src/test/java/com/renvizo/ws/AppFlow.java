package com.renvizo.ws;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fortumo.android.PaymentResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Test helper: walks the app as a user would, letting the app's own threads run. */
final class AppFlow {

	private AppFlow() {
	}

	/** Resets the static state that the app keeps between screens, as a fresh process has it. */
	static void freshProcess() {
		FullScreen.flagChildLock = true;
		SlideShow.flagChildLock = true;
		Home.statusSlideShow = false;
		Home.reserved = null;
		RenvizoApplication.lockCall = "";
		RenvizoApplication.flagFavorite = false;
	}

	/** Waits up to 3 s for the next activity that the app starts, idling the main thread. */
	static Intent nextStarted() {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			sleep(50);
		}
		return null;
	}

	/** The next started activity, which must be of the given class. */
	static Intent expectStarted(Class<? extends Activity> screen) {
		Intent next = nextStarted();
		assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
		Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
		String name = (inner != null ? inner : next).getComponent().getClassName();
		if (!name.equals(screen.getName())) {
			throw new AssertionError("started " + name + ", expected " + screen.getName());
		}
		return next;
	}

	static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Launcher to Home, as the splash screens run it; what Home starts is left to read. */
	static Home reachHome() {
		Robolectric.buildActivity(LoadingScreen.class).setup();
		open(RenvizoApplication.class, expectStarted(RenvizoApplication.class));
		return open(Home.class, expectStarted(Home.class)).get();
	}

	/** Launcher to Home; the reminder that Home may start is passed over. */
	static Home startHome() {
		Home home = reachHome();
		drainStarted();
		return home;
	}

	/** Home in the full version: the test itself reports a successful payment. */
	static Home startFullHome() {
		startHome();
		FullVersion payment = open(FullVersion.class, null).get();
		payment.onPaymentSuccess(new PaymentResponse());
		return open(Home.class, null).get();
	}

	static void drainStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	static void setPref(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	static String lastToast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Milliseconds from start until the screen finishes itself; fails after limitMs. */
	static long msUntilFinished(Activity screen, long start, long limitMs) {
		while (!screen.isFinishing()) {
			if (System.currentTimeMillis() - start > limitMs) {
				throw new AssertionError(screen.getClass().getSimpleName() + " still open after " + limitMs + " ms");
			}
			sleep(20);
		}
		return System.currentTimeMillis() - start;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
