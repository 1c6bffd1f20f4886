/*
 * Feeds accelerometer readings into the viewers and checks when the app opens its shaking screen.
 * Before each test, setUp registers an accelerometer with the SensorManager shadow. Each test then
 * opens a viewer, keeps its controller in viewer and sends readings through move. move stamps each
 * reading from clockMs, which keeps rising within a test, so readings never go back in time.
 * tearDown closes whatever viewer the test stored.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	private Sensor accelerometer;
	private long clockMs = 0;
	private ActivityController<? extends Activity> viewer;

	@Before
	public void setUp() {
		AppFlow.freshProcess();
		// A 10-second slideshow step keeps automatic steps out of these short tests.
		AppFlow.setPref("slideShowPref", "10 Sec");
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
	}

	@After
	public void tearDown() {
		viewer.pause().stop().destroy();
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Sends accelerometer readings along x, stepMs apart, with gravity on z. */
	private void move(long stepMs, float... xs) {
		for (float x : xs) {
			// From clockMs 0, move(100, 0f, 2f) stamps its readings at 100 and 200 ms, sent as
			// 100000000 and 200000000 ns, the unit of sensor event timestamps.
			clockMs += stepMs;
			shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { x, 0f, 9.8f })
					.setTimestamp(clockMs * 1000000L).build());
		}
		// Runs the work the readings posted before the caller checks what was started.
		AppFlow.idle();
	}

	@Test
	public void shakingTheCategoryViewerOpensTheShakingScreenAndGentleMovesDoNot() {
		Home home = AppFlow.startHome();
		home.findViewById(R.id.animalIcon).performClick();
		viewer = AppFlow.open(FullScreen.class, AppFlow.expectStarted(FullScreen.class));
		// Readings no larger than 3 along x, with gravity on z, must start nothing.
		move(100, 0f, 2f, -1f, 3f, 0f, 1.5f);
		assertNull(AppFlow.nextStarted());
		move(1000, 0f, 12f, -12f, 12f);
		assertNull("strong moves too far apart are no shake", AppFlow.nextStarted());
		// The same four strong readings sent 100 ms apart count as a shake.
		move(100, 0f, 12f, -12f, 12f);
		AppFlow.expectStarted(ShackingScreen.class);
	}

	@Test
	public void shakingTheSlideShowOpensTheShakingScreen() {
		Home home = AppFlow.startHome();
		home.findViewById(R.id.slideshowIcon).performClick();
		viewer = AppFlow.open(SlideShow.class, AppFlow.expectStarted(SlideShow.class));
		move(100, 0f, 12f, -12f, 12f);
		AppFlow.expectStarted(ShackingScreen.class);
	}

	@Test
	public void shakingScreenShowsItsLayoutAndClosesAfterFourSeconds() {
		long start = System.currentTimeMillis();
		viewer = AppFlow.open(ShackingScreen.class, null);
		Activity screen = viewer.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Shake!", ((TextView) layout.getChildAt(0)).getText().toString());
		assertTrue(AppFlow.msUntilFinished(screen, start, 7000) >= 4000);
	}
}
