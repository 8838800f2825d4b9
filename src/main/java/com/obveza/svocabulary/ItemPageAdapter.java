/*
 * Supplies ItemFragment pages for a ViewPager from the words DatabaseHelper returns for the
 * enabled favourite levels. The list is loaded once in the constructor, and its size is saved in
 * SharedPrefManager for the "n/total" label on each page. Each page receives its entry's fields as
 * Bundle arguments, with the id set to the 1-based position instead of the database id.
 */
package com.obveza.svocabulary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class ItemPageAdapter extends FragmentPagerAdapter {
	
	ArrayList<Vocabulary> allWords = new ArrayList<Vocabulary>();
	DatabaseHelper databaseHelper;
	
	public ItemPageAdapter(FragmentManager fm, DatabaseHelper databaseHelper) {
		super(fm);
		this.databaseHelper = databaseHelper;
		// Loaded once; later database changes show only after a new adapter is made.
		allWords = databaseHelper.getAllWords();		 
		// getCount here counts the words just loaded, which is at least 1 because getAllWords
		// falls back to a placeholder row.
		SharedPrefManager.setTotalWord(getCount());
		SharedPrefManager.StoreToPref();
	}
	
	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();		
		
		// Position plus one, e.g. page 0 gets id "1"; ItemFragment subtracts one to restore the
		// position.
		bundle.putString(ItemFragment.ID_KEY
				                ,String.valueOf(position+1));
		
		bundle.putString(ItemFragment.WORD_KEY
				                ,allWords.get(position).word);
		
		bundle.putString(ItemFragment.PARTSOFSPEECH_KEY
		                       ,allWords.get(position).partsofspeech);
		
		bundle.putString(ItemFragment.DEFINITION_KEY
		                   		,allWords.get(position).definition_bn);
		
		bundle.putString(ItemFragment.EXAMPLE_KEY
		                      	,allWords.get(position).examples);
		
		bundle.putString(ItemFragment.SYNONYMS_KEY
		                     	,allWords.get(position).synonyms);
		
		bundle.putString(ItemFragment.ANTONYMS_KEY
		                     	,allWords.get(position).antonyms);		
		
		bundle.putString(ItemFragment.FAVORITE_KEY
		                           	,allWords.get(position).favourite);
		
		ItemFragment itemFragment = new ItemFragment();
		
		itemFragment.setArguments(bundle);
		
		return itemFragment;
	
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Log.d("VOCABULARY", "Position --->  "+position);		
		// The page title is the entry's favourite level string, not its word.
		return allWords.get(position).favourite;
	}

	@Override
	public int getCount() {

		return allWords.size();
	}
	
	public CharSequence getWord(int position) {		
		return allWords.get(position).word;		
	}

}
