/*
 * Checks the default pref values, a store and load that round-trips the values, and deleting one
 * stored key. The defaults are level 1 on, no database reload, a total of one word, and page 1.
 */
package com.obveza.svocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefManagerTest {

	@Test
	public void loadsDefaultsStoresAndDeletesOneEntry() throws Exception {
		PracticeActivityTest.loadedPrefs();
		assertTrue(SharedPrefManager.isF1());
		assertFalse(SharedPrefManager.isF2() || SharedPrefManager.isF3() || SharedPrefManager.isF4() || SharedPrefManager.isF5());
		assertFalse(SharedPrefManager.isInitializeDb());
		assertEquals(1, SharedPrefManager.getTotalWord());
		assertEquals(1, SharedPrefManager.getCurrentItem());

		SharedPrefManager.setF1(false);
		SharedPrefManager.setCurrentItem(7);
		// The values are changed after storing so the load can be seen to bring back the stored
		// ones.
		SharedPrefManager.StoreToPref();
		SharedPrefManager.setF1(true);
		SharedPrefManager.setCurrentItem(0);
		SharedPrefManager.LoadFromPref();
		assertFalse(SharedPrefManager.isF1());
		assertEquals(7, SharedPrefManager.getCurrentItem());

		// Only the stored key goes; the one in memory stays until the next load.
		SharedPrefManager.DeleteSingleEntryFromPref("currentItem");
		assertEquals(7, SharedPrefManager.getCurrentItem());
		SharedPrefManager.LoadFromPref();
		assertEquals(1, SharedPrefManager.getCurrentItem());
		// Level 1 stays off, so only the deleted key fell back to its default.
		assertFalse(SharedPrefManager.isF1());
	}
}
