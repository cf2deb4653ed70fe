/*
 * Deletes the activity with the stored id when the dialog button is clicked, and reloads the list
 * only if a row was actually removed.
 */
package com.calralix.android.actlo;

import android.content.DialogInterface;

final class DeleteActivityClickListener implements
		DialogInterface.OnClickListener {

	private final int id;
	final EditActivityList list;
	
	DeleteActivityClickListener(EditActivityList l, int i){
		list = l;
		id = i;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		DatabaseHelper helper = DatabaseHelper.getInstance();
		boolean success = helper.deleteActivity(id);
		if (success) list.refreshList();
	}

}
