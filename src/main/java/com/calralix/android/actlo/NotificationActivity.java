/*
 * Shows a dialog naming the current activity read from the "Dev_ActLog_Perf" preferences, with
 * UPDATE and IGNORE buttons whose listener classes receive this activity.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		String  currentActivity  =null;
		
		SharedPreferences pref=getSharedPreferences("Dev_ActLog_Perf",MODE_PRIVATE);
		// "None" is shown when no activity has been started yet.
		currentActivity         =pref.getString("CURRENT_ACT", "None");

		AlertDialog.Builder    alertDialogBuilder=new AlertDialog.Builder(this,R.style.dialogCustomStyle);
		
		alertDialogBuilder.setPositiveButton("UPDATE",new NotificationOkClickListener(this));
		alertDialogBuilder.setNegativeButton("IGNORE",new NotificationDismissClickListener(this));
		
		alertDialogBuilder.setTitle("ACTLO");
		alertDialogBuilder.setMessage("Your Current : "+currentActivity);
		// With this off, the back key and outside taps do not close the dialog, so only the two
		// buttons do.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
