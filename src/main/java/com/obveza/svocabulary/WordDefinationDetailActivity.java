/*
 * Shows one dictionary entry passed by the caller as six string extras: word, definition,
 * examples, synonyms, antonyms and favourite. Each extra is copied into its TextView once in
 * onCreate, and nothing is read from the database here. The screen therefore shows exactly what
 * the sender put in the intent.
 */
package com.obveza.svocabulary;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WordDefinationDetailActivity extends Activity {

	TextView wordTextView;
	TextView definationTextView;
	TextView exampleTextView;
	TextView synonymsTextView;
	TextView antonymsTextView;
	TextView favoriteTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_defination_detail);

		wordTextView = (TextView) findViewById(R.id.textViewWord);
		definationTextView = (TextView) findViewById(R.id.textViewDefination);
		exampleTextView = (TextView) findViewById(R.id.textViewExample);
		synonymsTextView = (TextView) findViewById(R.id.textViewSynonyms);
		antonymsTextView = (TextView) findViewById(R.id.textViewAntonyms);
		favoriteTextView = (TextView) findViewById(R.id.textViewFavourite);
		
		Log.d("VOCABULARY", "Third activity started");
		// The keys must match those set by VocabularyActivity; the definition arrives under
		// "defination", and any renamed key on either side leaves its view without text.
		wordTextView.setText(getIntent().getStringExtra("word"));
		definationTextView.setText(getIntent().getStringExtra("defination"));
		exampleTextView.setText(getIntent().getStringExtra("examples"));
		synonymsTextView.setText(getIntent().getStringExtra("synonyms"));
		antonymsTextView.setText(getIntent().getStringExtra("antonyms"));
		favoriteTextView.setText(getIntent().getStringExtra("favourite"));

		// Adds the fragment only on a fresh start, because after recreation the framework restores
		// the one already added.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.word_defination_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Supplies the fragment_word_defination_detail layout for the container view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Passing false leaves attaching to the fragment manager, which adds the returned root
			// to the container itself.
			View rootView = inflater.inflate(R.layout.fragment_word_defination_detail, container, false);
			return rootView;
		}
	}
}
