package com.calralix.android.actlo;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Writes a picked time into the Analyze start or end field and calendar.
 */
final class AnalyzeTimeListener implements
		TimePickerDialog.OnTimeSetListener {

	/**
	 * The mode 0 is for start time
	 * and mode 1 is for end time.
	 */
	private final int mode;
	
	/**
	 * Creates a time listener.
	 * @param a The Analyze activity
	 * @param m The mode. 0 is for start time, 1 is for end time
	 */
	AnalyzeTimeListener(Analyze a, int m){
		analyze = a;
		mode = m;
	}
	
	final Analyze analyze;

    public final void onTimeSet(TimePicker view, int hour, int minute){
		EditText editText;
		if (this.mode == 0){
			editText = analyze.timeFromField;
			// Only hour and minute change; the date already set on the calendar is kept.
			analyze.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
			analyze.startCalendar.set(Calendar.MINUTE, minute);
		}
		else{
			editText = analyze.timeToField;
			Analyze.finishCalendar.set(Calendar.HOUR_OF_DAY, hour);
			Analyze.finishCalendar.set(Calendar.MINUTE, minute);
		}	
		// Two-digit, zero-padded text, for example 9 and 5 give "09 : 05".
		String timeString = "";
    	if (hour < 10) timeString += "0";
    	timeString += hour + " : ";
    	if (minute < 10) timeString += "0";
    	timeString += minute;
    	editText.setText(timeString);
	}

}
