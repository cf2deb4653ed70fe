/*
 * Shows the share of logged time for each importance category, reading the static cursor that the
 * edit and detail screens also reach through getCursor(). The cursor must be set with setCursor
 * before this screen starts. onCreate sums all durations once and then once per category, writes
 * percentages into the three labels, and hands the fractions to the pie chart. Chart taps go to
 * ChartSegmentListener, and the chart animation follows onResume and onPause.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.teldatro.piechart.views.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class PiechartActivity extends Activity {
	
	private PieChartView  pieChart;
	private PieChartAdapter  adapter;
	
	private  TextView[] valueLabels=new TextView[3];
	/**
	 * Holds the layout's original label texts so each percentage is appended to the base text, not
	 * to an earlier label.
	 */
	private  String[]   baseLabels=new String[3];
	
	/**
	 * Each sumDuration call moves this shared cursor and leaves it past the last row, so any
	 * reader expecting a particular row must position it again.
	 */
	public static Cursor    currentCursor;
	
	// Sums log durations for the given importance, or for all logs when it is -1
	private  static long sumDuration(int importance){
		long totalTime=0;
		if(currentCursor.moveToFirst())
			do{
				long start=currentCursor.getLong(currentCursor.getColumnIndex("start_time"));
				long finish=currentCursor.getLong(currentCursor.getColumnIndex("finish_time"));
				
				// A running log (start equal to finish) counts up to now, capped at
				// Analyze.finishCalendar.
				if(start == finish){
					if(System.currentTimeMillis()>Analyze.finishCalendar.getTimeInMillis())
						finish = Analyze.finishCalendar.getTimeInMillis();
					else
						finish       =System.currentTimeMillis();     
				}
				
				if(importance==-1)
					totalTime+=finish-start;
				else{
					int indexCompared=currentCursor.getInt(currentCursor.getColumnIndex("importance"));
					if(indexCompared == importance)
						totalTime+=finish-start;
				}
			}while(currentCursor.moveToNext());
		return totalTime;
	}
	
	public  static Cursor getCursor(){
		return currentCursor;
	}
	
	public static void setCursor(Cursor cursor){
		currentCursor=cursor; 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piechart);
		
		valueLabels[0]=(TextView)findViewById(R.id.textView_value_adding);
		valueLabels[1]=(TextView)findViewById(R.id.textView_non_value);
		valueLabels[2]=(TextView)findViewById(R.id.textView_wasting);
		if(baseLabels[0] == null){
			baseLabels[0]=valueLabels[0].getText().toString();
			baseLabels[1]=valueLabels[1].getText().toString();
			baseLabels[2]=valueLabels[2].getText().toString();
		}
				
		// The labels and base texts have three slots, so categoryNames must not hold more than
		// three entries.
		int imLength= ChartConstants.categoryNames.length;
		List percentages=new ArrayList();
		// Each category re-walks the whole cursor, so the cursor is read categoryNames.length + 1
		// times.
		long totalTime = sumDuration(-1);
		
		for(int i=0; i < imLength ; i++){
			long  timeImp=sumDuration(i);
			// With no logged time this is 0/0, which is NaN, and (int) NaN is 0, so every label
			// shows "0%".
			float  percentage=(float)timeImp/totalTime;
			String   labelString;
			percentages.add(percentage);
			labelString=baseLabels[i]+" ( "+((int)(percentage*100))+"% )";
			valueLabels[i].setText(labelString);
		}
		
		adapter=new PieChartAdapter(this,percentages);
		pieChart=(PieChartView)findViewById(R.id.chart);
		pieChart.setAdapter(adapter);
		
		pieChart.setOnItemClickListener(new ChartSegmentListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_details){
			Intent i = new Intent(this,PieChartDetail.class);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected  void  onPause(){
		super.onPause();
		// Stopping here and starting in onResume keeps the animation running only while the screen
		// is visible.
		pieChart.stopChartAnimation();
	}
	
	@Override
	protected  void  onResume(){
		super.onResume();	
		pieChart.startChartAnimation();
	}
	
}
