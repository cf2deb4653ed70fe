/*
 * Opens the edit dialog for a tapped activity, looking up its row by the name at that list
 * position and passing its id, name, importance and notification with isNew set to false.
 */
package com.calralix.android.actlo;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class EditActivityListItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final EditActivityList activityList;
	
	EditActivityListItemClickListener(EditActivityList a){
		activityList = a;
	}
	
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		DatabaseHelper helper = DatabaseHelper.getInstance();
		// The lookup is by name, so the first row with that name supplies the values.
		Cursor cursor = helper.getActivity((String) activityList.activities.get(position));
		activityList.showActivityDialog(
				false,
        		cursor.getInt(cursor.getColumnIndex("_id")), 
        		(String) activityList.activities.get(position), 
        		cursor.getInt(cursor.getColumnIndex("importance")),
        		cursor.getInt(cursor.getColumnIndex("notification")));
		cursor.close();
    }

}
