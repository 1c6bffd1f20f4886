/*
 * Checks the child lock of the two viewers and the number quiz that opens it. In the full version
 * the lock icon locks the viewer, which then swallows the listed keys with a toast and ignores its
 * home icon. Tapping the icon again opens QuizScreen, where entering 1, 2, 3, 4 unlocks the viewer
 * and closes the quiz. The static flagChildLock fields hold the state, with true meaning unlocked,
 * so each test resets them and sets a 10 s slideshow duration first.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

	/**
	 * The toast that each locked key press shows.
	 */
	private static final String LOCKED = "Child lock enabled, click on lock icon.";
	/**
	 * Kept so that tearDown can end a slideshow a test opened.
	 */
	private ActivityController<SlideShow> slideShow;

	@Before
	public void setUp() {
		AppFlow.freshProcess();
		AppFlow.setPref("slideShowPref", "10 Sec");
	}

	@After
	public void tearDown() {
		if (slideShow != null) {
			slideShow.pause().stop().destroy();
		}
	}

	private static FullScreen animals(Home home) {
		home.findViewById(R.id.animalIcon).performClick();
		return AppFlow.open(FullScreen.class, AppFlow.expectStarted(FullScreen.class)).get();
	}

	private static boolean press(Activity screen, int key) {
		return screen.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
	}

	/**
	 * The drawable resource a view's background was created from, which shows the lock and digit
	 * states.
	 */
	private static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static QuizScreen quiz(Activity viewer) {
		viewer.findViewById(R.id.childLock).performClick();
		return AppFlow.open(QuizScreen.class, AppFlow.expectStarted(QuizScreen.class)).get();
	}

	private static void enter(QuizScreen quiz, int... buttons) {
		for (int button : buttons) {
			quiz.findViewById(button).performClick();
		}
	}

	@Test
	public void lockSwallowsKeysAndTheHomeIconUntilTheQuizOpensIt() {
		FullScreen viewer = animals(AppFlow.startFullHome());
		viewer.findViewById(R.id.childLock).performClick();
		// While locked, the icon shows the unlock picture.
		assertEquals(R.drawable.unlockicon, background(viewer, R.id.childLock));
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_CALL,
				KeyEvent.KEYCODE_ENDCALL, KeyEvent.KEYCODE_POWER }) {
			ShadowToast.reset();
			// onKeyDown returns true for each key, so the key is consumed rather than passed on.
			assertTrue(press(viewer, key));
			assertEquals(LOCKED, AppFlow.lastToast());
		}
		// The home icon does nothing while locked, and the viewer stays open.
		viewer.findViewById(R.id.homeSceen).performClick();
		assertFalse(viewer.isFinishing());

		QuizScreen quiz = quiz(viewer);
		// lockCall names the viewer that opened the quiz.
		assertEquals("FullScreen", RenvizoApplication.lockCall);
		enter(quiz, R.id.no1, R.id.no2, R.id.no3, R.id.no4);
		assertTrue(quiz.isFinishing());
		// After the right digits the icon shows the lock picture again, and back now closes the
		// viewer.
		assertEquals(R.drawable.lockicon, background(viewer, R.id.childLock));
		press(viewer, KeyEvent.KEYCODE_BACK);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void leavingAfterTheLockedHomeIconEndsTheSlideShowThread() throws Exception {
		// With the Default duration, the third menu item starts the slideshow on slideShowThread.
		AppFlow.setPref("slideShowPref", "Default");
		FullScreen viewer = animals(AppFlow.startFullHome());
		RoboMenu menu = new RoboMenu(viewer);
		viewer.onPrepareOptionsMenu(menu);
		((RoboMenuItem) menu.getItem(2)).click();
		// The thread is captured before locking so it can be joined after the viewer has closed.
		Thread slides = viewer.slideShowThread;
		viewer.findViewById(R.id.childLock).performClick();
		viewer.findViewById(R.id.homeSceen).performClick();
		AppFlow.sleep(1500); // the 1 s step ends after the home icon cleared slideShowOn
		enter(quiz(viewer), R.id.no1, R.id.no2, R.id.no3, R.id.no4);
		press(viewer, KeyEvent.KEYCODE_BACK);
		assertTrue(viewer.isFinishing());
		// join waits at most 2 s, and the thread must have ended by then.
		slides.join(2000);
		assertFalse(slides.isAlive());
	}

	@Test
	public void lockIsClosedInTheFreeBuild() {
		FullScreen viewer = animals(AppFlow.startHome());
		viewer.findViewById(R.id.childLock).performClick();
		assertEquals(RenvizoApplication.toastMessage, AppFlow.lastToast());
		// In the free build the lock icon shows a toast, leaves the viewer unlocked and starts no
		// quiz.
		assertTrue(FullScreen.flagChildLock);
		assertNull(AppFlow.nextStarted());
	}

	@Test
	public void aWrongDigitClearsTheEntry() {
		FullScreen viewer = animals(AppFlow.startFullHome());
		viewer.findViewById(R.id.childLock).performClick();
		QuizScreen quiz = quiz(viewer);
		// A 5 after 1, 2 is wrong; afterwards the 4 button shows its selected picture and the 3
		// button its plain one.
		enter(quiz, R.id.no1, R.id.no2, R.id.no5, R.id.no3, R.id.no4);
		assertEquals(R.drawable.no4s, background(quiz, R.id.no4));
		assertEquals(R.drawable.no3, background(quiz, R.id.no3));
		// This run contains 1, 2, 3, 4 yet neither closes the quiz nor unlocks; only the next
		// clean 1, 2, 3, 4 does.
		enter(quiz, R.id.no1, R.id.no2, R.id.no1, R.id.no2, R.id.no3, R.id.no4);
		assertFalse(quiz.isFinishing());
		assertFalse(FullScreen.flagChildLock);
		enter(quiz, R.id.no1, R.id.no2, R.id.no3, R.id.no4);
		assertTrue(quiz.isFinishing());
		assertTrue(FullScreen.flagChildLock);
	}

	@Test
	public void quizClosesItselfAfterTenSeconds() {
		long start = System.currentTimeMillis();
		QuizScreen quiz = AppFlow.open(QuizScreen.class, null).get();
		// With no input the quiz finishes itself after at least 10 s; 13 s is the limit of the
		// wait.
		assertTrue(AppFlow.msUntilFinished(quiz, start, 13000) >= 10000);
	}

	@Test
	public void unlockingTheSlideShowLeavesTheCategoryViewerUnlocked() {
		Home home = AppFlow.startFullHome();
		home.findViewById(R.id.slideshowIcon).performClick();
		slideShow = AppFlow.open(SlideShow.class, AppFlow.expectStarted(SlideShow.class));
		SlideShow show = slideShow.get();
		show.findViewById(R.id.childLock).performClick();
		// The locked slideshow also swallows back.
		assertTrue(press(show, KeyEvent.KEYCODE_BACK));
		QuizScreen quiz = quiz(show);
		assertEquals("SlideShow", RenvizoApplication.lockCall);
		enter(quiz, R.id.no1, R.id.no2, R.id.no3, R.id.no4);
		// Unlocking from the slideshow sets SlideShow.flagChildLock, and FullScreen's flag stays
		// unlocked, so back in the category viewer closes it with no toast.
		assertTrue(SlideShow.flagChildLock);
		press(show, KeyEvent.KEYCODE_BACK);
		assertTrue(show.isFinishing());

		ShadowToast.reset();
		FullScreen viewer = animals(home);
		press(viewer, KeyEvent.KEYCODE_BACK);
		assertNull(AppFlow.lastToast());
		assertTrue(viewer.isFinishing());
	}
}
