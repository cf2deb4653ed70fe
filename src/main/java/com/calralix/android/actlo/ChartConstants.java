/*
 * Shared lookup tables for the charts and pickers: day and month names, category labels, fill
 * colors and minute choices.
 */
package com.calralix.android.actlo;

interface ChartConstants {
	/**
	 * Index 0 is empty so that indexes 1 to 7 run Sunday to Saturday, the same numbering
	 * Calendar.DAY_OF_WEEK uses.
	 */
	public static final String[] dayNames = {"", "Sunday", "Monday", 
		"Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * Indexed from 0, as date picker months are, so month 2 shows as March.
	 */
	public static final String[] monthNames = {"January", "February", "March", 
		"April", "May", "June", "July", "August", "September", "October",
		"November", "December"};
	public static final String[] categoryNames = 
	{"Value Adding Activities", "Non Value Adding Activities", "Waste"};
	
	public static final int[] importanceColors = {
			-7749309, // Green
			-2251228, // Orange 
			-4390912 // Red
			};
	
	public static final int activityColors[] = 
	{-8689426, -16713062, -3730043, -8355840,
		-8388480, -360334, -4144960, -2572328, -256};

	/**
	 * Three rows of 20 colors, one row per importance value 0 to 2; PieChartAdapter picks a column
	 * by spreading a group's slices evenly along a row.
	 */
	public static final int[][] colorGrid =  {
		{-7815102, -8012992, -8342210, -8671429, -9066952, -9462220,
			-9923280, -10384340, -10845656, -11306717, -11833825, -12294886,
			-12755945, -13282798, -13678578, -14073589, -14468856, -14732795,
			-15062014, -15325184},
		{-2316764, -2645469, -3039967, -3500513, -4157410, -4749028,
			-5340646, -6063593, -6786538, -7509741, -8232687, -8955634,
			-9678836, -10336246, -10927864, -11585274, -12111100, -12636670,
			-12965631, -13359872},
		{-4456448, -4718592, -5046272, -5505024, -5963776, -6356992,
			-7012352, -7536640, -8060928, -8650752, -9306112, -9830400,
			-10420224, -10944512, -11468800, -11927552, -12386304, -12779520,
			-13107200, -13369344}
		};
	
	public static final int[] stepMinutes = {
		5, 10, 15, 30, 45, 60
	};
	public static final int[] durationMinutes = {
		30, 60
	};
}
