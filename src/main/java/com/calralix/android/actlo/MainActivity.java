/*
 * Home screen where the user picks an activity, starts logging it, and opens the list editor, the
 * analysis and the settings. Starting an activity inserts a log whose start and finish are equal.
 * It then asks MyAlarmService to schedule repeating reminders and stores the activity name and
 * start time in the "Dev_ActLog_Perf" preferences, which MyAlarmService and NotificationActivity
 * read back. After that it opens Current and closes itself. onResume refreshes the date label and
 * spinner items, and the selection callback caches the chosen activity's importance. An ad banner
 * is created and driven through the lifecycle only when FormatUtil.isEnabled() is true.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class MainActivity extends Activity implements  AdapterView.OnItemSelectedListener{
	
	private Spinner activitySpinner;
	
	private  AdView adView;
	
	private  int    selectedPosition;
	/**
	 * Filled in by onItemSelected; stays 0 until the spinner reports a selection.
	 */
	private  int    selectedImportance;
	
	public static   int initialValue=0;
	
	public void   buttonEditListClicked(View view){
		Intent i=new Intent(this, EditActivityList.class);
		this.startActivityForResult(i,0);
	}
	
	public void    buttonStartActivityClicked(View view){
		Intent i = new Intent(this, Current.class);
		long startTime=System.currentTimeMillis();
		DatabaseHelper datab=DatabaseHelper.getInstance();
		String    activityName=activitySpinner.getSelectedItem().toString();
		// Importance comes from the value cached on selection, while the notification setting is
		// looked up now by name.
		int       importance= this.selectedImportance;
		int       notificationTime = datab.getNotification(activityName);
		// Start and finish are both the current time, a state that PieChartDetail and
		// PiechartActivity count as still running up to now.
		datab.insertLog(activityName,importance, startTime,startTime,notificationTime,0);
		
		// The value from getReminderMinutes is taken as minutes and turned into milliseconds; for
		// example 15 gives 900000 ms.
		long   time_exec=FormatUtil.getReminderMinutes(notificationTime);
		time_exec*=60000;
		
		Intent intent_alarm=new Intent(this, MyAlarmService.class);
		// FLAG_START makes MyAlarmService schedule a repeating broadcast every time_exec
		// milliseconds.
		intent_alarm.putExtra("FLAG",MyAlarmService.FLAG_START);
		intent_alarm.putExtra(MyAlarmService.EXTRA_TIME_EXEC, time_exec);
		intent_alarm.putExtra(MyAlarmService.EXTRA_CURRENT_ACT, activityName);
		intent_alarm.putExtra(MyAlarmService.EXTRA_TIME_START, startTime);
		
		this.startService(intent_alarm);
		
		// The preference file name and keys must match those read in MyAlarmService and
		// NotificationActivity.
		SharedPreferences pref=getSharedPreferences("Dev_ActLog_Perf",MODE_PRIVATE);
		SharedPreferences.Editor editor  = pref.edit();
		editor.putString("CURRENT_ACT", activityName);
		editor.putLong("CURRENT_START_TIME", startTime);
		// commit() writes synchronously, so the values are stored before Current starts.
		editor.commit();
		startActivity(i);
		// Finishing removes this screen from the back stack once Current is open.
		finish();
	}
	public void        buttonAnalyzeClicked(View view){
		Intent i = new Intent(this, Analyze.class);
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		activitySpinner=(Spinner) findViewById(R.id.spinner_activity);
		activitySpinner.setOnItemSelectedListener(this);
		
		// -1 marks that nothing has been selected yet.
		selectedPosition =-1;
		selectedImportance =0;
		
		// When ads are disabled adView stays null, which is why onResume, onPause and onDestroy
		// check it before use.
		if(FormatUtil.isEnabled()){
			
	    // Create an ad.
		    adView = new AdView(this);
	   	    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId("YOUR_AD_UNIT_ID");

		    // Add the AdView to the view hierarchy.
		    LinearLayout layout = (LinearLayout) findViewById(R.id.linear_layout_main);
		    layout.addView(adView);

		    // Create an ad request.
		    AdRequest adRequest = new AdRequest.Builder()
		    		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    		.build();

		    // Start loading the ad.
		    adView.loadAd(adRequest);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override 
	protected void   onResume(){
		super.onResume();
		if(FormatUtil.isEnabled()){
		    if (adView != null)      
		      adView.resume();
		}
		TextView valueText = (TextView) findViewById(R.id.textView_date);
		
		Calendar startCalendar=Calendar.getInstance();
		startCalendar.setTimeInMillis(System.currentTimeMillis());
		valueText.setText(FormatUtil.formatDate(startCalendar));
		
		// The adapter is rebuilt on every resume so that names changed in EditActivityList appear
		// on return.
		ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter<CharSequence>(this,R.layout.spinner_text,
                DatabaseHelper.getInstance().getActivityNames());
		spinnerAdapter.setDropDownViewResource(R.layout.dropdown_view);
		activitySpinner.setAdapter(spinnerAdapter);
	}
	
	@Override
	protected void onPause(){
		if(FormatUtil.isEnabled()){
		    if (adView != null) {
		      adView.pause();
		    }
		}
		super.onPause();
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
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.selectedPosition=position;
		// The importance is looked up by the name at the chosen position, so it follows whatever
		// the list now holds.
		selectedImportance=DatabaseHelper.getInstance().
				getImportance((String)activitySpinner.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only the settings item is handled here; every item is still passed to the superclass.
		if (id == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
