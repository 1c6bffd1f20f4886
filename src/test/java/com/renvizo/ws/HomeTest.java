/*
 * Drives the Home screen through its icons, menu and back key, and checks what each one starts or
 * shows. Every test resets the static app state, then walks to Home either in the free build
 * (startHome) or after a payment the test reports itself (startFullHome). That choice decides
 * which entries and screens are open. Results are read from the started intents, the last toast
 * and the static arrays that RenvizoApplication fills for the viewers.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() {
		AppFlow.freshProcess();
	}

	/**
	 * Clicks go through the view's own listener, as a tap would.
	 */
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void categoryShowsOnlyFreeEntriesInTheFreeBuild() {
		Home home = AppFlow.startHome();
		tap(home, R.id.animalIcon);
		AppFlow.expectStarted(FullScreen.class);
		// In the free build only the free entries of the category reach the viewer, two animals
		// here, and maxNo is set to that count.
		assertArrayEquals(new String[] { "lion", "elephant" }, RenvizoApplication.currentArray);
		assertArrayEquals(new String[] { "Lion", "Elephant" }, RenvizoApplication.currentName);
		assertEquals(2, RenvizoApplication.maxNo);
	}

	@Test
	public void categoryShowsEveryEntryInTheFullVersion() {
		Home home = AppFlow.startFullHome();
		tap(home, R.id.seaAnimalIcon);
		AppFlow.expectStarted(FullScreen.class);
		// After payment the same tap loads every entry of the category, here three sea animals.
		assertArrayEquals(new String[] { "whale", "dolphin", "octopus" }, RenvizoApplication.currentArray);
	}

	@Test
	public void insectsAndFavouritesAreClosedInTheFreeBuild() {
		Home home = AppFlow.startHome();
		tap(home, R.id.insectIcon);
		assertEquals(RenvizoApplication.toastMessage, AppFlow.lastToast());
		// A closed icon only shows the shared toast; nextStarted then waits its full time and must
		// find nothing started.
		assertNull(AppFlow.nextStarted());
		tap(home, R.id.favoriteIcon);
		assertEquals(RenvizoApplication.toastMessage, AppFlow.lastToast());
		assertNull(AppFlow.nextStarted());
	}

	@Test
	public void insectsOpenInTheFullVersion() {
		Home home = AppFlow.startFullHome();
		tap(home, R.id.insectIcon);
		AppFlow.expectStarted(FullScreen.class);
		assertEquals("cicadaorni", RenvizoApplication.currentArray[0]);
	}

	@Test
	public void favouritesShowTheStoredOnesOrSayThereAreNone() {
		Home home = AppFlow.startFullHome();
		tap(home, R.id.favoriteIcon);
		// With no favourite stored, the tap shows a toast instead of opening the viewer.
		assertEquals("No items in favourite.", AppFlow.lastToast());
		assertNull(AppFlow.nextStarted());

		tap(home, R.id.birdIcon);
		FullScreen viewer = AppFlow.open(FullScreen.class, AppFlow.expectStarted(FullScreen.class)).get();
		// Favouriting in the bird viewer stores its current entry, the first bird, crow, which the
		// favourites view then lists alone.
		tap(viewer, R.id.favIcon);
		assertEquals("Added to favourite", AppFlow.lastToast());

		tap(home, R.id.favoriteIcon);
		AppFlow.expectStarted(FullScreen.class);
		// flagFavorite marks that the viewer was opened on favourites.
		assertTrue(RenvizoApplication.flagFavorite);
		assertArrayEquals(new String[] { "crow" }, RenvizoApplication.currentArray);
	}

	@Test
	public void noFavouritesToastIsSpanishInSpanish() {
		Home home = AppFlow.startFullHome();
		// The stored preference and the static copy are both set, so the screen sees Spanish
		// whichever one it reads.
		AppFlow.setPref("langPref", "Spanish");
		RenvizoApplication.language = "Spanish";
		tap(home, R.id.favoriteIcon);
		assertEquals("No hay artículos en favoritos.", AppFlow.lastToast());
	}

	@Test
	public void sharePicksAPictureAndSendsItsFile() {
		Home home = AppFlow.startHome();
		tap(home, R.id.shareIcon);
		// The picker arrives wrapped in a chooser, so the actual request sits in its EXTRA_INTENT.
		Intent chooser = AppFlow.nextStarted();
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Installs the test's media provider, which keeps the _data path column, and empties its
		// rows.
		MediaStoreProvider.install();
		// Id 7 lies beyond the empty table, so the query returns no row and nothing may be sent.
		Uri missing = Uri.parse("content://media/external/images/media/7");
		home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(missing));
		assertNull("a failed look-up sends nothing", AppFlow.nextStarted());
		ContentValues pathless = new ContentValues();
		// The row exists but its path is null, which must also send nothing.
		pathless.putNull(MediaStore.Images.Media.DATA);
		home.onActivityResult(1, Activity.RESULT_OK,
				new Intent().setData(home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pathless)));
		assertNull("a picture with no path sends nothing", AppFlow.nextStarted());

		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DATA, "/sdcard/Pictures/lion.png");
		Uri picked = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		// The send intent is also wrapped in a chooser; its stream is a file Uri built from the
		// stored path, not the content Uri that was picked.
		Intent send = ((Intent) AppFlow.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new java.io.File("/sdcard/Pictures/lion.png")),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void slideshowLoadsEveryEntryAndAdvancesByItself() {
		Home home = AppFlow.startHome();
		// The random slideshow preference is set before the tap; the loaded list then holds all
		// ten entries in alphabetical order.
		AppFlow.setPref("Random_SlideShow", true);
		tap(home, R.id.slideshowIcon);
		Intent intent = AppFlow.expectStarted(SlideShow.class);
		assertArrayEquals(new String[] { "alligator", "bee", "cicadaorni", "crow", "dolphin", "elephant",
				"lion", "parrot", "snake", "whale" }, RenvizoApplication.currentArray);

		ActivityController<SlideShow> controller = AppFlow.open(SlideShow.class, intent);
		SlideShow show = controller.get();
		String first = show.getTitle().toString();
		// Polls for up to about 6 s, 100 ms at a time with the main looper idled, until the title
		// changes on its own.
		for (int i = 0; i < 60 && first.equals(show.getTitle().toString()); i++) {
			AppFlow.sleep(100);
			AppFlow.idle();
		}
		assertNotEquals(first, show.getTitle().toString());
		// The screen is taken through pause, stop and destroy so it does not stay open after the
		// test.
		controller.pause().stop().destroy();
	}

	@Test
	public void helpLoadsThePageInTheChosenLanguage() {
		Home home = AppFlow.startHome();
		tap(home, R.id.helpIcon);
		HelpScreen help = AppFlow.open(HelpScreen.class, AppFlow.expectStarted(HelpScreen.class)).get();
		// The help screen's content is a WebView, the first child of android.R.id.content.
		WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/help_en.html", shadowOf(page).getLastLoadedUrl());

		// A second help screen, opened after the change, loads the Spanish page.
		AppFlow.setPref("langPref", "Spanish");
		help = AppFlow.open(HelpScreen.class, null).get();
		page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/help_sp.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void aboutShowsTheTextAndItsBackItemCloses() {
		Home home = AppFlow.startHome();
		tap(home, R.id.aboutIcon);
		AboutUsWebView about = AppFlow.open(AboutUsWebView.class, AppFlow.expectStarted(AboutUsWebView.class)).get();
		TextView text = about.findViewById(R.id.webview);
		assertEquals(about.getString(R.string.about_us_english), text.getText().toString());

		// The options menu is built into a RoboMenu so its items can be clicked directly.
		RoboMenu menu = new RoboMenu(about);
		about.onCreateOptionsMenu(menu);
		assertEquals("Back", menu.getItem(0).getTitle());
		((RoboMenuItem) menu.getItem(0)).click();
		assertTrue(about.isFinishing());

		AppFlow.setPref("langPref", "Spanish");
		about = AppFlow.open(AboutUsWebView.class, null).get();
		text = about.findViewById(R.id.webview);
		assertEquals(about.getString(R.string.about_us_spanish), text.getText().toString());
	}

	@Test
	public void homeMenuSharesOpensMarketSettingsAndQuits() {
		Home home = AppFlow.startHome();
		RoboMenu menu = new RoboMenu(home);
		// Home fills its menu in onPrepareOptionsMenu with four items in order: share, market,
		// Settings and Quit.
		home.onPrepareOptionsMenu(menu);
		assertEquals(4, menu.size());

		((RoboMenuItem) menu.getItem(0)).click();
		Intent share = AppFlow.nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://market.android.com/details?id=com.renvizo.ws", share.getStringExtra(Intent.EXTRA_TEXT));

		((RoboMenuItem) menu.getItem(1)).click();
		Intent market = AppFlow.nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		assertEquals("Settings", menu.getItem(2).getTitle());
		((RoboMenuItem) menu.getItem(2)).click();
		AppFlow.expectStarted(RenvizoLanguageActivity.class);

		assertEquals("Quit", menu.getItem(3).getTitle());
		((RoboMenuItem) menu.getItem(3)).click();
		// Quit both finishes Home and starts QuitApplication.
		assertTrue(home.isFinishing());
		AppFlow.expectStarted(QuitApplication.class);
	}

	@Test
	public void backKeyQuitsThroughQuitApplication() {
		Home home = AppFlow.startHome();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		Intent quitting = AppFlow.expectStarted(QuitApplication.class);
		long start = System.currentTimeMillis();
		QuitApplication quit = AppFlow.open(QuitApplication.class, quitting).get();
		// QuitApplication closes itself, no sooner than 200 ms and within 3 s, timed from just
		// before it was created.
		assertTrue(AppFlow.msUntilFinished(quit, start, 3000) >= 200);
	}
}
