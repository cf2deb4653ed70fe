/*
 * Opens EditActivityLog for the log row behind a tapped detail item, passing that row's _id as ID
 * and false as ADD.
 */
package com.calralix.android.actlo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class AnalyzeDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final AnalyzeDetailList detailList;
	
	AnalyzeDetailItemClickListener(AnalyzeDetailList dl){
		detailList = dl;
	}

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id){
		Cursor cursor = PiechartActivity.getCursor();
		// Moving to the first row and then by position lands on the row at that index, so the list
		// rows must follow the shared cursor's order.
		cursor.moveToFirst();
		cursor.move(position);
		int i = cursor.getInt
		(cursor.getColumnIndex("_id"));
		
		Intent intent = new
		Intent(detailList, EditActivityLog.class);
		intent.putExtra("ID", i);
		intent.putExtra("ADD", false);
		detailList.startActivity(intent);
	}

}
