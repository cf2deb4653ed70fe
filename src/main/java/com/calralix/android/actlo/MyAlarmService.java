/*
 * A started service that carries out one command per intent, chosen by the "FLAG" extra.
 * FLAG_START sets a repeating wake-up alarm that broadcasts to MyReciever, FLAG_CANCEL removes
 * that alarm, and FLAG_NOTIFY posts a notification with the current activity and its elapsed time
 * taken from preferences. Every flag builds the same broadcast PendingIntent (request code 0,
 * MyReciever), so a cancel matches the alarm a start created. The service stops itself after each
 * command.
 */
package com.calralix.android.actlo;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class MyAlarmService extends Service {
	
    private NotificationManager  notificationManager;
	/**
	 * A missing "FLAG" extra reads as 0, which is FLAG_NONE, and then nothing is scheduled,
	 * cancelled or posted.
	 */
	public static int FLAG_NONE=0;
    public static int FLAG_START=1;
	public static int FLAG_CANCEL=2;
	public static int FLAG_NOTIFY=3;

	public static String EXTRA_TIME_EXEC  = "TIME_EXEC";
	public static String EXTRA_CURRENT_ACT= "CURRENT_ACT";
	public static String EXTRA_TIME_START = "TIME_START";

	/**
	 * Both are set only in the FLAG_NOTIFY branch, from the shared preferences.
	 */
	private String currentActivity=null;
	private long   startTime=0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		notificationManager =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent  intent, int flags, int startId){
		
		// A null intent is ignored, and the service is not restarted for it.
		if(intent == null)
			return START_NOT_STICKY;
		
		Bundle   extra=intent.getExtras();
		int      flag=extra.getInt("FLAG");
		
		// Extras are added only for a start. Intent matching ignores extras, so the bare intent
		// built for a cancel still identifies the alarm.
		Intent 	  intent_rec =new Intent(this,MyReciever.class);
		
		if(flag == FLAG_START){
			intent_rec.putExtra(EXTRA_CURRENT_ACT,extra.getString(EXTRA_CURRENT_ACT));
			intent_rec.putExtra(EXTRA_TIME_START, extra.getLong(EXTRA_TIME_START));
		}
			
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
		// latest start's activity and time reach MyReciever.
		PendingIntent pending_int =PendingIntent.getBroadcast(this,0,intent_rec,PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager  alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
		if(flag!=FLAG_NONE){
			if(flag == FLAG_START){
				long  time_exec=extra.getLong(EXTRA_TIME_EXEC);
				// The first alarm fires time_exec after now and then every time_exec; for example
				// 900000 ms fires after 15 minutes and every 15 minutes after that.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+time_exec, time_exec, pending_int);
			}
			else if(flag == FLAG_CANCEL){
				alarmManager.cancel(pending_int);
			}
			else if(flag == FLAG_NOTIFY){
				Intent    intent_act=new Intent(this,SplashScreen.class);
				// Tapping the notification opens SplashScreen.
				PendingIntent pend =PendingIntent.getActivity(this, 0, intent_act, PendingIntent.FLAG_UPDATE_CURRENT);
				SharedPreferences pref=getSharedPreferences("Dev_ActLog_Perf",MODE_PRIVATE);
				currentActivity =pref.getString("CURRENT_ACT", "None");
				startTime       =pref.getLong("CURRENT_START_TIME",0);
				
				// Elapsed time runs from the stored start to now and is formatted by FormatUtil.
				String timeString=FormatUtil.formatDuration((System.currentTimeMillis())-startTime);
				
				SharedPreferences sharedPref=PreferenceManager.getDefaultSharedPreferences(this);
			
				// These are the same default-preference keys that MyReciever reads, with the same
				// defaults.
				boolean vibrate= sharedPref.getBoolean("notifications_new_message_vibrate", true);
				String ringtone= sharedPref.getString("notifications_new_message_ringtone", "content://settings/system/notification_sound");
				
				Notification.Builder  notification_builder=new Notification.Builder(this);
				notification_builder.setContentIntent(pend)
				   .setDefaults(Notification.DEFAULT_LIGHTS)
				   .setAutoCancel(true)
				   .setSmallIcon(R.drawable.ic_launcher)
				   .setTicker("Your Current Activity : "+currentActivity+"\n Takes \t : "+timeString)
				   .setContentTitle("ActLo : "+currentActivity)
				   .setContentText("Takes \t : "+timeString);
				
				if(vibrate)
					notification_builder.setVibrate(new long[] { 2000 });
				
				notification_builder.setSound(Uri.parse(ringtone));
				
				System.out.println("ARE YOU HERE???");
				// A fixed id of 0 makes each notification replace the previous one instead of
				// stacking.
				notificationManager.notify(0,notification_builder.build());
			}
		}

		// Alarms and notifications outlive the service, so it stops once the command is done.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}
}
