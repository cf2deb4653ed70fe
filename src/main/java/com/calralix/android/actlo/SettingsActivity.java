/*
 * Preference screen for general and notification settings. On devices older than Honeycomb or
 * without an extra-large screen, onPostCreate stacks both preference XML files into one list with
 * a category title between them. Otherwise headers load from pref_headers and the two fragment
 * classes fill the panes. In the single list the ringtone preference gets
 * SummaryPreferenceListener, which is also called once with the stored value.
 */
package com.calralix.android.actlo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.util.List;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

	/**
	 * One static listener instance serves every SettingsActivity.
	 */
	private static Preference.OnPreferenceChangeListener  ringtoneListener=new SummaryPreferenceListener();
	
	private static boolean isLargeScreen(Context context){
		// The size bits of screenLayout are masked out, and only XLARGE or above counts as large.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >=
				android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	private static boolean isSinglePane(Context context){
		// One pane is used when the API level is below Honeycomb or the screen is not extra-large.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isLargeScreen(context))
			return true;
		else
			return false;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List<Header> target){
		if(!isSinglePane(this))
			loadHeadersFromResource(R.xml.pref_headers,target);
	}
	
	@Override
	public boolean onIsMultiPane(){
		// True only for an extra-large screen on Honeycomb or later, the case where headers are
		// loaded.
		return isLargeScreen(this) && !isSinglePane(this);
	}
	
	@Override
	protected void onPostCreate(Bundle bundle) {
		super.onPostCreate(bundle);
		if(isSinglePane(this)){
			addPreferencesFromResource(R.xml.pref_general);
		
			// This category carries only a title and separates the general preferences from the
			// notification preferences in the single list.
			PreferenceCategory   fakeHeader=new PreferenceCategory(this);
			fakeHeader.setTitle(R.string.pref_header_notifications);
			getPreferenceScreen().addPreference(fakeHeader);
		
			addPreferencesFromResource(R.xml.pref_notification);
			Preference ringtonePref=findPreference("notifications_new_message_ringtone");
			ringtonePref.setOnPreferenceChangeListener(ringtoneListener);
			// Calling the listener directly with the stored string (empty when unset) applies it
			// to the initial value before any change happens.
			ringtoneListener.onPreferenceChange(ringtonePref,
				PreferenceManager.getDefaultSharedPreferences(ringtonePref.getContext())
				.getString(ringtonePref.getKey(), ""));
		}
	}

	/**
	 * The general pane of the headers on extra-large screens.
	 */
	public static class GeneralPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			addPreferencesFromResource(R.xml.pref_general);
		}
	}

	/**
	 * The notification pane of the headers on extra-large screens.
	 */
	public static class NotificationPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			addPreferencesFromResource(R.xml.pref_notification);
		}
	}
}
