/*
 * Lets the user pick start and end dates and times, then loads the matching log rows into
 * PiechartActivity's shared cursor and opens either the pie chart or the detail list. Both bounds
 * default to today, from 08:00 to 17:00. The date and time pickers pass this activity and a mode,
 * 0 for the start bound, to their listener classes. When FormatUtil.isEnabled() is true, only the
 * start date stays editable, and a banner ad is created and follows the activity's pause, resume
 * and destroy.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Analyze extends Activity {
	EditText dateFromField;
	EditText timeFromField;
	
	EditText dateToField;
	EditText timeToField;
	
	private Calendar today;
	
	Calendar startCalendar;
	/**
	 * Static so AnalyzeDetailList can cap unfinished entries at it; Current.analyzeClicked
	 * replaces it with the current time before opening the chart.
	 */
	public static Calendar finishCalendar;

	private AdView adView;
	
	/**
	 * The query result reaches PiechartActivity through its static setter, not the intent, so it
	 * must be set before the activity starts.
	 */
	public void analyzeClicked(View v){
		PiechartActivity.setCursor(DatabaseHelper
				.getInstance().queryLogsBetween(
						startCalendar.getTimeInMillis(),
						finishCalendar.getTimeInMillis()));
		startActivity(new Intent(this, PiechartActivity.class));
	}
	
	public void dateFromClicked(View v){
		int year = finishCalendar.get(Calendar.YEAR);
		int month = finishCalendar.get(Calendar.MONTH);
		int day = finishCalendar.get(Calendar.DAY_OF_MONTH);
		
		// The view's tag selects the bound: 0 seeds the picker from startCalendar, any other
		// number from finishCalendar, and a non-numeric tag throws NumberFormatException.
		int mode = Integer.valueOf(v.getTag().toString());
		if(mode==0){
			year = startCalendar.get(Calendar.YEAR);
			month = startCalendar.get(Calendar.MONTH);
			day = startCalendar.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dialog = new DatePickerDialog(this, R.style.dialogCustomStyle, new AnalyzeDateListener(this,mode),year,month,day);
		dialog.show();
	}
	
	public void timeFromClicked(View v){
		
		int hour = finishCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = finishCalendar.get(Calendar.MINUTE);
	
		int mode = Integer.valueOf(v.getTag().toString());
		if(mode==0){
			hour = startCalendar.get(Calendar.HOUR_OF_DAY);
			minute = startCalendar.get(Calendar.MINUTE);
		}
		
		// The final true argument makes the time picker use a 24-hour clock.
		TimePickerDialog dialog = new TimePickerDialog(this, R.style.dialogCustomStyle, new AnalyzeTimeListener(this,mode),hour,minute,true);
		dialog.show();
	}
	
	public void logActivityClicked(View v){
		PiechartActivity.setCursor(DatabaseHelper
				.getInstance().queryLogsBetween(
						startCalendar.getTimeInMillis(),
						finishCalendar.getTimeInMillis()));
		Intent intent = new Intent(this, AnalyzeDetailList.class);
		// An IMPORTANCE of -1 makes AnalyzeDetailList keep rows of every importance, and ADD set
		// to true makes it re-run the START to FINISH query on each resume.
		intent.putExtra("IMPORTANCE",-1);
		intent.putExtra("ADD",true);
		intent.putExtra("START", startCalendar.getTimeInMillis());
		intent.putExtra("FINISH", finishCalendar.getTimeInMillis());
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analyze);

		dateFromField = (EditText) findViewById(R.id.editText_dateFrom);
		timeFromField = (EditText) findViewById(R.id.editText_timeFrom);
		
		dateToField = (EditText) findViewById(R.id.editText_dateTo);
		timeToField = (EditText) findViewById(R.id.editText_timeTo);
		
		today = Calendar.getInstance();


		// Shows day, month name and year; for example, day 5 of month index 2 gives "5 " plus
		// monthNames[2] plus " " plus the year.
		dateFromField.setText(""+today.get(Calendar.DAY_OF_MONTH)+" "+ChartConstants.monthNames[today.get(Calendar.MONTH)]+" "+today.get(Calendar.YEAR));
		timeFromField.setText("08 : 00");
		startCalendar = Calendar.getInstance();
		// Only the hour and minute are set, so seconds and milliseconds keep the values they had
		// when the calendar was created.
		startCalendar.set(Calendar.HOUR_OF_DAY, 8);
		startCalendar.set(Calendar.MINUTE, 0);
		
		
		dateToField.setText(""+today.get(Calendar.DAY_OF_MONTH)+" "+ChartConstants.monthNames[today.get(Calendar.MONTH)]+" "+today.get(Calendar.YEAR));
		timeToField.setText("17 : 00");
		finishCalendar = Calendar.getInstance();
		finishCalendar.set(Calendar.HOUR_OF_DAY, 17);
		finishCalendar.set(Calendar.MINUTE, 0);
		
		// In free mode the end date, end time and start time fields are disabled, leaving only the
		// start date editable.
		if(FormatUtil.isEnabled()){
			dateToField.setEnabled(false);
			timeToField.setEnabled(false);
			timeFromField.setEnabled(false);
		}
		// start initialize ads


		if(FormatUtil.isEnabled()){
			adView = new AdView(this);
	    	adView.setAdSize(AdSize.BANNER);
	    	adView.setAdUnitId("YOUR_AD_UNIT_ID");
	   
	    	LinearLayout layout = (LinearLayout)findViewById(R.id.linear_layout_analize);
	    	layout.addView(adView);
	   
	    	// The request registers the emulator as a test device.
	    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    	adView.loadAd(adRequest);
		}
	    
	    // end initialize ads
	}
	@Override
	protected void onDestroy() {
	  // adView stays null when no ad view was created in onCreate, which the null check guards
	  // against.
	  if(FormatUtil.isEnabled()){
	    	if (adView != null) {
	    		adView.destroy();
	    	}
		}
	    super.onDestroy();
	  }

	  @Override
	  protected void onPause() {
		  if(FormatUtil.isEnabled()){
		    	if (adView != null) {
		    		adView.pause();
		    	}
			}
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
	  }
}
