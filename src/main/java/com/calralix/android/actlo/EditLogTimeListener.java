package com.calralix.android.actlo;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Writes a picked time into the log editor's start or end field and calendar.
 */
final class EditLogTimeListener implements
		TimePickerDialog.OnTimeSetListener {

	/**
	 * Mode 0 if start time
	 * Mode 1 if end time
	 */
	private final int mode;
	final EditActivityLog log;
	
	/**
	 * Creates time listener.
	 * @param a The EditActivityLog instance
	 * @param m The mode. 0 for start time, 1 for end time
	 */
	EditLogTimeListener(EditActivityLog a, int m){
		log = a;
		mode = m;
	}
	
    public final void onTimeSet(TimePicker view, int hour, int minute)
    {
		EditText textField;
		if (mode == 0) textField = log.startTimeField;
		else textField = log.endTimeField;
		// In mode 0 the start hour and minute are set; otherwise the end hour and minute are set.
		if (mode == 0) log.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
		if (mode == 0) log.startCalendar.set(Calendar.MINUTE, minute);
		if (mode == 0) System.out.println("NO : " + log.startCalendar.getTimeInMillis());
		else EditActivityLog.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
		if (mode != 0) EditActivityLog.endCalendar.set(Calendar.MINUTE, minute);
    	// Zero-padded, for example 7 and 30 give "07 : 30".
    	String timeString = "";
    	if (hour < 10) timeString += "0";
    	timeString += hour + " : ";
    	if (minute < 10) timeString += "0";
    	timeString += minute;
    	textField.setText(timeString);
	}

}
