/*
 * Lists log rows from PiechartActivity's shared cursor, filtered by importance, showing each row's
 * name, a formatted duration and a start-to-end time line through AnalyzeDetailAdapter. The
 * IMPORTANCE, ADD, START and FINISH extras set the filter, the layout and whether rows are queried
 * again. The three lists are rebuilt in onResume, so entries added through EditActivityLog show up
 * on return. In free mode, a view that is not in add mode shows a notice and posts
 * AnalyzeDetailFinisher to run one second later.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnalyzeDetailList extends Activity {
	private int importance;
	private boolean addMode;
	private ListView detailList;
	private List names;
	private List durations;
	private List fromTo;
	long startTime = 0;
	long finishTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		importance = -1;
		// getInt returns 0 when the extra is missing, which overrides the -1 above; a value of -1
		// from the intent means every importance.
		importance = extras.getInt("IMPORTANCE");
		addMode = extras.getBoolean("ADD");
		
		startTime = extras.getLong("START");
		finishTime = extras.getLong("FINISH");
		
		
		// Add mode and the other mode load different layouts, and only add mode wires item clicks
		// to AnalyzeDetailItemClickListener.
		setContentView(addMode?R.layout.activity_analyze_detail_list:R.layout.activity_analyze_detail_list_add);
		
		
		detailList = (ListView) findViewById(R.id.listView_analyzeDetail);
		if(addMode){
			detailList.setOnItemClickListener(new AnalyzeDetailItemClickListener(this));
		}
		names = new ArrayList();
		durations = new ArrayList();
		fromTo = new ArrayList();

	}
	
	public void addClicked(View v){
		Intent intent = new Intent(this, EditActivityLog.class);
		intent.putExtra("ID",-1);
		intent.putExtra("ADD",true);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The pie chart menu item is added only when at least one row passed the filter.
		if(names.size()>0)
		getMenuInflater().inflate(R.menu.analyze_detail_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_piechart) {
			Intent intent = new Intent(this, PieChartDetail.class);
			intent.putExtra("IMPORTANCE", importance);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(addMode){
			// In add mode the query is run again so new entries appear; otherwise the cursor set
			// by the opening screen is reused as it is.
			PiechartActivity.setCursor(DatabaseHelper
					.getInstance().queryLogsBetween(
							startTime,
							finishTime));
		}
		Cursor cursor = PiechartActivity.getCursor();
		// The shared cursor keeps its position between reads, so it is rewound on every resume
		// before the loop walks getCount rows.
		cursor.moveToFirst();
		names.clear();
		durations.clear();
		fromTo.clear();
		
		Calendar tmpCal = Calendar.getInstance();
		
		for (int i = 0; i < cursor.getCount(); i++) {
			
			// A row is kept when its importance matches the filter, or when the filter is -1.
			if (cursor.getInt(cursor.getColumnIndex("importance")) == importance
					|| importance == -1) {
				names.add(cursor.getString(cursor.getColumnIndex("name")));
				long duration = cursor.getLong(cursor
						.getColumnIndex("finish_time"))
						- cursor.getLong(cursor.getColumnIndex("start_time"));
				
				// A zero duration marks an unfinished entry, which is measured up to now but
				// capped at Analyze.finishCalendar. For example, a start of 09:00, a current time
				// of 18:00 and a bound of 17:00 give 8 hours.
				if(duration==0){
					long cs = cursor.getLong(cursor.getColumnIndex("start_time"));
					if(System.currentTimeMillis()>Analyze.finishCalendar.getTimeInMillis()){
						duration=Analyze.finishCalendar.getTimeInMillis()-cs;
					}else{
					duration = System.currentTimeMillis()-cs;
					}
				}
				
				long tmpTime = cursor.getLong(cursor.getColumnIndex("start_time"));
				tmpCal.setTimeInMillis(tmpTime);
				String resultTmp = ""; 
				
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.DAY_OF_MONTH)+" ");
				resultTmp = resultTmp.concat(""+ChartConstants.monthNames[tmpCal.get(Calendar.MONTH)]+" ");
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.YEAR));
				resultTmp = resultTmp.concat(" \t ");
				// Hours and minutes are zero-padded, so 9:05 shows as "09 : 05".
				if(tmpCal.get(Calendar.HOUR_OF_DAY)<10){
					resultTmp = resultTmp.concat("0");
				}
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.HOUR_OF_DAY)+" : ");
				if(tmpCal.get(Calendar.MINUTE)<10){
					resultTmp = resultTmp.concat("0");
				}
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.MINUTE));
				
				
				// End of the entry; an unfinished entry ends now or at the analysis end
				tmpTime = cursor.getLong(cursor.getColumnIndex("start_time")) + duration;
				tmpCal.setTimeInMillis(tmpTime);
				resultTmp = resultTmp.concat(" - ");
				if(tmpCal.get(Calendar.HOUR_OF_DAY)<10){
					resultTmp = resultTmp.concat("0");
				}
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.HOUR_OF_DAY)+" : ");
				if(tmpCal.get(Calendar.MINUTE)<10){
					resultTmp = resultTmp.concat("0");
				}
				resultTmp = resultTmp.concat(""+tmpCal.get(Calendar.MINUTE));
				
				
				
				// names, durations and fromTo are filled in step, so index i in each list
				// describes the same row.
				fromTo.add(resultTmp);
				
				
				
				durations.add(FormatUtil.formatDuration(duration));
			}
			cursor.moveToNext();
		}
		AnalyzeDetailAdapter adapter = new AnalyzeDetailAdapter(this, names,
				durations,fromTo);
		detailList.setAdapter(adapter);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogCustomStyle);
		// In free mode, outside add mode, the list is shown under a notice until the handler runs
		// AnalyzeDetailFinisher after 1000 ms.
		if(FormatUtil.isEnabled()){
			if(!addMode){
			builder.setTitle("Free Version");
			builder.setMessage("Please buy full version to see this pages");
			builder.show();
			Handler h = new Handler();
			h.postDelayed(new AnalyzeDetailFinisher(this), 1000);
			}
		}
	}
}
