package com.calralix.android.actlo;

import android.content.Context;

import com.teldatro.piechart.views.PieChartView;
import com.teldatro.piechart.views.PieSliceDrawable;

import java.util.List;

/**
 * Colors each pie slice by importance or, in gradient mode, by shades from colorGrid.
 */
public final class PieChartAdapter extends com.teldatro.piechart.a.b{
	int count;
	int colorMode = 0;
	int selectedIndex = -1;
	public PieChartAdapter(Context context, List list){
		super(context, list);
		count = list.size();
	}
	public ActivityTimeline timeline;
	
	@Override
	public final PieSliceDrawable a(PieChartView pieChartView, PieSliceDrawable q1, int i, float f)
    {
        if(q1 == null){
            q1 = new PieSliceDrawable(pieChartView, b);
        }
        // In importance mode, an index outside 0 to 2 gets magenta.
        if (colorMode == 0){
            if (i < ChartConstants.importanceColors.length
            		&& i >= 0){
            	q1.setFillColor(ChartConstants.importanceColors[i]);
            }
            else
            {
            	q1.setFillColor(0xffff00ff);
            }
        }
        else
        {
        	int tempColorId = 0;
        	// cnt is the stride through the 20 shades; for example, 4 slices give 20/4 = 5, using
        	// shades 0, 5, 10 and 15.
        	int cnt = ChartConstants.colorGrid[0].length / count;
        	if (selectedIndex < 0) 
        		cnt = ChartConstants.colorGrid[0].length / timeline.countImportance(timeline.getImportance(i));
        	// With more slices than shades, cnt is 0, so the fixed activityColors list is used
        	// instead.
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
            q1.setFillColor(tempColorId);
        }
        q1.setSweep(((Float)c.get(i)).floatValue());
        q1.setStartAngle(f);
        return q1;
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
