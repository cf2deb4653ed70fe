/*
 * Lets the user add a new log or change the start and end times of an existing one. onCreate reads
 * the "ADD" and "ID" extras. When ID is not -1 it reads the name and times from the cursor that
 * PiechartActivity holds, so that cursor must already sit on the row being edited. The date and
 * time buttons open picker dialogs whose mode comes from the view's tag (0 for start, anything
 * else for end), and the listener classes are handed this activity and that mode. saveClicked
 * inserts or updates through DatabaseHelper from startCalendar and endCalendar, then closes the
 * screen.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

public class EditActivityLog extends Activity {
	EditText startDateField;
	EditText startTimeField;
	EditText endDateField;
	EditText endTimeField;
	
	Calendar   startCalendar;
	/**
	 * Being static, endCalendar is one value shared by every instance and reachable from other
	 * classes, unlike startCalendar.
	 */
	public static Calendar endCalendar;
	
	/**
	 * True selects the layout with the activity spinner, and makes saveClicked insert a new log
	 * instead of updating one.
	 */
	boolean    addMode =false;
	
	/**
	 * Epoch milliseconds read from the cursor only when an existing log is edited; otherwise both
	 * stay 0 and are not used.
	 */
	long   startTime=0;
	long   finishTime=0;
	
	Spinner   activitySpinner;
	
	private TextView  detailText;
	
	/**
	 * Used only in onCreate, to format the four text fields.
	 */
	private Calendar  displayCalendar;
	
	public void  cancelClicked(View v){
		finish();
	}
	
	/**
	 * The picker opens on the end date by default and switches to the start date when the tag is
	 * "0"; the tag must be a numeric string or Integer.valueOf throws.
	 */
	public void   dateFromClicked(View v){
		int year = endCalendar.get(java.util.Calendar.YEAR);
		int month= endCalendar.get(java.util.Calendar.MONTH);
		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
		// is needed.
		int date = endCalendar.get(java.util.Calendar.DATE);
		
		int mode  = Integer.valueOf(v.getTag().toString()).intValue();
		
		if(mode == 0){
			year = startCalendar.get(java.util.Calendar.YEAR);
			month= startCalendar.get(java.util.Calendar.MONTH);
			date = startCalendar.get(java.util.Calendar.DATE);
		}
		
		new DatePickerDialog(this, new EditLogDateListener(this,mode),year,month,date).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle   extras=getIntent().getExtras();

		// getExtras() is used without a null check, so the caller must always supply the "ADD" and
		// "ID" extras.
		addMode = extras.getBoolean("ADD");
		
		int activity_id=extras.getInt("ID");
		String   activity_name="";
		
		// ID -1 means there is no stored log, and the shared cursor is not read at all.
		if(activity_id!=-1){
			Cursor cu =PiechartActivity.getCursor();
			activity_name = cu.getString(cu.getColumnIndex("name"));
			startTime     =cu.getLong(cu.getColumnIndex("start_time"));
			finishTime    =cu.getLong(cu.getColumnIndex("finish_time"));
		}
		
		if (addMode)
			setContentView(R.layout.activity_edit_activity_log);
		else
			setContentView(R.layout.activity_edit_activity_log_noadd);
		
		if(addMode){
			activitySpinner=(Spinner) findViewById(R.id.spinner1);
			
			// The spinner offers every activity name known to DatabaseHelper; its selection names
			// the log created on save.
			ArrayAdapter<CharSequence>    spinnerAdapter=new ArrayAdapter<CharSequence>(this,R.layout.spinner_text,DatabaseHelper.getInstance().getActivityNames());
			spinnerAdapter.setDropDownViewResource(R.layout.dropdown_view);
			activitySpinner.setAdapter(spinnerAdapter);
		}else{
			detailText = (TextView)findViewById(R.id.textView_pieChartDetail);
			detailText.setText(activity_name);
		}
		
		startDateField = (EditText) findViewById(R.id.editText1);
		startTimeField = (EditText) findViewById(R.id.editText2);
		endDateField   = (EditText) findViewById(R.id.editText3);
		endTimeField   = (EditText) findViewById(R.id.editText4);
		
		// It starts at the current time, so without a stored log both date fields show today.
		displayCalendar = Calendar.getInstance();
		
		/* Part : Starting Time */
		if(activity_id!=-1)
			displayCalendar.setTimeInMillis(startTime);
		
		// Day of month, then the name from monthNames at the zero-based month index, then the
		// year; for example day 5 with month index 2 gives "5 " + monthNames[2] + " " + year.
		startDateField.setText(displayCalendar.get(java.util.Calendar.DATE)+" "+
				               ChartConstants.monthNames[displayCalendar.get(java.util.Calendar.MONTH)]+" "+
				               displayCalendar.get(java.util.Calendar.YEAR));
		if(activity_id != -1){
			String timeString="";
			// Hour and minute are padded to two digits, so 7:05 is shown as "07 : 05".
			if(displayCalendar.get(java.util.Calendar.HOUR_OF_DAY)<10)
				timeString=timeString+"0";
			timeString=timeString+displayCalendar.get(java.util.Calendar.HOUR_OF_DAY)+" : ";
			if(displayCalendar.get(java.util.Calendar.MINUTE)<10)
				timeString=timeString+"0";
			timeString=timeString+displayCalendar.get(java.util.Calendar.MINUTE);
			
			startTimeField.setText(timeString);
		}else
			startTimeField.setText("08 : 00");
		
		// The default start is 08:00 today, matching the text set above; only hour and minute are
		// set, so seconds and milliseconds keep their current values.
		startCalendar = Calendar.getInstance();
		startCalendar.set(java.util.Calendar.HOUR_OF_DAY,8);
		startCalendar.set(java.util.Calendar.MINUTE,0);
		
		// For an existing log the stored start replaces the 08:00 default entirely.
		if(activity_id!=-1)
			startCalendar.setTimeInMillis(startTime);
		
		/* Part : Ending Time */
		
		if(activity_id!=-1)
			displayCalendar.setTimeInMillis(finishTime);
		// displayCalendar holds finishTime here only for an existing log; otherwise it still holds
		// the current time from above.
		endDateField.setText(displayCalendar.get(java.util.Calendar.DATE)+" "+
				             ChartConstants.monthNames[displayCalendar.get(java.util.Calendar.MONTH)]+" "+
				             displayCalendar.get(java.util.Calendar.YEAR));
		
		if (activity_id !=-1){
			String timeString="";
			if(displayCalendar.get(java.util.Calendar.HOUR_OF_DAY)<10)
				timeString=timeString+"0";
			timeString=timeString+displayCalendar.get(java.util.Calendar.HOUR_OF_DAY)+" : ";
			if(displayCalendar.get(java.util.Calendar.MINUTE)<10)
				timeString=timeString+"0";
			timeString=timeString+displayCalendar.get(java.util.Calendar.MINUTE);
			
			endTimeField.setText(timeString);
		}else
			endTimeField.setText("17 : 00");

		// The default end is 17:00 today, matching the "17 : 00" text.
		endCalendar = Calendar.getInstance();
		endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 17);
		endCalendar.set(java.util.Calendar.MINUTE, 0);
		
		if(activity_id != -1)
			endCalendar.setTimeInMillis(finishTime);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_activity_log, menu);
		return true;
	}
	
	/**
	 * Deletes the row whose _id the shared cursor currently points at, so that cursor must still
	 * be on the edited row.
	 */
	public void removeClicked(View v){
		DatabaseHelper datab = DatabaseHelper.getInstance();
		Cursor cu =PiechartActivity.getCursor();
		datab.deleteLog( cu.getInt(cu.getColumnIndex("_id")));
		finish();
	}
	
	/**
	 * In add mode, importance and notification are looked up by the chosen name, and insertLog
	 * gets 1 as its last argument where MainActivity passes 0. In edit mode only the two times of
	 * the cursor's current row are updated.
	 */
	public void saveClicked(View v){
		DatabaseHelper datab = DatabaseHelper.getInstance();
		if(addMode){
			String activityName = activitySpinner.getSelectedItem().toString();
			int    impIndex     = datab.getImportance(activityName);
			int    notIndex     = datab.getNotification(activityName);
			datab.insertLog(activityName,impIndex,
					        startCalendar.getTimeInMillis(),
					        endCalendar.getTimeInMillis(),
					        notIndex,1);
		}else{
			Cursor cu =PiechartActivity.getCursor();
			int  log_id   = cu.getInt(cu.getColumnIndex("_id"));
			System.out.println("LONG : "+cu.getLong(cu.getColumnIndex("start_time")));
			System.out.println("NO : "+startCalendar.getTimeInMillis());
			datab.updateLogTimes(log_id, startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
		}
		finish();
	}
	
	/**
	 * Like dateFromClicked, it defaults to the end time and uses the start time for tag "0"; the
	 * picker runs in 24-hour mode.
	 */
	public void timeFromClicked(View v){
		int hour = endCalendar.get(java.util.Calendar.HOUR_OF_DAY);
		int min  = endCalendar.get(java.util.Calendar.MINUTE);
		
		int mode =Integer.valueOf(v.getTag().toString()).intValue();
		
		if(mode == 0){
			hour = startCalendar.get(java.util.Calendar.HOUR_OF_DAY);
			min  = startCalendar.get(java.util.Calendar.MINUTE);
		}
		
		new TimePickerDialog(this, new EditLogTimeListener(this,mode), hour, min, true).show();
	}

}
