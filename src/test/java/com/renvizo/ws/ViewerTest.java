/*
 * Drives the two picture viewers from Home, FullScreen for one category and SlideShow, and checks
 * browsing, titles, languages, sounds, speech, favourites, wallpaper, ringtone, menus, leaving and
 * reloading on return. The category and slideshow helpers click a Home icon, open the activity it
 * started and keep its controller for tearDown. Tests read the viewers' static players, speech
 * engine and slideShowOn, and RenvizoApplication's shared arrays, directly. Gestures are sent by
 * calling the viewers' gesture handlers themselves.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fortumo.android.PaymentResponse;
import com.google.ads.AdView;
import com.renvizo.db.DBAdapter;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	/**
	 * Every viewer title is this prefix followed by the shown entry's name, for example TITLE +
	 * "Whale".
	 */
	private static final String TITLE = "KidsZoo\t\t\t\t\t\t";
	/**
	 * Only the viewer opened last is kept here, and tearDown closes that one.
	 */
	private ActivityController<? extends Activity> controller;

	@Before
	public void setUp() {
		AppFlow.freshProcess();
		// the first automatic slideshow step comes after 10 s, after each test has ended
		AppFlow.setPref("slideShowPref", "10 Sec");
	}

	@After
	public void tearDown() {
		// defaultSlideShowStepIsTheClipLengthPlusPadding opens no viewer, so the field can still
		// be null.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private static DataSource clip(String name) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "com.renvizo.ws");
		// The resource URI is built from the numeric id, the form the player shadow records for a
		// clip, so clip(name) compares equal to getDataSource().
		return DataSource.toDataSource("android.resource://com.renvizo.ws/" + id);
	}

	/** Lets MediaPlayer.create find every raw clip, as the device's media player would. */
	private static void registerClips(int duration) {
		// Each public field of R.raw names one raw clip; each clip gets the given length in ms and
		// no preparation delay.
		for (Field clip : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(clip(clip.getName()), new ShadowMediaPlayer.MediaInfo(duration, 0));
		}
	}

	private FullScreen category(Home home, int icon) {
		home.findViewById(icon).performClick();
		// expectStarted hands back the intent the click started, and open builds the viewer from
		// it.
		ActivityController<FullScreen> viewer = AppFlow.open(FullScreen.class, AppFlow.expectStarted(FullScreen.class));
		controller = viewer;
		return viewer.get();
	}

	private SlideShow slideshow(Home home) {
		home.findViewById(R.id.slideshowIcon).performClick();
		ActivityController<SlideShow> viewer = AppFlow.open(SlideShow.class, AppFlow.expectStarted(SlideShow.class));
		controller = viewer;
		return viewer.get();
	}

	private static void tap(Activity viewer, int id) {
		viewer.findViewById(id).performClick();
		AppFlow.idle();
	}

	private static int background(Activity viewer, int id) {
		// Gives the drawable resource id the view's background was created from, so pictures and
		// icons are compared by id.
		return shadowOf(viewer.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static ViewGroup banner(Activity viewer) {
		return viewer.findViewById(R.id.renviZoAdLayout);
	}

	private static MotionEvent touch() {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
	}

	@Test
	public void browsingWrapsAtBothEndsAndShowsEachPicture() {
		// Sea animals open on Whale with Octopus last. Previous from Whale wraps to Octopus, a
		// fling with negative x velocity steps forward and one with positive x velocity steps
		// back. A double tap steps forward, wrapping from Octopus back to Whale.
		FullScreen viewer = category(AppFlow.startFullHome(), R.id.seaAnimalIcon);
		assertEquals(TITLE + "Whale", viewer.getTitle().toString());
		assertEquals("no banner in the full version", 0, banner(viewer).getChildCount());
		assertEquals(R.drawable.whale, background(viewer, R.id.linearRenviZo));
		tap(viewer, R.id.previous);
		assertEquals(TITLE + "Octopus", viewer.getTitle().toString());
		assertEquals(R.drawable.octopus, background(viewer, R.id.linearRenviZo));
		tap(viewer, R.id.next);
		assertEquals(TITLE + "Whale", viewer.getTitle().toString());
		viewer.onFling(touch(), touch(), -500f, 0f);
		assertEquals(TITLE + "Dolphin", viewer.getTitle().toString());
		viewer.onFling(touch(), touch(), 500f, 0f);
		viewer.onFling(touch(), touch(), 500f, 0f);
		assertEquals(TITLE + "Octopus", viewer.getTitle().toString());
		viewer.onDoubleTap(touch());
		assertEquals(TITLE + "Whale", viewer.getTitle().toString());
	}

	@Test
	public void slideShowBrowsesTheSameWay() {
		SlideShow viewer = slideshow(AppFlow.startHome());
		// Starting from names[0], previous wraps to the last name and next comes back; a forward
		// fling and a double tap reach names[2], and the back fling returns to names[1].
		String[] names = RenvizoApplication.currentName;
		assertTrue(banner(viewer).getChildAt(0) instanceof AdView);
		assertEquals(TITLE + names[0], viewer.getTitle().toString());
		tap(viewer, R.id.previous);
		assertEquals(TITLE + names[names.length - 1], viewer.getTitle().toString());
		tap(viewer, R.id.next);
		viewer.onFling(touch(), touch(), -500f, 0f);
		viewer.onDoubleTap(touch());
		assertEquals(TITLE + names[2], viewer.getTitle().toString());
		viewer.onFling(touch(), touch(), 500f, 0f);
		assertEquals(TITLE + names[1], viewer.getTitle().toString());
	}

	@Test
	public void hindiShowsTheNameInTheTextViewAndEnglishInTheTitle() {
		// With Hindi set, the imageName view shows the Hindi name while the title keeps the
		// English one.
		AppFlow.setPref("langPref", "Hindi");
		FullScreen viewer = category(AppFlow.startHome(), R.id.animalIcon);
		TextView name = viewer.findViewById(R.id.imageName);
		assertTrue(banner(viewer).getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("शेर", name.getText().toString());
		assertEquals(TITLE + "Lion", viewer.getTitle().toString());
	}

	@Test
	public void spanishPicksTheSpanishNamesAndMenuLabels() {
		AppFlow.setPref("langPref", "Spanish");
		Home home = AppFlow.startHome();
		assertEquals("Salir", menu(home).getItem(3).getTitle());
		assertEquals("Más aplicaciones", menu(home).getItem(1).getTitle());
		FullScreen viewer = category(home, R.id.animalIcon);
		assertEquals(TITLE + "León", viewer.getTitle().toString());
		// In Spanish the name appears only in the title, and the imageName view stays invisible.
		assertEquals(View.INVISIBLE, viewer.findViewById(R.id.imageName).getVisibility());
		assertEquals("Volver", menu(viewer).getItem(4).getTitle());
		assertEquals("Acciones de aplicación", menu(viewer).getItem(0).getTitle());
	}

	@Test
	public void eachMovePlaysMuteThenTheSoundAndTapsReplayIt() {
		// Clips are registered so that MediaPlayer.create finds them; here each one lasts 1000 ms.
		registerClips(1000);
		FullScreen viewer = category(AppFlow.startHome(), R.id.birdIcon);
		// Next from the first bird shows the parrot: audioPlayer plays the mute clip first, and
		// only its completion starts mp on the parrot's sound.
		tap(viewer, R.id.next);
		assertEquals(clip("mute"), shadowOf(FullScreen.audioPlayer).getDataSource());
		assertTrue(FullScreen.audioPlayer.isPlaying());
		shadowOf(FullScreen.audioPlayer).invokeCompletionListener();
		assertEquals(clip("parrot"), shadowOf(FullScreen.mp).getDataSource());
		assertTrue(FullScreen.mp.isPlaying());

		MediaPlayer played = FullScreen.mp;
		tap(viewer, R.id.playSound);
		// Tapping the sound button plays the sound through a new player rather than the one
		// already playing, and a single tap on the picture below does the same.
		assertNotEquals(played, FullScreen.mp);
		assertEquals(clip("parrot"), shadowOf(FullScreen.mp).getDataSource());
		assertTrue(FullScreen.mp.isPlaying());
		played = FullScreen.mp;
		viewer.onSingleTapUp(touch());
		assertNotEquals(played, FullScreen.mp);
		assertEquals(clip("parrot"), shadowOf(FullScreen.mp).getDataSource());

		// The slideshow follows the same mute-then-sound order with its own static players.
		SlideShow show = slideshow(AppFlow.startHome());
		tap(show, R.id.next);
		assertTrue(SlideShow.audioPlayer.isPlaying());
		shadowOf(SlideShow.audioPlayer).invokeCompletionListener();
		assertTrue(SlideShow.mp.isPlaying());
		tap(show, R.id.playSound);
		assertTrue(SlideShow.mp.isPlaying());
	}

	@Test
	public void theNameIsSpokenWhenSpeechIsOnButNotInHindi() {
		AppFlow.setPref("Text_To_Speech", true);
		FullScreen viewer = category(AppFlow.startHome(), R.id.animalIcon);
		tap(viewer, R.id.next);
		// With speech on, stepping from Lion to Elephant speaks the English name.
		assertEquals("Elephant", shadowOf(FullScreen.mTts).getLastSpokenText());

		AppFlow.setPref("langPref", "Hindi");
		viewer = category(AppFlow.startHome(), R.id.animalIcon);
		tap(viewer, R.id.next);
		// The second viewer, opened in Hindi, has spoken nothing.
		assertNull(shadowOf(FullScreen.mTts).getLastSpokenText());
	}

	@Test
	public void defaultSlideShowStepIsTheClipLengthPlusPadding() {
		// With every clip 1500 ms long, FullScreen's mediaDuration gives 2500 with speech off and
		// SlideShow's gives 3500 with speech on. Each call creates one player to read the length
		// and must leave it released, in the END state.
		registerClips(1500);
		java.util.List<MediaPlayer> created = new java.util.ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		int lion = RuntimeEnvironment.getApplication().getResources().getIdentifier("lion", "raw", "com.renvizo.ws");
		assertEquals(2500, FullScreen.mediaDuration(RuntimeEnvironment.getApplication(), lion, "lion"));
		AppFlow.setPref("Text_To_Speech", true);
		assertEquals(3500, SlideShow.mediaDuration(RuntimeEnvironment.getApplication(), lion, "lion"));
		assertEquals(2, created.size());
		for (MediaPlayer player : created) {
			assertEquals("the player that read the length is released", ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	private static String[] favourites() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		String[] ids = db.getfavoritesID();
		db.close();
		return ids;
	}

	@Test
	public void favouriteIsAddedOnceAndRemovedInTheFullVersion() {
		// The first reptile, alligator, starts unmarked; one tap stores it as the only favourite
		// id.
		FullScreen viewer = category(AppFlow.startFullHome(), R.id.reptileIcon);
		assertEquals(R.drawable.unfavoriteicon, background(viewer, R.id.favIcon));
		tap(viewer, R.id.favIcon);
		assertEquals("Added to favourite", AppFlow.lastToast());
		assertEquals(R.drawable.favoriteicon, background(viewer, R.id.favIcon));
		assertArrayEquals(new String[] { "alligator" }, favourites());

		AppFlow.setPref("Random_SlideShow", true);
		// A slideshow opened with Random_SlideShow on starts at alligator and shows it marked; a
		// tap there removes it and leaves no favourites.
		SlideShow show = slideshow(AppFlow.startFullHome());
		assertEquals("alligator", RenvizoApplication.currentArray[0]);
		assertEquals(R.drawable.favoriteicon, background(show, R.id.favIcon));
		tap(show, R.id.favIcon);
		assertEquals("Removed from favourite", AppFlow.lastToast());
		assertEquals(R.drawable.unfavoriteicon, background(show, R.id.favIcon));
		assertEquals(0, favourites().length);
	}

	@Test
	public void favouriteIsClosedInTheFreeBuild() {
		// In the free build, the tap shows RenvizoApplication.toastMessage instead and stores
		// nothing.
		FullScreen viewer = category(AppFlow.startHome(), R.id.reptileIcon);
		tap(viewer, R.id.favIcon);
		assertEquals(RenvizoApplication.toastMessage, AppFlow.lastToast());
		assertEquals(0, favourites().length);
	}

	@Test
	@Config(shadows = WallpaperStore.class)
	public void wallpaperIsSetFromThePictureOrSaysItIsMissing() throws Exception {
		// image is static, so it is cleared first to keep bytes left by a previous run from
		// passing the length check.
		WallpaperStore.image = null;
		FullScreen viewer = category(AppFlow.startHome(), R.id.animalIcon);
		assertEquals(View.INVISIBLE, viewer.findViewById(R.id.setWallPaper).getVisibility());

		// The wallpaper button stays invisible until Allow_Setting_WallPaper is on.
		AppFlow.setPref("Allow_Setting_WallPaper", true);
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		// The added unicorn becomes the category's last entry, so previous from Lion wraps to it,
		// and setting it as the wallpaper reports it as not available.
		db.addApplication(new ApplicationBean("unicorn", "Animal", "Unicorn", "Unicornio", "यूनिकॉर्न", "yes"));
		db.close();
		viewer = category(AppFlow.startHome(), R.id.animalIcon);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.setWallPaper).getVisibility());
		tap(viewer, R.id.setWallPaper);
		assertEquals("Lion is now set as your wallpaper.", AppFlow.lastToast());
		// The bytes handed to WallpaperManager.setStream must be as many as the lion drawable's
		// raw stream holds.
		assertEquals(viewer.getResources().openRawResource(R.drawable.lion).available(), WallpaperStore.image.length);

		tap(viewer, R.id.previous);
		tap(viewer, R.id.setWallPaper);
		assertEquals("Unicorn is not available, please try after some time.", AppFlow.lastToast());
	}

	@Test
	public void ringtoneCopiesTheSoundOnceAndBecomesTheDefault() throws Exception {
		AppFlow.setPref("Allow_Setting_Ringtone", true);
		MediaStoreProvider.install();
		FullScreen viewer = category(AppFlow.startHome(), R.id.birdIcon);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.setRingtone).getVisibility());
		tap(viewer, R.id.setRingtone);
		assertEquals("Crow is now your default ringtone.", AppFlow.lastToast());
		// Crow, the first bird, is copied to crow.mp3 on external storage, 2044 bytes long.
		File copy = new File(Environment.getExternalStorageDirectory(), "crow.mp3");
		assertEquals(2044, copy.length());

		assertEquals(copy.getAbsolutePath(), MediaStoreProvider.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
		// The default ringtone becomes the content URI for the copy's path with row id 1.
		assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getPath()), 1),
				RingtoneManager.getActualDefaultRingtoneUri(viewer, RingtoneManager.TYPE_RINGTONE));

		// Replacing the copy with 3 bytes shows that a second tap leaves an existing file
		// untouched.
		java.nio.file.Files.write(copy.toPath(), new byte[3]);
		tap(viewer, R.id.setRingtone);
		assertEquals("the copy is made once", 3, copy.length());
	}

	private static RoboMenu menu(Activity viewer) {
		// Only onPrepareOptionsMenu is called, so the viewers' items are read as that method adds
		// them.
		RoboMenu menu = new RoboMenu(viewer);
		viewer.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void viewerMenuStartsAndStopsTheSlideShow() {
		// With the Default step the slideshow waits on the clip length, so the loop polls every
		// 100 ms, for at most 4 s, until the title leaves Lion.
		AppFlow.setPref("slideShowPref", "Default");
		FullScreen viewer = category(AppFlow.startHome(), R.id.animalIcon);
		RoboMenu menu = menu(viewer);
		assertEquals(5, menu.size());
		assertEquals("Share App", menu.getItem(0).getTitle());
		assertEquals("More Apps", menu.getItem(1).getTitle());
		assertEquals("Settings", menu.getItem(3).getTitle());
		((RoboMenuItem) menu.getItem(3)).click();
		AppFlow.expectStarted(RenvizoLanguageActivity.class);

		RoboMenuItem slides = (RoboMenuItem) menu.getItem(2);
		assertEquals("SlideShow", slides.getTitle());
		// The same menu item toggles its title between SlideShow and Stop SlideShow.
		slides.click();
		assertEquals("Stop SlideShow", slides.getTitle());
		for (int i = 0; i < 40 && viewer.getTitle().toString().endsWith("Lion"); i++) {
			AppFlow.sleep(100);
			AppFlow.idle();
		}
		assertEquals(TITLE + "Elephant", viewer.getTitle().toString());
		slides.click();
		assertEquals("SlideShow", slides.getTitle());
	}

	@Test
	public void slideShowMenuOffersTheFullVersionInTheFreeBuild() {
		SlideShow viewer = slideshow(AppFlow.startHome());
		RoboMenu menu = menu(viewer);
		// The free slideshow's menu has one item more than the viewer's, with Full Version at
		// index 2, which opens FullVersion.
		assertEquals(6, menu.size());
		assertEquals("Full Version", menu.getItem(2).getTitle());
		((RoboMenuItem) menu.getItem(2)).click();
		AppFlow.expectStarted(FullVersion.class);
	}

	@Test
	public void homeIconBackKeyAndBackItemLeaveTheViewer() {
		Home home = AppFlow.startHome();
		FullScreen viewer = category(home, R.id.animalIcon);
		// The home icon, the back key and the slideshow menu's last item each finish their viewer;
		// the last one also turns slideShowOn off.
		tap(viewer, R.id.homeSceen);
		assertTrue(viewer.isFinishing());

		viewer = category(home, R.id.animalIcon);
		viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(viewer.isFinishing());

		SlideShow show = slideshow(home);
		RoboMenu menu = menu(show);
		((RoboMenuItem) menu.getItem(menu.size() - 1)).click();
		assertTrue(show.isFinishing());
		assertFalse(SlideShow.slideShowOn);
	}

	@Test
	public void comingBackReloadsTheCategoryInTheNewLanguage() {
		FullScreen viewer = category(AppFlow.startHome(), R.id.birdIcon);
		AppFlow.setPref("langPref", "Spanish");
		// currentArray is cut to one entry so that the checks below prove the return reloads the
		// category: crow and parrot, titled in Spanish.
		RenvizoApplication.currentArray = new String[] { "crow" };
		// pause, stop, restart, start and resume is the order a viewer goes through when coming
		// back from another activity.
		controller.pause().stop().restart().start().resume();
		assertEquals(TITLE + "Cuervo", viewer.getTitle().toString());
		assertArrayEquals(new String[] { "crow", "parrot" }, RenvizoApplication.currentArray);
	}

	@Test
	public void slideShowComingBackReloadsEveryEntry() {
		SlideShow viewer = slideshow(AppFlow.startHome());
		AppFlow.setPref("langPref", "Spanish");
		// Calling onPaymentSuccess directly unlocks the full catalogue; on return the slideshow
		// reloads all 15 entries, raises maxNo to 15 and takes the Spanish names.
		AppFlow.open(FullVersion.class, null).get().onPaymentSuccess(new PaymentResponse());
		controller.pause().stop().restart().start().resume();
		assertEquals(15, RenvizoApplication.currentArray.length);
		assertEquals("the random slideshow can reach the new entries", 15, RenvizoApplication.maxNo);
		assertEquals("León", RenvizoApplication.currentName[0]);
	}

	@Test
	public void comingBackAfterRemovingTheShownFavouriteStartsAtTheFirst() {
		Home home = AppFlow.startFullHome();
		// Alligator and Snake become favourites; the favourites viewer then shows Snake, and Snake
		// is removed before leaving for Settings.
		FullScreen viewer = category(home, R.id.reptileIcon);
		tap(viewer, R.id.favIcon);
		tap(viewer, R.id.next);
		tap(viewer, R.id.favIcon);
		viewer = category(home, R.id.favoriteIcon);
		tap(viewer, R.id.next);
		assertEquals(TITLE + "Snake", viewer.getTitle().toString());
		tap(viewer, R.id.favIcon);
		assertEquals("Removed from favourite", AppFlow.lastToast());
		((RoboMenuItem) menu(viewer).getItem(3)).click();
		AppFlow.expectStarted(RenvizoLanguageActivity.class);
		controller.pause().stop().restart().start().resume();
		// Back from Settings only Alligator remains: maxNo drops to 1 and the viewer starts at the
		// first entry, whose picture matches and which is still marked.
		assertEquals(1, RenvizoApplication.maxNo);
		assertEquals(TITLE + "Alligator", viewer.getTitle().toString());
		assertEquals(R.drawable.alligator, background(viewer, R.id.linearRenviZo));
		tap(viewer, R.id.favIcon);
		assertEquals("Removed from favourite", AppFlow.lastToast());
	}
}
