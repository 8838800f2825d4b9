/*
 * Runs PracticeActivity under Robolectric: the first start from the bundled words, the next and
 * previous menu items, the index dialog's seek bar, rating a word, and the exit dialog. The static
 * helpers are also used by the other test classes: newProcess and loadedPrefs reset the shared
 * statics, start builds the screen and lets the main looper finish its queued work, and page and
 * text read the pager page that is shown. The bundled list holds six words, with BRAVE, CANDID,
 * DILIGENT and EAGER at positions 1 to 4 and frugal at 5.
 */
package com.obveza.svocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

	@Before
	public void setUp() throws Exception {
		newProcess();
	}

	/** Statics outlive a test: each test starts as a new process on a new install. */
	static void newProcess() throws Exception {
		SharedPrefManager.Init(null);
		SharedPrefManager.setF1(false);
		SharedPrefManager.setInitializeDb(false);
		// The helper singleton is cleared by reflection, so the next getInstance builds a new
		// helper on this test's application and database.
		Field instance = DatabaseHelper.class.getDeclaredField("databaseHelper");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** As the practice screen leaves them, for the parts that rely on it. */
	static void loadedPrefs() throws Exception {
		newProcess();
		// With the application as context, the load reads the stored values or their defaults:
		// level 1 on and page 1.
		SharedPrefManager.Init(RuntimeEnvironment.getApplication());
		SharedPrefManager.LoadFromPref();
	}

	static PracticeActivity start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class));
	}

	static PracticeActivity start(Intent intent) {
		PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
		// Idling the main looper lets the pager create its pages before any assertion reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static View page(PracticeActivity activity) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// this finds the fragment for the current page.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + activity.mViewPager.getCurrentItem()).getView();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void savePage(int page) {
		// The value is written straight to the prefs file SharedPrefManager reads, and commit
		// stores it before the next start loads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefManager.SHARED_PREFS, 0).edit()
				.putInt("currentItem", page).commit();
	}

	@Test
	public void firstStartShowsTheBundledWordsAtTheSavedPage() {
		PracticeActivity activity = start();
		assertEquals(6, activity.itemPagerAdapter.getCount());
		// A new install has no saved page, which loads as 1: the second word.
		View page = page(activity);
		assertEquals("BRAVE", text(page, R.id.tvWord));
		assertEquals("adjective", text(page, R.id.tvPartsofspeech));
		assertEquals("সাহসী", text(page, R.id.tvDefinitionBn));
		assertEquals("cowardly, timid", text(page, R.id.tvAntonyms));
		// The index is the position plus one over the count: position 1 of 6 shows "2/6".
		assertEquals("2/6", text(page, R.id.tvIndex));
		// On a new install every word is at level 1, which shows as one star.
		assertEquals(1f, ((RatingBar) page.findViewById(R.id.rbFavourite)).getRating(), 0f);
		activity.finish();

		savePage(4);
		assertEquals("EAGER", text(page(start()), R.id.tvWord));
		// Page 120 is past the last word, and the pager is left on the last position, 5.
		savePage(120);
		assertEquals(5, start().mViewPager.getCurrentItem());
	}

	@Test
	public void nextAndPreviousMoveOnePageAndThePreviousItemIsOffOnTheFirst() {
		savePage(0);
		PracticeActivity activity = start();
		// On the first page the previous item is disabled.
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_previous).isEnabled());

		shadowOf(activity).clickMenuItem(R.id.action_next);
		// The idle lets the page change reach the seek bar and the saved current item.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.mViewPager.getCurrentItem());
		assertEquals(1, activity.seekBar.getProgress());
		assertEquals(1, SharedPrefManager.getCurrentItem());
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_previous).isEnabled());

		shadowOf(activity).clickMenuItem(R.id.action_previous);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.mViewPager.getCurrentItem());
		assertEquals(0, activity.seekBar.getProgress());
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_previous).isEnabled());
	}

	@Test
	public void indexDialogSeekBarChangesThePage() {
		PracticeActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_index);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.action_seekBar);
		// The maximum is the word count minus one, so progress maps straight to a position.
		assertEquals(5, seekBar.getMax());
		assertEquals("BRAVE", text(dialog.findViewById(android.R.id.content), R.id.tv_index_word));

		seekBar.setProgress(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, activity.mViewPager.getCurrentItem());
		assertEquals("DILIGENT", text(dialog.findViewById(android.R.id.content), R.id.tv_index_word));
		assertEquals(3, SharedPrefManager.getCurrentItem());
	}

	@Test
	public void ratingAWordStoresItsLevelAndTheReopenedScreenFiltersOnIt() {
		PracticeActivity activity = start();
		RatingBar ratingBar = (RatingBar) page(activity).findViewById(R.id.rbFavourite);
		// The listener is called directly with fromUser true, as a touch on the bar would call it.
		ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, 3f, true);

		assertEquals("'brave' Updated successfully!", ShadowToast.getTextOfLatestToast());
		// The page shown is row 2, BRAVE, and its level is now stored as "3".
		assertEquals("3", DatabaseHelper.getInstance(activity).getVocabulary("2").favourite);
		Intent reopen = shadowOf(activity).getNextStartedActivity();
		assertEquals(PracticeActivity.class.getName(), reopen.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Only level 1 is enabled: the rated word is left out, and the database is not reloaded.
		PracticeActivity reopened = start(reopen);
		// Five remain out of six because BRAVE moved to level 3.
		assertEquals(5, reopened.itemPagerAdapter.getCount());
		// The saved page is still 1, which now holds the word that came after BRAVE.
		assertEquals("CANDID", text(page(reopened), R.id.tvWord));
	}

	@Test
	public void backAsksBeforeLeaving() {
		PracticeActivity activity = start();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		// The negative button only closes the dialog and leaves the screen open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The positive button finishes the screen and starts the home screen.
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
