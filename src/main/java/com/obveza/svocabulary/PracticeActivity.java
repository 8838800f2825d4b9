/*
 * Shows the vocabulary as swipeable pages in a ViewPager backed by ItemPageAdapter over
 * DatabaseHelper. The user can move between words three ways: by swiping, by the next and previous
 * action-bar items, or by a seek bar in a Word Index dialog. Each move writes the new position
 * into SharedPrefManager's in-memory current item. That value is reloaded at startup to resume at
 * the same word, and saved to storage on exit and on destroy. The database is filled from a
 * bundled raw resource before the adapter is built, so the adapter is created over the loaded
 * words.
 */
package com.obveza.svocabulary;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class PracticeActivity extends FragmentActivity {

	ViewPager mViewPager;
	ItemPageAdapter itemPagerAdapter;
	// Word Index dialog that holds seekBar and tv_indexWord; it is built once in onCreate and
	// shown from the index menu item.
	Dialog dialog;
	Dialog menu_dialog;
	TextView tv_indexWord;
	SeekBar seekBar;
	DatabaseHelper databaseHelper;
	Integer positionIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice);
		Log.d("VOCABULARY","--- practice activity ---");
		// Init must come before LoadFromPref, which opens the preferences through the stored
		// context; loading here makes the saved position and the first-run flag available below.
		SharedPrefManager.Init(this);
		SharedPrefManager.LoadFromPref();
		ActionBar	bar = getActionBar();	
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); 
        // Setting the custom view to show for the action bar.  
                bar.setCustomView(R.layout.title_bar); 
        ImageButton btnPreference = (ImageButton) findViewById(R.id.action_preferences); 
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.l_index);
		dialog.setTitle("Word Index");
		dialog.setCancelable(true);

		// The seek bar and label belong to the dialog's layout, so they are looked up through the
		// dialog, not the activity.
		seekBar = (SeekBar) dialog.findViewById(R.id.action_seekBar);
		tv_indexWord = (TextView) dialog.findViewById(R.id.tv_index_word);

		databaseHelper = new DatabaseHelper(this);
		initializeDatabase(this, this.databaseHelper);
		itemPagerAdapter = new ItemPageAdapter(getSupportFragmentManager(),
				this.databaseHelper);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(itemPagerAdapter);
		
		
		// Clamps a saved position past the end to the last page: a saved 600 with 500 words gives
		// 499. A fresh install starts at item 1, because that is LoadFromPref's default.
		if(SharedPrefManager.getCurrentItem() >= itemPagerAdapter.getCount()){
			positionIndex = itemPagerAdapter.getCount()-1;
		}else {
			positionIndex = SharedPrefManager.getCurrentItem();
		}		
		
		mViewPager.setCurrentItem(positionIndex);
		// Fills the dialog label with the starting word in upper case using the default locale, as
		// both listeners below also do.
		tv_indexWord.setText(itemPagerAdapter.getWord(positionIndex).toString().toUpperCase());
		
        // Runs on every page change, including those started by the seek bar and the menu items,
        // and rebuilds the menu so the previous arrow's state follows the new position.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				invalidateOptionsMenu();
				seekBar.setProgress(mViewPager.getCurrentItem());
				tv_indexWord.setText(itemPagerAdapter.getWord(position).toString().toUpperCase());
				rememberCurrentItem(position);
			}
		});
        
        btnPreference.setOnClickListener(new View.OnClickListener() { 
        	public void onClick(View view) { 
        		Intent intent = new Intent(PracticeActivity.this, SettingActivity.class);
        		startActivity(intent);
        	} 
    	}); 
        
		// Progress runs from 0 to count-1, so each value maps one to one to a page index.
		seekBar.setMax(itemPagerAdapter.getCount()-1);
		seekBar.setProgress(mViewPager.getCurrentItem());
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d("VOCABULARY", "- stop -");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.d("VOCABULARY", "- start -");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Moving the pager here also fires onPageSelected above whenever the page actually
				// changes.
				mViewPager.setCurrentItem(progress);
				tv_indexWord.setText(itemPagerAdapter.getWord(progress).toString().toUpperCase());
				rememberCurrentItem(progress);
			}
		});
		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.practice, menu);
		// Previous is dimmed and disabled on page 0; next is left as inflated on every page.
		if (this.mViewPager.getCurrentItem() > 0) {
			menu.findItem(R.id.action_previous).setIcon(R.drawable.ic_action_arrow_left);
		} else {
			menu.findItem(R.id.action_previous).setIcon(R.drawable.ic_action_arrow_left_dark)
					.setEnabled(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {
		case R.id.action_next:
			// Steps one page; the seek bar and the stored position then read the pager's actual
			// item, so a step past either end stores the clamped index, not the requested one.
			this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1);
			this.seekBar.setProgress(this.mViewPager.getCurrentItem());
			rememberCurrentItem(this.mViewPager.getCurrentItem());
			break;

		case R.id.action_index:
			// Shows the dialog built in onCreate, whose seek bar already tracks the current page.
			this.dialog.show();
			break;

		case R.id.action_previous:
			this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() - 1);
			this.seekBar.setProgress(this.mViewPager.getCurrentItem());
			rememberCurrentItem(this.mViewPager.getCurrentItem());
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public FragmentManager getSupportFragmentManager() {
		return super.getSupportFragmentManager();
	}
	
	// Fills the database from the bundled raw word list through DictionaryLoader, on the first run
	// only: the load itself resets the flag, so it is set afterwards.
	static void initializeDatabase(Context context, DatabaseHelper databaseHelper){
		// Reads the flag from memory, so callers must run LoadFromPref first or the bundled list
		// is loaded again.
		if(SharedPrefManager.isInitializeDb())
			return;
		InputStream is = context.getResources().openRawResource(R.raw.vocabulary);
		DictionaryLoader.loadData(is, databaseHelper);
		// Saved at once so a later launch skips the load.
		SharedPrefManager.setInitializeDb(true);
		SharedPrefManager.StoreToPref();
	}

	// Changes only the in-memory value; it reaches storage when StoreToPref runs on exit or
	// destroy.
	private void rememberCurrentItem(int currentItem) {
		SharedPrefManager.setCurrentItem(currentItem);
	}
	
	@Override
	public void onBackPressed() {
	    // Asks before leaving: yes saves preferences, brings up the home screen and finishes this
	    // activity, while no only closes the dialog.
	    new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Exit")
	        .setMessage("Are you sure?")
	        .setPositiveButton("yes", new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	SharedPrefManager.StoreToPref();
	            	// The home intent with NEW_TASK brings the launcher to the front before this
	            	// activity finishes.
	            	Intent intent = new Intent(Intent.ACTION_MAIN);
	                intent.addCategory(Intent.CATEGORY_HOME);
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                startActivity(intent);	            	
	                PracticeActivity.this.finish();
	            }
	        })
	        .setNegativeButton("no", null)
	        .show();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		Log.d("VOCABULARY", "practices destroy: -- ");
		// Saves the position and settings when the activity ends without passing through the exit
		// dialog.
		SharedPrefManager.StoreToPref();
		startManagingCursor(this.databaseHelper.cursor);
	}

}
