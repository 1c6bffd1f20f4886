/*
 * Walks the app's start-up chain as a device would. It builds the launcher activity from the
 * manifest's launch intent, then builds each activity the previous one starts, using the intent
 * that started it. Each step prints the screen, how it was reached and its title, and Home's
 * window is also rendered to a PNG. The walk ends once nextStartedActivity finds no new start
 * within its 3 s wait.
 */
package com.renvizo.ws;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the launcher activity named in the manifest, then
 * every activity that the app itself starts, as the phone would. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		StringBuilder path = new StringBuilder();
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println(screen.getSimpleName() + " reached" + (path.length() == 0 ? "" : " from " + path)
					+ ", title: " + activity.getTitle());
			// After LoadingScreen, RenvizoApplication and Home, path reads "LoadingScreen through
			// RenvizoApplication, Home": the first name stands alone, " through " comes before the
			// second and ", " before any later one.
			path.append(path.length() == 0 ? "" : path.indexOf(" through ") < 0 ? " through " : ", ")
					.append(screen.getSimpleName());
			if (activity instanceof Home) {
				saveWindow(activity, new File("target/home.png"));
			}
			intent = nextStartedActivity(app);
		}
	}

	/** Waits up to 3 s, as the splash threads do, for the next activity that the app starts. */
	private static Intent nextStartedActivity(Application app) throws InterruptedException {
		// Thirty rounds of 100 ms make the 3 s; idling the main looper runs posted work, and the
		// sleep lets background threads move on.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void saveWindow(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int width = 480, height = 800;
		// The decor view is measured and laid out at 480×800 by hand so that it has a size to draw
		// into the bitmap.
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home's window saved as " + file);
	}
}
