package com.calralix.android.actlo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter Class for the {@link ListView} in {@link PieChartDetail}. It is responsible to alter
 * ListView so that the colors of items match the colors in the PieChart.
 * 
 */
final class PieChartDetailAdapter extends ArrayAdapter
{
	
	/**
	 * A link to {@link PieChartDetail} activity.
	 */
	final PieChartDetail detail;
	
	/**
	 * ItemCount is the number of items in the list.
	 */
	int itemCount;
	
	/**
	 * The index of selected item.
	 */
	int selection;
	
	/**
	 * A link to {@link ActivityTimeline} to process the colors.
	 */
	ActivityTimeline colors;
	
	/**
	 * A LayoutInflater used to create the row views from their xml definition.
	 */
	LayoutInflater inflater;
	
	/**
	 * The list of items displayed in the ListView.
	 */
	List items;
	
	/**
	 * A regular context is required as super constructor's argument.
	 */
	Context context;
	
	/**
	 * Adapter Class for the {@link ListView} in {@link PieChartDetail}. It is responsible to alter
	 * ListView so that the colors of items match the colors in the PieChart.
	 * 
	 * @param pieChartDetail the owning activity.
	 * @param context the context.
	 * @param items a regular list of items supposed to be provided to make the view complete.
	 */
	public PieChartDetailAdapter( PieChartDetail pieChartDetail, Context context, List items )
	{
		// Passes the same row layout and text view id that getView inflates and fills, so the base
		// adapter and this class agree on the row shape.
		super( context, R.layout.textview_list_piechartdetail, R.id.textView_pieChartDetail, items );
		this.detail = pieChartDetail;
		this.items = items;
		this.context = context;
		// The item count is read once here; if the list later grows or shrinks, the color cell
		// width in getView is still based on this count.
		this.itemCount = items.size( );
		// Minus one means nothing is selected, and getView then colors each row by its importance
		// group rather than by a selected row.
		this.selection = -1;
	}
	
	/**
	 * Modifier for selection value. 
	 * 
	 * @param selection the index of selected item to highlight the other items that are in the same
	 * group.
	 */
	public final void setSelection( int selection )
	{
		this.selection = selection;
	}
	
	/**
	 * Modifier for the inflater.
	 * 
	 * @param li an inflater.
	 */
	public final void setInflater( LayoutInflater li )
	{
		this.inflater = li;
	}
	
	/**
	 * Modifier for {@link ActivityTimeline}.
	 * 
	 * @param at the timeline.
	 */
	public final void setColors( ActivityTimeline at )
	{
		this.colors = at;
	}
	
	/**
	 * Builds the row view for the given position and colors its background so that it matches the
	 * PieChart, taking the selection into account.
	 */
	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		View view = convertView;
		if ( view == null )
		{
			// Rows are only inflated when no recycled view is offered, and this needs setInflater
			// to have been called first.
			view = inflater.inflate( R.layout.textview_list_piechartdetail, null );
		}
         
        TextView textView = (TextView) view.findViewById( R.id.textView_pieChartDetail );
        
        // Every item must be a CharSequence, or this cast throws.
        textView.setText( (CharSequence) items.get( position ) );
         
        int color;
        
        // This splits one color row into equal cells, one per item. With 12 columns and 4 items
        // each cell is 3 wide. Integer division gives 0 when there are more items than columns.
        int cellSize = ChartConstants.colorGrid[0].length / itemCount;
        if ( selection < 0 )
        {
        	// With no selection the width is based on the size of this row's importance group, so
        	// a group of 3 in a 12-column grid gets cells 4 wide.
        	int occurs = colors.countImportance( colors.getImportance( position ) );
    		cellSize = ChartConstants.colorGrid[0].length / occurs;
        }
        
        if ( cellSize > 0 && selection >= 0 )
        {
	    	// The selected index picks the grid row, so it must be below the number of grid rows.
	    	color = ChartConstants.colorGrid[selection][position * cellSize];
        }
        
        else if ( cellSize > 0 && selection < 0 )
        {
        	// The importance picks the grid row and the position inside the group picks the cell,
        	// so rows in one group step through that row's colors.
        	color = ChartConstants.colorGrid[colors.getImportance( position )][colors.getPositionInGroup( position ) * cellSize ];
        }
        
        else
        {
	        /*
	         *  Fall back to the initial colors, mapped to position.
	         */
	        color = ChartConstants.activityColors[position];
        }
        view.setBackgroundColor( color );
        
        return view;
	}
}
