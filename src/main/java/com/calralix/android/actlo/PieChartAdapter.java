/*
 * Builds the pie slices for a chart and colors each one either by importance or, after
 * useGradientColors is called, by a shade from the color grid. Gradient shading takes the row
 * given to setSelectedIndex when an index is selected. With no selection it uses the timeline
 * given to setTimeline, which must be set before drawing.
 */
package com.calralix.android.actlo;

import android.content.Context;
import android.graphics.Color;

import com.teldatro.piechart.a.BasePieChartAdapter;
import com.teldatro.piechart.views.PieChartView;
import com.teldatro.piechart.views.PieSliceDrawable;

import java.util.List;

public final class PieChartAdapter extends BasePieChartAdapter{
	/**
	 * Slice count fixed at construction; later changes to the list do not update it.
	 */
	int count;
	int colorMode = 0;
	int selectedIndex = -1;
	public PieChartAdapter(Context context, List list){
		super(context, list);
		count = list.size();
	}
	public ActivityTimeline timeline;
	
	@Override
	public final PieSliceDrawable getSlice(PieChartView pieChartView, PieSliceDrawable slice, int i, float startAngle)
    {
        if(slice == null){
            slice = new PieSliceDrawable(pieChartView, context);
        }
        if (colorMode == 0){
            if (i < ChartConstants.importanceColors.length
            		&& i >= 0){
            	slice.setFillColor(ChartConstants.importanceColors[i]);
            }
            else
            {
            	slice.setFillColor(Color.MAGENTA);
            }
        }
        else
        {
        	int tempColorId = 0;
        	// Spreads colors across a 20-column grid row. With 4 slices and selectedIndex 1, cnt
        	// is 5, so slice 2 gets colorGrid[1][10]. With no selection, a slice that is third of
        	// 3 entries sharing importance 0 gets cnt 6 and column 6 times 2, which is
        	// colorGrid[0][12].
        	int cnt = ChartConstants.colorGrid[0].length / count;
        	if (selectedIndex < 0) 
        		cnt = ChartConstants.colorGrid[0].length / timeline.countImportance(timeline.getImportance(i));
        	if (cnt <= 0){
        		tempColorId = ChartConstants.activityColors[i];
        	}
        	else if (selectedIndex >= 0){
	            tempColorId = ChartConstants.colorGrid[selectedIndex][cnt * i];
        	}
        	else{
        		tempColorId = ChartConstants.colorGrid
        				[timeline.getImportance(i)]
        				[cnt * timeline.getPositionInGroup(i)];
        	}
            slice.setFillColor(tempColorId);
        }
        slice.setSweep(((Float)fractions.get(i)).floatValue());
        slice.setStartAngle(startAngle);
        return slice;
    }
	
	public final void useGradientColors(){
		colorMode = 1;
	}
	
	public final void setTimeline(ActivityTimeline a){
		timeline = a;
	}
	
	public final void setSelectedIndex(int i){
		selectedIndex = i;
	}
}
