/*
 * Checks DBAdapter's catalogue look-ups against the rows that exist once the app has been walked
 * to Home, as the splash screens seed them. Each test resets the static state, walks to Home again
 * and opens its own adapter, which tearDown closes. The tests cover three things: the reserved
 * flag ("yes" keeps only free rows, "no" or "NO" keeps them all), the language that picks the name
 * column, and the values an adapter that was never opened returns.
 */
package com.renvizo.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.renvizo.db.DBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catalogue rules that the viewers rest on, on the rows that the splash screens seed. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	private DBAdapter db;

	@Before
	public void setUp() {
		AppFlow.freshProcess();
		// The rows these tests read are seeded on the way to Home, so the walk must come before
		// the adapter opens.
		AppFlow.startHome();
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void tearDown() {
		db.close();
	}

	@Test
	public void reservedYesKeepsFreeRowsAndNoKeepsAll() {
		assertArrayEquals(new String[] { "crow", "parrot" }, db.getAppID("Bird", "yes"));
		// The capital "NO" still gives all three birds.
		assertArrayEquals(new String[] { "crow", "parrot", "peacock" }, db.getAppID("Bird", "NO"));
		// With the flag "yes" the random list holds ten ids; with true the list below comes back
		// in alphabetical order, so its first five can be compared exactly.
		assertEquals(10, db.getRandomAppID(false, "yes").length);
		assertArrayEquals(new String[] { "alligator", "bee", "cicadaorni", "cricket", "crow" },
				java.util.Arrays.copyOf(db.getRandomAppID(true, "no"), 5));
	}

	@Test
	public void languagePicksTheNameColumnAndAnyOtherMeansHindi() {
		assertArrayEquals(new String[] { "Cuervo", "Loro" }, db.getName("Bird", "spanish", "yes"));
		assertArrayEquals(new String[] { "Crow", "Parrot", "Peacock" }, db.getName("Bird", "English", "no"));
		assertArrayEquals(new String[] { "कौआ", "तोता" }, db.getName("Bird", "Hindi", "yes"));
		// "French" falls to the same Hindi column as "Hindi" itself.
		assertArrayEquals(new String[] { "कौआ", "तोता" }, db.getName("Bird", "French", "yes"));
		assertEquals("Ballena", db.getfavoritesName("whale", "Spanish"));
		String[] ids = db.getRandomAppID(true, "yes");
		String[] names = db.getRandomName(true, "English", "yes");
		assertEquals("alligator", ids[0]);
		assertEquals("Alligator", names[0]);
		assertEquals("Whale", names[names.length - 1]);
	}

	@Test
	public void aDatabaseThatDidNotOpenGivesTheFailureValues() {
		// No open call is made, so the asserted failure values are null for the favourites list
		// and false for a single favourite check.
		DBAdapter unopened = new DBAdapter(RuntimeEnvironment.getApplication());
		assertNull(unopened.getfavoritesID());
		assertFalse(unopened.favoriteOfUser("lion"));
	}
}
