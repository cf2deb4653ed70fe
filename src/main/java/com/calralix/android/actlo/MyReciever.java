/*
 * Receives the repeating alarm broadcast. If notifications are enabled in the default preferences,
 * an "example_list" value of "0" hands off to MyAlarmService with FLAG_NOTIFY and forwards the
 * activity name and start time. Any other value plays the chosen ringtone, vibrates for two
 * seconds if allowed, and opens NotificationActivity.
 */
package com.calralix.android.actlo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class MyReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Recieved!!!!!!!!!!");
		
		// These extras are the ones MyAlarmService attached when it handled FLAG_START.
		Bundle extra=intent.getExtras();
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		
		boolean notifications = sharedPref.getBoolean("notifications_new_message", true);
		if(notifications){
			String  notification_int = sharedPref.getString("example_list", "0");
			boolean vibrate= sharedPref.getBoolean("notifications_new_message_vibrate", true);
			String ringtone= sharedPref.getString("notifications_new_message_ringtone", "content://settings/system/notification_sound");
		
			// Only the exact string "0" picks the status-bar notification path; every other value
			// takes the sound-and-dialog path.
			if(notification_int.compareTo("0") == 0){
				Intent     intent_alarm = new Intent(context,MyAlarmService.class);
				intent_alarm.putExtra("FLAG",MyAlarmService.FLAG_NOTIFY);
				intent_alarm.putExtra(MyAlarmService.EXTRA_CURRENT_ACT,extra.getString(MyAlarmService.EXTRA_CURRENT_ACT));
				intent_alarm.putExtra(MyAlarmService.EXTRA_TIME_START,extra.getLong(MyAlarmService.EXTRA_TIME_START));
				context.startService(intent_alarm);
			}else{
				Uri notification =Uri.parse(ringtone);
				Ringtone r= RingtoneManager.getRingtone(context, notification);
				r.play();
				if(vibrate){
					Vibrator  vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
					// The argument is in milliseconds, so this vibrates for 2 seconds.
					vibrator.vibrate(2000);
				}
				
				Intent i = new Intent(context, NotificationActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
				// Context, which is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}	
		}
		
	}	
}
