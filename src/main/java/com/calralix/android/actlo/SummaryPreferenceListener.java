package com.calralix.android.actlo;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

/**
 * A utility listener class responsible for appropriate actions as soon as user changes the state of a
 * preferences item. It updates the summary of the preference so that it shows a readable form of
 * the new value.
 * 
 */
final class SummaryPreferenceListener implements Preference.OnPreferenceChangeListener
{
	SummaryPreferenceListener( )
	{}

	@Override
	public final boolean onPreferenceChange( Preference preference, Object value )
	{
		// Every new value is turned into a string first, so list, ringtone and plain preferences
		// are all handled from the same form.
		String stringValue = value.toString( );

		
		if ( preference instanceof ListPreference )
		{
			ListPreference listPreference = ( ListPreference ) preference;
			int prefIndex = listPreference.findIndexOfValue( stringValue );
			/*
			 * Show the entry that belongs to the chosen value, or nothing if the value is not
			 * listed.
			 */
			if ( prefIndex >= 0 )
			{
				preference.setSummary( listPreference.getEntries( )[ prefIndex ] );
			}
			
			else
			{
				// A value that is not among the list's values leaves the summary empty instead of
				// showing a stale or wrong entry.
				preference.setSummary( null );
			}
		}
		else if ( preference instanceof RingtonePreference )
		{
			// For ringtone preferences, look up the correct display value
			// using RingtoneManager.
			if ( TextUtils.isEmpty( stringValue ) )
			{
				// An empty ringtone value means silent, which gets its own label instead of a
				// title lookup.
				preference.setSummary( R.string.pref_ringtone_silent );
			}
			else
			{
				Ringtone ringtone = RingtoneManager.getRingtone( preference.getContext( ), Uri.parse( stringValue ) );
				if ( ringtone == null )
				{
					// When the URI cannot be turned into a ringtone, the summary is cleared.
					preference.setSummary( null );
				}
				else
				{
					String name = ringtone.getTitle( preference.getContext( ) );
					preference.setSummary( name );
				}
			}
		}
		else
		{
			preference.setSummary( stringValue );
		}
		// Returning true always lets the change be saved; this listener only updates the summary.
		return true;
	}
}
