/*
 * Checks the vocabulary table helper under Robolectric: which rows each level filter returns,
 * updates and deletes keyed on the word, the upgrade from version one, and the XML loader. Each
 * test first loads default prefs and opens a new helper, then adds rows with insert and reads them
 * back through words, which flattens a list into "word:level" pairs for one string compare. The
 * level flags are set in memory before each query, and the rows returned follow them.
 */
package com.obveza.svocabulary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	Context context = RuntimeEnvironment.getApplication();
	DatabaseHelper databaseHelper;

	@Before
	public void setUp() throws Exception {
		// Clears the statics left by earlier tests and loads the stored prefs, so level 1 starts
		// enabled and the other levels off.
		PracticeActivityTest.loadedPrefs();
		databaseHelper = new DatabaseHelper(context);
	}

	void insert(String word, String favourite) {
		// The id is null, so the rows number themselves in insert order: the third insert in a
		// test is read back as id "3".
		databaseHelper.insertData(new Vocabulary(null, word, "noun", "bn", "ex", "syn", "ant", favourite));
	}

	/**
	 * The pairs are joined with a trailing space that trim removes, and an empty list gives "".
	 */
	static String words(ArrayList<Vocabulary> vocabularies) {
		String joined = "";
		for (Vocabulary vocabulary : vocabularies)
			joined += vocabulary.word + ":" + vocabulary.favourite + " ";
		return joined.trim();
	}

	/**
	 * Sets the five flags in memory only; nothing is stored.
	 */
	void levels(boolean f1, boolean f2, boolean f3, boolean f4, boolean f5) {
		SharedPrefManager.setF1(f1);
		SharedPrefManager.setF2(f2);
		SharedPrefManager.setF3(f3);
		SharedPrefManager.setF4(f4);
		SharedPrefManager.setF5(f5);
	}

	@Test
	public void wordListKeepsTheEnabledLevelsOrGivesTheNoWordEntry() {
		insert("apple", "1");
		insert("berry", "3");
		insert("cherry", "5");
		// Levels 1 and 3 are on, so apple (1) and berry (3) come back and cherry (5) is left out.
		levels(true, false, true, false, false);
		assertEquals("apple:1 berry:3", words(databaseHelper.getAllWords()));
		levels(false, false, false, false, true);
		assertEquals("cherry:5", words(databaseHelper.getAllWords()));
		// Levels 2 and 4 match no row, which gives the same single placeholder as having no level
		// on.
		levels(false, true, false, true, false);
		assertEquals("no word:0", words(databaseHelper.getAllWords()));
		levels(false, false, false, false, false);
		assertEquals("no word:0", words(databaseHelper.getAllWords()));
	}

	@Test
	public void updateAndDeleteMatchEveryRowWithThatWord() {
		insert("apple", "1");
		insert("apple", "1");
		insert("berry", "1");
		// The count is 2 because both apple rows match on the word, while berry keeps its level.
		assertEquals(2, databaseHelper.updateData(new Vocabulary(null, "apple", "noun", "bn", "ex", "syn", "ant", "4.0")));
		// A rating arrives as "4.0" and reads back as the whole level.
		assertEquals("4", databaseHelper.getVocabulary("2").favourite);
		// Each index is a level from 0 to 5: berry counts at index 1 and the two apples at index
		// 4.
		assertArrayEquals(new Integer[] { 0, 1, 0, 0, 2, 0 }, databaseHelper.getAllFevoriteCount());

		// Only the word is matched; the empty fields and level "0" play no part in the delete.
		databaseHelper.deleteData(new Vocabulary(null, "apple", "", "", "", "", "", "0"));
		assertNull(databaseHelper.getVocabulary("1"));
		assertEquals("berry", databaseHelper.getVocabulary("3").word);
		assertArrayEquals(new Integer[] { 0, 1, 0, 0, 0, 0 }, databaseHelper.getAllFevoriteCount());
	}

	@Test
	public void upgradeFromVersionOneEmptiesTheTableAndResetsTheFlag() {
		// The helper is closed and the file removed so an old database can be built directly with
		// the same table at version 1.
		databaseHelper.close();
		context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
		SQLiteDatabase old = context.openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
		old.execSQL(DatabaseHelper.CREATE_TABLE);
		old.execSQL("INSERT INTO dictionary (word, favourite) VALUES ('apple', 1)");
		old.setVersion(1);
		old.close();
		// The flag is stored as true so the test can see the upgrade set it back to false.
		SharedPrefManager.setInitializeDb(true);
		SharedPrefManager.StoreToPref();

		// Opening a file at version 1 runs the upgrade, which drops the apple row.
		databaseHelper = new DatabaseHelper(context);
		assertNull(databaseHelper.getVocabulary("1"));
		// Reloading from storage shows the reset flag was stored, not only changed in memory.
		SharedPrefManager.LoadFromPref();
		assertFalse(SharedPrefManager.isInitializeDb());
	}

	static ByteArrayInputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void loaderReplacesTheTableWithEveryRowAtLevelOne() {
		insert("old", "3");
		// The "old" row is gone afterwards, and each loaded row starts at level 1.
		DictionaryLoader.loadData(xml("<list><ROW><word>apple</word><partsofspeech>noun</partsofspeech>"
				+ "<definition_bn>আপেল</definition_bn><examples>An apple a day.</examples><synonyms/></ROW>"
				+ "<ROW><word>berry</word></ROW></list>"), databaseHelper);

		// All levels are on so that no loaded row is filtered out.
		levels(true, true, true, true, true);
		ArrayList<Vocabulary> all = databaseHelper.getAllWords();
		assertEquals("apple:1 berry:1", words(all));
		Vocabulary apple = all.get(0);
		assertEquals("আপেল", apple.definition_bn);
		assertEquals("An apple a day.", apple.examples);
		// An empty tag and a missing one both read as "".
		assertEquals("", apple.synonyms);
		assertEquals("", apple.antonyms);

		// A stream that does not parse still replaces the table, with no rows.
		DictionaryLoader.loadData(xml("<list><ROW>"), databaseHelper);
		assertArrayEquals(new Integer[] { 0, 0, 0, 0, 0, 0 }, databaseHelper.getAllFevoriteCount());
	}
}
