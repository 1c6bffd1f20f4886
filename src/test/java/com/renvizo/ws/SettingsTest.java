/*
 * Checks the settings screen that Home's third menu item opens. In the free build the random
 * slideshow option is disabled and a language change is not stored. In the full version each
 * change is stored, and titles and summaries are rewritten in the chosen language; the labels stay
 * English when Hindi is chosen.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		AppFlow.freshProcess();
	}

	@SuppressWarnings("deprecation")
	private static RenvizoLanguageActivity settings(Home home) {
		RoboMenu menu = new RoboMenu(home);
		home.onPrepareOptionsMenu(menu);
		((org.robolectric.fakes.RoboMenuItem) menu.getItem(2)).click();
		return AppFlow.open(RenvizoLanguageActivity.class, AppFlow.expectStarted(RenvizoLanguageActivity.class)).get();
	}

	/**
	 * Reads the stored string straight from the default preferences, or null if it is absent.
	 */
	private static String stored(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	@Test
	@SuppressWarnings("deprecation")
	public void freeBuildKeepsRandomOffAndPutsSpanishBack() {
		RenvizoLanguageActivity settings = settings(AppFlow.startHome());
		assertFalse(settings.findPreference("Random_SlideShow").isEnabled());
		ListPreference language = (ListPreference) settings.findPreference("langPref");
		assertEquals("English", language.getValue());
		// Setting Spanish leaves English stored and the English title, so the free build keeps its
		// language.
		language.setValue("Spanish");
		assertEquals("English", stored("langPref"));
		assertEquals("Language", language.getTitle());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void fullVersionRelabelsOnEachChange() {
		RenvizoLanguageActivity settings = settings(AppFlow.startFullHome());
		assertTrue(settings.findPreference("Random_SlideShow").isEnabled());
		assertEquals("Speak Animal Name", settings.findPreference("Text_To_Speech").getTitle());
		ListPreference language = (ListPreference) settings.findPreference("langPref");
		language.setValue("Spanish");
		assertEquals("Spanish", stored("langPref"));
		// After Spanish the title, the summary and the speech option's title all switch to Spanish
		// text.
		assertEquals("Idioma", language.getTitle());
		assertEquals("Idioma Actual : Español", language.getSummary());
		assertEquals("De nombres de animales", settings.findPreference("Text_To_Speech").getTitle());

		ListPreference duration = (ListPreference) settings.findPreference("slideShowPref");
		assertEquals("Default", duration.getValue());
		duration.setValue("8 Sec");
		// The duration summary ends with the newly chosen value.
		assertTrue(duration.getSummary().toString().endsWith("SlideShow : 8 Sec"));
		// Hindi gives English labels, with Hindi named in the summary.
		language.setValue("Hindi");
		assertEquals("Language", language.getTitle());
		assertEquals("Current Language : Hindi", language.getSummary());
	}
}
