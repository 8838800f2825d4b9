/*
 * Checks that the settings screen shows the level flags held in memory, that its button stores the
 * changed flags, and that the practice screen it opens uses them. The prefs are loaded through
 * loadedPrefs first, so level 1 starts on.
 */
package com.obveza.svocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Before
	public void setUp() throws Exception {
		PracticeActivityTest.loadedPrefs();
	}

	@Test
	public void checkBoxesShowTheLevelsAndEnterReopensPracticeWithThem() {
		// Level 4 is set in memory before the screen is built, to show the boxes read the current
		// flags.
		SharedPrefManager.setF4(true);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(activity.cbF1.isChecked());
		assertFalse(activity.cbF2.isChecked());
		assertTrue(activity.cbF4.isChecked());

		activity.cbF1.setChecked(false);
		activity.cbF4.setChecked(false);
		activity.button.performClick();
		// Reloading from storage shows the button stored the cleared flags.
		SharedPrefManager.LoadFromPref();
		assertFalse(SharedPrefManager.isF1());
		assertFalse(SharedPrefManager.isF4());

		// With no level checked the practice screen has only the "no word" entry.
		Intent reopen = shadowOf(activity).getNextStartedActivity();
		PracticeActivity practice = PracticeActivityTest.start(reopen);
		assertEquals(1, practice.itemPagerAdapter.getCount());
		assertEquals("no word", practice.itemPagerAdapter.getWord(0));

		// The up arrow in the action bar finishes the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
