package com.calralix.android.actlo;

import android.content.Intent;

import com.teldatro.piechart.views.SliceListener;

/**
 * A listener that is able to determine the occurrence of the operation on
 * a pie slice.
 * 
 * 
 */
final class ChartSegmentListener implements SliceListener
{

	/**
	 * A link to the {@link PiechartActivity} to notify about user pressing a pie slice.
	 */
	final PiechartActivity activity;

	/**
	 * A limited constructor that takes the caller object as a parameter.
	 * 
	 */
	ChartSegmentListener( PiechartActivity activity )
	{
		this.activity = activity;
	}

	/**
	 * An implementation of common interface for the click-able PieChartView.
	 */
	@Override
	public final void onSliceClick( int piecePosition )
	{
		// Opens the detail list for the slice that was pressed.
		Intent launchPiechartList = new Intent( activity, AnalyzeDetailList.class );
		
		// The slice position is passed on as the importance value, so slice order has to match the
		// importance numbering.
		launchPiechartList.putExtra( "IMPORTANCE", piecePosition );

		activity.startActivityForResult( launchPiechartList, 0 );
	}
}
