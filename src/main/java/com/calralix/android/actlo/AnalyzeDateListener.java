/*
 * Copies a date picked in a date dialog into the Analyze screen's start or finish calendar and
 * shows it in the matching field as day, month name and year.
 */
package com.calralix.android.actlo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

final class AnalyzeDateListener implements
		DatePickerDialog.OnDateSetListener {

	private final int mode;
	
	/*
	 * mode 0 = start
	 * other modes = end
	 */
	AnalyzeDateListener(Analyze a, int m){
		analyze = a;
		mode = m;
	}
	
	final Analyze analyze;
	
	public final void onDateSet(DatePicker datepicker, int year, int month, int day) {
		EditText editText;
		
		if (this.mode == 0){
			editText = analyze.dateFromField;
			analyze.startCalendar.set(year, month, day);
		}
		else{
			editText = analyze.dateToField;
			Analyze.finishCalendar.set(year, month, day);
		}
		editText.setText
		(day + " " + ChartConstants.monthNames[month] + " " + year);
		
		// When FormatUtil.isEnabled() is true, the finish date is also set to the picked day, even
		// on a start pick, so both ends share one date.
		if (FormatUtil.isEnabled()){
			Analyze.finishCalendar.set(year, month, day);
			analyze.dateToField.setText
			(day + " " + ChartConstants.monthNames[month] + " " + year);
		}
	}

}
