/*
 * Lists every word from DatabaseHelper and opens WordDefinationDetailActivity for a tapped row or
 * a searched word. It loads preferences and runs PracticeActivity's first-run database load before
 * querying, so the words are in the database before they are read. The whole list is read once
 * into allWords in onCreate, and that list backs both the adapter and the click handler. Later
 * database changes therefore appear only after the activity is created again.
 */
package com.obveza.svocabulary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class VocabularyActivity extends Activity {

	Button searchButton;
	ListView vocabularyListView;
	DatabaseHelper databaseHelper;
	EditText searchEditText;
	SharedPreferences sharedPreferences;
	/**
	 * Replaced by the result of getAllWords in onCreate; its positions match the list rows one to
	 * one.
	 */
	ArrayList<Vocabulary> allWords = new ArrayList<Vocabulary>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocabulary);
		searchEditText = (EditText) findViewById(R.id.editTextSearch);

		searchButton = (Button) findViewById(R.id.buttonSearch);
		vocabularyListView = (ListView) findViewById(R.id.listViewVocabulary);
		SharedPrefManager.Init(this);
		SharedPrefManager.LoadFromPref();
		databaseHelper = new DatabaseHelper(this);
		// A first run that opens the word list loads the bundled dictionary as the practice screen does.
		PracticeActivity.initializeDatabase(this, databaseHelper);
		sharedPreferences = getSharedPreferences("sharedp", Context.MODE_PRIVATE);

		allWords = databaseHelper.getAllWords();

		vocabularyListView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// Reuses a recycled row when one is offered and inflates a new one only when none
				// is.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.list_item, null);

				TextView wordTextView = (TextView) convertView.findViewById(R.id.textViewListWord);
				TextView examplesTextView = (TextView) convertView.findViewById(R.id.textViewListExamples);
				TextView synonymsTextView = (TextView) convertView.findViewById(R.id.textViewListSynonyms);
				TextView antonymsTextView = (TextView) convertView.findViewById(R.id.textViewListAntonyms);

				// Each row shows four of the entry's fields; the definition and favourite appear
				// only on the detail screen.
				wordTextView.setText(allWords.get(position).word);
				examplesTextView.setText(allWords.get(position).examples);
				synonymsTextView.setText(allWords.get(position).synonyms);
				antonymsTextView.setText(allWords.get(position).antonyms);

				return convertView;

			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return allWords.size();
			}
		});

		vocabularyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the entry's fields as string extras; the keys, including the spelling
				// "defination", must match those the detail activity reads.
				Intent intent = new Intent(VocabularyActivity.this, WordDefinationDetailActivity.class);
				intent.putExtra("word", allWords.get(position).word);
				intent.putExtra("defination", allWords.get(position).definition_bn);
				intent.putExtra("examples", allWords.get(position).examples);
				intent.putExtra("synonyms", allWords.get(position).synonyms);
				intent.putExtra("antonyms", allWords.get(position).antonyms);
				intent.putExtra("favourite", allWords.get(position).favourite);
				startActivity(intent);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String key = searchEditText.getText().toString();
				// A null result means no entry matched the typed text, so only a toast is shown.
				Vocabulary vocabulary = databaseHelper.getVocabulary(key);
				if (vocabulary == null) {
					Toast.makeText(VocabularyActivity.this, "Word not found", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(VocabularyActivity.this, WordDefinationDetailActivity.class);
					intent.putExtra("word", vocabulary.word);
					intent.putExtra("defination", vocabulary.definition_bn);
					intent.putExtra("examples", vocabulary.examples);
					intent.putExtra("synonyms", vocabulary.synonyms);
					intent.putExtra("antonyms", vocabulary.antonyms);
					intent.putExtra("favourite", vocabulary.favourite);
					startActivity(intent);
				}
			}
		});

		// Adds the fragment only on a fresh start; after recreation the framework restores the one
		// already added, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vocabulary, menu);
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
	 * Supplies the fragment_vocabulary layout for the container view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_vocabulary, container, false);
			return rootView;
		}
	}
}
