/*
 * Shows the activity currently being logged with a running timer, and lets the user stop it or
 * open the analysis screens. onStart reads the unfinished log's name and start time from
 * DatabaseHelper and schedules CurrentTimerTask on the handler; onPause removes it again. Stopping
 * marks that log done, asks MyAlarmService to cancel, resets the stored current activity and
 * returns to MainActivity. A banner ad follows the lifecycle when FormatUtil.isEnabled() is true.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Current extends Activity {

	TextView timeCountView;
	private TextView currentActivityView;
	/**
	 * Start of the unfinished log, set in onStart; it is package-visible, as is timeCountView, for
	 * CurrentTimerTask, which is built with this activity.
	 */
	long startTime = 0;

	Handler timerHandler = new Handler();
	Runnable tickRunnable = new CurrentTimerTask(this); 
	
	private AdView adView;

	
	public void analyzeClicked(View v) {
		// Sets the shared end bound to now before querying, since AnalyzeDetailList caps
		// unfinished entries at Analyze.finishCalendar.
		Analyze.finishCalendar = Calendar.getInstance();
		// Queries from a fixed epoch-millisecond lower bound up to the current time.
		PiechartActivity.setCursor(DatabaseHelper
				.getInstance().queryLogsBetween(
						1392469768976L,
						System.currentTimeMillis()));
		startActivity(new Intent(this, PiechartActivity.class));
	}
	public void buttonAnalyzeClicked(View v) {
		startActivity(new Intent(this, Analyze.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current);
		timeCountView = (TextView) findViewById(R.id.textView_timeCount);
		currentActivityView = (TextView) findViewById(R.id.textView_currentActivity);
		
		// start initialize ads

		if(FormatUtil.isEnabled()){
			adView = new AdView(this);
	    	adView.setAdSize(AdSize.BANNER);
	    	adView.setAdUnitId("YOUR_AD_UNIT_ID");
	   
	    	LinearLayout layout = (LinearLayout)findViewById(R.id.linear_layout_current);
	    	layout.addView(adView);
	   
	    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    	adView.loadAd(adRequest);
		}
	
	    
	    // end initialize ads
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	  @Override
	  protected void onDestroy() {
		  if(FormatUtil.isEnabled()){
		    	if (adView != null) {
		    		adView.destroy();
		    	}
			}
	    super.onDestroy();
	  }
	  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		  if(FormatUtil.isEnabled()){
		    	if (adView != null) {
		    		adView.pause();
		    	}
			}
	    timerHandler.removeCallbacks(tickRunnable);
	    super.onPause();
	}

	@Override
	protected void onResume() {
	    super.onResume();
		  if(FormatUtil.isEnabled()){
		    	if (adView != null) {
		    		adView.resume();
		    	}
			}
		TextView date = (TextView) findViewById(R.id.textView_date);
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		date.setText(FormatUtil.formatDate(current));
	}

	@Override
	protected void onStart() {
		super.onStart();

		Cursor cursor = DatabaseHelper
				.getInstance().getUndoneLogs();
		startTime = DatabaseHelper
				.getInstance().getUndoneStartTime();
		// Reads the name without calling moveToFirst, so it relies on the returned cursor already
		// sitting on a row.
		currentActivityView.setText(cursor.getString(cursor.getColumnIndex("name")));
		cursor.close();

		// Removing the callback first keeps a repeated onStart from queuing a second tick; the
		// first tick fires after 100 ms.
		timerHandler.removeCallbacks(tickRunnable);
        timerHandler.postDelayed(tickRunnable, 100);
	}
	
	public void stopCurrentActivity(View v){
		
		DatabaseHelper helper = DatabaseHelper
				.getInstance();
		Cursor cursor = helper.getUndoneLogs();
		// Like onStart, this assumes an unfinished log still exists.
		helper.markLogDone(
				cursor.getInt(cursor.getColumnIndex("_id")));
		cursor.close();
		
		Intent alarmIntent = new Intent(this,MyAlarmService.class);
		alarmIntent.putExtra("FLAG", MyAlarmService.FLAG_CANCEL);
		startService(alarmIntent);
    	
		SharedPreferences preferences = getSharedPreferences(
				"Dev_ActLog_Perf", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("CURRENT_ACT", "None");
		editor.putLong("CURRENT_START_TIME", 0);
		editor.commit();
		
		startActivity(new Intent(this, MainActivity.class));
		// finish removes this screen, so Back from MainActivity does not return to the stopped
		// activity.
		finish();
	}
}
