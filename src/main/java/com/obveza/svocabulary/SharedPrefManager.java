/*
 * Keeps the app's settings in static fields shared by every activity, and copies them to and from
 * one private SharedPreferences file named by SHARED_PREFS. Init must be called with a context
 * before LoadFromPref, StoreToPref or DeleteSingleEntryFromPref, since each opens the file through
 * that context. The getters and setters touch only the static fields, so changes reach storage
 * only when StoreToPref runs.
 */
package com.obveza.svocabulary;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

	public static final String SHARED_PREFS = "sVocabulary";
	
	private static boolean F1;
	private static boolean F2;
	private static boolean F3;
	private static boolean F4;
	private static boolean F5;
	private static boolean InitializeDb;
	private static int totalWord;
	private static int currentItem;
	
	/**
	 * Context from the most recent Init; each activity that calls Init replaces it.
	 */
	private static Context mContext;
	
	public static void Init(Context cnx){
		mContext = cnx;
	}
	
	public static void LoadFromPref() {
		
		SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		// Missing keys fall back to f1 on, the other four flags off, the first-run flag off, and 1
		// for both the word total and the current item.
		setF1(settings.getBoolean("f1", true));
		setF2(settings.getBoolean("f2", false));
		setF3(settings.getBoolean("f3", false));
		setF4(settings.getBoolean("f4", false));
		setF5(settings.getBoolean("f5", false));

		setInitializeDb(settings.getBoolean("initializeDb", false));
		setTotalWord(settings.getInt("totalword", 1));
		setCurrentItem(settings.getInt("currentItem", 1));
	}
	
	public static void StoreToPref() {

		SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("f1", isF1());
		editor.putBoolean("f2", isF2());
		editor.putBoolean("f3", isF3());
		editor.putBoolean("f4", isF4());
		editor.putBoolean("f5", isF5());
		
		editor.putBoolean("initializeDb", isInitializeDb());
		editor.putInt("totalword", getTotalWord());
		editor.putInt("currentItem", getCurrentItem());
		// commit writes synchronously, before this method returns.
		editor.commit();
	}
	
	/**
	 * Removes the key from the file only; the static field keeps its value, so a later StoreToPref
	 * writes it back if the key is one of the eight used here.
	 */
	public static void DeleteSingleEntryFromPref(String keyName) {
		SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(keyName);
		editor.commit();
	}

	
	// ******************************** GETTER SETTER *********************
	public static boolean isF1() {
		return F1;
	}

	public static void setF1(boolean f1) {
		F1 = f1;
	}

	public static boolean isF2() {
		return F2;
	}

	public static void setF2(boolean f2) {
		F2 = f2;
	}

	public static boolean isF3() {
		return F3;
	}

	public static void setF3(boolean f3) {
		F3 = f3;
	}

	public static boolean isF4() {
		return F4;
	}

	public static void setF4(boolean f4) {
		F4 = f4;
	}

	public static boolean isF5() {
		return F5;
	}

	public static void setF5(boolean f5) {
		F5 = f5;
	}

	public static boolean isInitializeDb() {
		return InitializeDb;
	}

	public static void setInitializeDb(boolean initializeDb) {
		InitializeDb = initializeDb;
	}

	public static int getTotalWord() {
		return totalWord;
	}

	public static void setTotalWord(int totalWord) {
		SharedPrefManager.totalWord = totalWord;
	}

	public static int getCurrentItem() {
		return currentItem;
	}

	public static void setCurrentItem(int currentItem) {
		SharedPrefManager.currentItem = currentItem;
	}

}
