/*
 * Lets the user toggle five boolean options kept in SharedPrefManager, shown as check boxes, and
 * loads a banner ad. The check boxes are filled from the in-memory values on creation. Pressing
 * the enter button copies them back, writes all preferences and starts PracticeActivity. Leaving
 * by back or Up drops unsaved check box changes, though onDestroy still writes the in-memory
 * values.
 */
package com.obveza.svocabulary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends Activity {

	CheckBox cbF1;
	CheckBox cbF2;
	CheckBox cbF3;
	CheckBox cbF4;
	CheckBox cbF5;
	Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Log.d("VOCABULARY", "----- Setting Activity ---------");
		cbF1 = (CheckBox) findViewById(R.id.cbF1);
		cbF2 = (CheckBox) findViewById(R.id.cbF2);
		cbF3 = (CheckBox) findViewById(R.id.cbF3);
		cbF4 = (CheckBox) findViewById(R.id.cbF4);
		cbF5 = (CheckBox) findViewById(R.id.cbF5);
		button = (Button) findViewById(R.id.buttonEnter);
		// Shows whatever SharedPrefManager currently holds, which PracticeActivity has already
		// loaded when it opens this screen.
		initSettingFromPref();
		
		// LOAD AD
		
		 AdView mAdView = (AdView) findViewById(R.id.adView);
	        // Marks the emulator as a test device, so ad requests made there receive test ads.
	        AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .build();
	        mAdView.loadAd(adRequest);
	        
	        button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					updateSettingToPref();
					Intent intent = new Intent(SettingActivity.this, PracticeActivity.class);
					startActivity(intent);
				}
			});
        
        Log.d("VOCABULARY", "3 ... ");

	}

	private void initSettingFromPref() {
		cbF1.setChecked(SharedPrefManager.isF1());
		cbF2.setChecked(SharedPrefManager.isF2());
		cbF3.setChecked(SharedPrefManager.isF3());
		cbF4.setChecked(SharedPrefManager.isF4());
		cbF5.setChecked(SharedPrefManager.isF5());
	}

	/**
	 * Check box n maps to flag Fn; StoreToPref then writes all eight stored values, not only the
	 * five flags.
	 */
	private void updateSettingToPref() {
		SharedPrefManager.setF1(cbF1.isChecked());
		SharedPrefManager.setF2(cbF2.isChecked());
		SharedPrefManager.setF3(cbF3.isChecked());
		SharedPrefManager.setF4(cbF4.isChecked());
		SharedPrefManager.setF5(cbF5.isChecked());
		SharedPrefManager.StoreToPref();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes this screen and returns to the activity beneath it.
		if (android.R.id.home == item.getItemId()) {
            this.finish();
        }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		Log.d("VOCABULARY", "...>> ");
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("VOCABULARY", "setting destroy: -- ");
		SharedPrefManager.StoreToPref();
	}
}
