/*
 * When its dialog button is clicked, reads the dialog's name, importance and notification fields
 * and either inserts a new activity or updates the one with the stored id, then reloads the owning
 * list.
 */
package com.calralix.android.actlo;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

final class ActivitySaveClickListener implements
		DialogInterface.OnClickListener {

	final EditActivityList list;
	private final View view;
	private final boolean isNew;
	/**
	 * Row id of the activity being edited; ignored when isNew is true.
	 */
	private final int id;
	
	ActivitySaveClickListener(EditActivityList l, View v, 
			boolean b, int i){
		list = l;
		view = v;
		isNew = b;
		id = i;
	}

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	EditText name = (EditText) view.findViewById(R.id.editText_dialogName);
    	// The spinners' selected item ids, narrowed to int, are stored as the importance and
    	// notification values.
    	Spinner importance = (Spinner) view.findViewById(R.id.spinner1);
    	Spinner notification = (Spinner) view.findViewById(R.id.spinner2);
    	
    	DatabaseHelper helper = DatabaseHelper.getInstance();
    	
    	if (isNew)
    	{
    		boolean success = helper.insertActivity(
        			name.getText().toString(), 
        			(int)importance.getSelectedItemId(), 
        			(int)notification.getSelectedItemId());
        	// insertActivity returns false when the name already exists, and then the list is not
        	// reloaded.
        	if (success) list.refreshList();
    	}
    	else
    	{
    		helper.updateActivity(this.id, 
                	name.getText().toString(), 
                	(int)importance.getSelectedItemId(), 
                	(int)notification.getSelectedItemId());
        	list.refreshList();
    	}
	}

}
