/*
 * Shows a per-activity breakdown of logged time from the cursor shared by PiechartActivity,
 * optionally limited to one importance passed as "IMPORTANCE". onCreate walks the cursor once,
 * adding each log's duration to a per-name total in an ActivityTimeline and to totalTime. onResume
 * turns those totals into fractions and labels that feed the pie chart and list adapters. When
 * FormatUtil.isEnabled() is true, it shows a dialog and posts PieChartDetailFinisher one second
 * later.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.teldatro.piechart.views.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class PieChartDetail extends Activity {

	private PieChartView  pieChart;
	private ListView listView;
	
	private Cursor  cursor;
	
	private  int    importance;
	
	private  ActivityTimeline totals;
	private   long totalTime;
	/**
	 * Rebuilt on every onResume from totals and totalTime.
	 */
	List percentages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pie_chart_detail);
		
		Bundle extras =getIntent().getExtras();
		importance = -1;
		// The -1 above (all categories) stays when the intent carries no importance.
		if(extras != null)
			importance = extras.getInt("IMPORTANCE", importance);
		
		cursor = PiechartActivity.getCursor();
		
		totals=new ActivityTimeline();
		
		totalTime=0;
		// An empty cursor adds nothing.
		if(cursor.moveToFirst())
		do{
			int impIndex=cursor.getInt(cursor.getColumnIndex("importance"));
			// Inside do-while, continue jumps to the loop condition, so moveToNext still runs for
			// a skipped row.
			if(importance >=0 && importance !=impIndex)
				continue;
			
			String name=cursor.getString(cursor.getColumnIndex("name"));
			long  start=cursor.getLong(cursor.getColumnIndex("start_time"));
			long  finish=cursor.getLong(cursor.getColumnIndex("finish_time"));
			
			// A running activity has equal start and finish; count it up to now or the analysis limit
			if(start == finish){
				// A running log is counted up to now, but never past Analyze.finishCalendar.
				if(System.currentTimeMillis()>Analyze.finishCalendar.getTimeInMillis())
					finish = Analyze.finishCalendar.getTimeInMillis();
				else
					finish       =System.currentTimeMillis();
			}
			
			long   dur=finish-start;
			
			// For a name already seen, insert is given the running total plus this duration; for
			// example 30 then 45 minutes gives 75 minutes.
			int position=totals.names.indexOf(name);
			if(position<0)
				totals.insert(name, dur,impIndex);
			else{
				long  total =totals.getTotal(position);
				totals.insert(name, total+dur,impIndex);
			}
			totalTime+=dur;
		}while(cursor.moveToNext());
		
		// importance is used as an index into categoryNames, so any value passed in must be within
		// that array.
		if(importance>=0)
			setTitle(ChartConstants.categoryNames[importance]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The layout is set again on each resume, so the views are looked up fresh every time.
		setContentView(R.layout.activity_pie_chart_detail);
		pieChart=(PieChartView) findViewById(R.id.chartDetail);
		listView=(ListView)findViewById(R.id.listView1);
		
		ArrayList names=new ArrayList();
		percentages=new ArrayList();
		for(int index =0 ; index <totals.size; index++){
			String  name=(String)totals.names.get(index);
			// Float division gives the share; for example 3 h of 12 h is 0.25, labelled "25%". The
			// int cast truncates, so 0.999 shows 99, and a totalTime of 0 gives NaN, which casts
			// to 0.
			float    percent=((float)totals.getTotal(index))/totalTime;
			percentages.add(percent);
			names.add(name+" ( "+((int)(percent*100))+"% )");
		}

		PieChartAdapter  adapter =new PieChartAdapter(this,percentages);
	    adapter.useGradientColors();
	    // -1 is passed when all categories are shown.
	    adapter.setSelectedIndex(importance);
	    adapter.setTimeline(totals);
	    pieChart.setAdapter(adapter);
	    
	    PieChartDetailAdapter  listAdapter=new PieChartDetailAdapter(this,this,names);
	    listAdapter.setInflater(this.getLayoutInflater());
	    
	    listAdapter.setSelection(importance);
	    listAdapter.setColors(totals);
	    
	    listView.setAdapter(listAdapter);
	    
	    pieChart.startChartAnimation();
	    
        AlertDialog.Builder dialog;
        dialog=new AlertDialog.Builder(this,R.style.dialogCustomStyle);
        
        if(FormatUtil.isEnabled()){
        	dialog.setTitle("Free Version");
        	dialog.setMessage("Please buy full version to see this pages");
        	dialog.show();
        	Handler  handler=new Handler();
        	// 1000 ms after the dialog appears, PieChartDetailFinisher is run with this activity.
        	handler.postDelayed(new PieChartDetailFinisher(this),1000);
        }
    }
}
