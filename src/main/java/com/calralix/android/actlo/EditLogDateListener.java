package com.calralix.android.actlo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Writes a picked date into the log editor's start or end field and calendar.
 */
final class EditLogDateListener implements DatePickerDialog.OnDateSetListener {
	private final int mode;
	final EditActivityLog log;
	
	/**
	 * The mode 0 is for start date 
	 * and the mode 1 is for end date.
	 * @param a The EditActivityLog instance
	 * @param m The mode. 0 for start date, 1 for end date
	 */
	EditLogDateListener(EditActivityLog a, int m){
		log = a;
		mode = m;
	}
	
	public final void onDateSet
	(DatePicker datepicker, int year, int month, int day){
		EditText textField;
		// Mode 0 means start; every other value means end.
		if (mode == 0) textField = log.startDateField;
		else textField = log.endDateField;		
		if (mode == 0) log.startCalendar.set(year, month, day);
		else EditActivityLog.endCalendar.set(year, month, day);
		textField.setText(
			day + " " + ChartConstants.monthNames[month] + " " + year
		);
	}

}
