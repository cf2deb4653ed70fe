/*
 * Closes the notification screen, with no other action, when its dialog button is clicked.
 */
package com.calralix.android.actlo;

import android.content.DialogInterface;

final class NotificationDismissClickListener implements DialogInterface.OnClickListener {
	
	final NotificationActivity activity;
	
	NotificationDismissClickListener(NotificationActivity a){
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int i){
		activity.finish();
	}
}
