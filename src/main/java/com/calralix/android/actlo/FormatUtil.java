package com.calralix.android.actlo;

import android.graphics.Color;

import java.util.Calendar;

/**
 * This utility class offers some static methods for changing the format of Date and Time
 * variables and for picking reminder intervals.
 * 
 */
public final class FormatUtil
{
	public static int highlightColor = 0xFF00FF;
	/**
	 * Picks the reminder interval for the given position, depending on whether {@link #isEnabled()}
	 * holds.
	 * 
	 * @param position the position of the item.
	 * @return the interval in minutes.
	 */
	public static int getReminderMinutes(int position )
	{
		boolean isEnabled = isEnabled( );
		
		if ( isEnabled )
		{
			// The result of isEnabled chooses which of the two tables gives the value. The
			// position must be inside the chosen table.
			return ChartConstants.durationMinutes[position];
		}
		
		return ChartConstants.stepMinutes[position];
	}

	/**
	 * A formatter for the duration on the row, built as "hh : mm : ss".
	 * 
	 * @param duration the difference between start and end time of an ActivityLog.
	 * @return formatted {@link String}.
	 */
	public static String formatDuration(long duration )
	{
		/*
		 * Start with an empty string and build the sub durations one by one iteratively.
		 */
		String durationText = "";
		
		/*
		 * First, find the total number of hours.
		 */
		long hours = duration / 3600000;
		
		if ( hours < 10 )
		{
			// Values under 10 get a leading zero so each field is two digits wide. Hours are never
			// wrapped, so 100 or more hours gives three digits.
			durationText += "0" + hours + " : ";
		}
		
		else
		{
			durationText += hours + " : ";
		}
		
		/*
		 * Now, the minutes. Drop the hours that had been found before.
		 */
		long minutes = ( duration % 3600000 ) / 60000;
		if ( minutes < 10 )
		{
			durationText += "0" + minutes + " : ";
		}
		
		else
		{
			durationText += minutes + " : ";
		}
		
		/*
		 * The rest is the seconds.
		 */
		long seconds = ( ( duration % 3600000 ) % 60000 ) / 1000;
		if ( seconds < 10 )
		{
			durationText += "0" + seconds;
		}
		
		else
		{
			durationText += "" + seconds;
		}
		
		return durationText;
	}

	/**
	 * A straightforward format modifier for a raw Calendar variable.
	 * 
	 * @param c a Calendar variable that contains the date that is needed to be formatted.
	 * @return formatted date as String literal.
	 */
	public static String formatDate(Calendar c )
	{
		String date = "";
		// eg. Monday, 1 January 2013
		date += ChartConstants.dayNames[c.get( Calendar.DAY_OF_WEEK )] + ", ";
		date += c.get( Calendar.DAY_OF_MONTH ) + " ";
		// MONTH starts at 0, so the month names table is indexed from 0.
		date += ChartConstants.monthNames[c.get( Calendar.MONTH )] + " ";
		date += c.get( Calendar.YEAR );
		return date;
	}
	
	/**
	 * Checks the stored IT_IS_POSSIBLE value, once scrambled, against the expected key.
	 */
	public static boolean isEnabled( )
	{
		// When IT_IS_POSSIBLE is not stored, Color.GREEN is scrambled in its place.
		return scramble( SplashScreen.preferences.getInt( "IT_IS_POSSIBLE", Color.GREEN ) ) != 904604188;
	}
	
	static int getKey( )
	{
		return -949057098;
	}
	
	/**
	 * XORs the value with a fixed mask and rotates the result right by 7 bits.
	 */
	static int scramble( int value )
	{
		int x = 0x32fb87ac ^ value;
		// Shifting left by 25 and unsigned right by 7 is a 32-bit right rotation by 7, so no bits
		// are lost.
		return (x << 25) | (x >>> 7);
	}
}
