/*
 * Runs VocabularyActivity under Robolectric: the list of bundled words, opening a row's detail
 * screen, and searching by row id. detailWord builds the detail screen from the intent the list
 * started, checks its level shows 1, and joins its five text fields with " | " so one compare
 * covers them all. newProcess clears the shared statics so each test starts from a new install.
 */
package com.obveza.svocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VocabularyActivityTest {

	@Before
	public void setUp() throws Exception {
		PracticeActivityTest.newProcess();
	}

	static String detailWord(VocabularyActivity activity) {
		// This takes the next intent the list started, so each detail screen is read only once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		View detail = Robolectric.buildActivity(WordDefinationDetailActivity.class, intent).setup().get()
				.findViewById(android.R.id.content);
		assertEquals("1", PracticeActivityTest.text(detail, R.id.textViewFavourite));
		return PracticeActivityTest.text(detail, R.id.textViewWord) + " | " + PracticeActivityTest.text(detail, R.id.textViewDefination)
				+ " | " + PracticeActivityTest.text(detail, R.id.textViewExample) + " | " + PracticeActivityTest.text(detail, R.id.textViewSynonyms)
				+ " | " + PracticeActivityTest.text(detail, R.id.textViewAntonyms);
	}

	@Test
	public void listShowsTheBundledWordsAndARowOpensItsDetail() {
		VocabularyActivity activity = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
		assertEquals(6, activity.vocabularyListView.getAdapter().getCount());
		// Row 5 is frugal; the list shows the word in lower case.
		View row = activity.vocabularyListView.getAdapter().getView(5, null, activity.vocabularyListView);
		assertEquals("frugal", PracticeActivityTest.text(row, R.id.textViewListWord));
		assertEquals("thrifty, economical", PracticeActivityTest.text(row, R.id.textViewListSynonyms));

		// Clicking position 2 opens the third word, candid.
		shadowOf(activity.vocabularyListView).performItemClick(2);
		assertEquals("candid | অকপট, খোলাখুলি | She gave a candid answer about her mistakes. | frank, honest, open | evasive, guarded",
				detailWord(activity));
	}

	@Test
	public void searchOpensTheRowWithThatIdOrSaysNotFound() {
		VocabularyActivity activity = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
		// The search text is taken as a row id, not as a word: "4" opens diligent.
		activity.searchEditText.setText("4");
		activity.searchButton.performClick();
		assertEquals("diligent | পরিশ্রমী, অধ্যবসায়ী | A diligent student finishes every assignment on time. | hardworking, industrious | lazy, idle",
				detailWord(activity));

		activity.searchEditText.setText("99");
		activity.searchButton.performClick();
		assertEquals("Word not found", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// An empty search gives the same toast as an id with no row.
		activity.searchEditText.setText("");
		activity.searchButton.performClick();
		assertEquals("Word not found", ShadowToast.getTextOfLatestToast());
		// Neither failed search started an activity, since the one started by the first search was
		// already taken.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
