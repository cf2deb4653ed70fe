/*
 * When its dialog button is clicked, starts the app again from SplashScreen, which sets up the
 * database, and then closes the notification screen.
 */
package com.calralix.android.actlo;

import android.content.DialogInterface;
import android.content.Intent;

final class NotificationOkClickListener implements DialogInterface.OnClickListener{
	
	final NotificationActivity activity;
	
	NotificationOkClickListener(NotificationActivity a){
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int i){
		Intent intent = new Intent(activity, SplashScreen.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
