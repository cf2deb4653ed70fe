/*
 * Shows the activity names stored in DatabaseHelper and lets the user add, edit or remove one
 * through a dialog. showActivityDialog builds a view with a name field and importance and
 * notification spinners, pre-filled when editing. It hands that view to ActivitySaveClickListener,
 * or passes the id to DeleteActivityClickListener; both are built with this activity. refreshList
 * rebuilds the adapter from the database. In free mode, adding stops at five activities, the
 * notification spinner loads a separate array, and a banner ad follows the lifecycle.
 */
package com.calralix.android.actlo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class EditActivityList extends Activity {
	private ListView listView;
	List activities;
	
	private AdView adView;
	

	/**
	 * Re-reads all names and installs a new adapter instead of updating the old one.
	 */
	public final void refreshList() {
		activities = DatabaseHelper
				.getInstance().getActivityNames();
		ActivityNameAdapter adapter = new ActivityNameAdapter(this, activities);
		listView.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	final void showActivityDialog(boolean create, int id, String activityName,
			int importance, int notification) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogCustomStyle);
		
		if(create&&FormatUtil.isEnabled()){
			int counts = DatabaseHelper
					.getInstance().countActivities();
			// With five or more stored activities, free mode shows a notice and returns before any
			// dialog view is built, so a count of 5 blocks a sixth.
			if(counts>=5){
				builder.setTitle("Free Version");
				builder.setMessage("Please buy full version to add more");
				builder.show();
				return;
			}
		}
		
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_add_activity_entry, null);

		ArrayAdapter<CharSequence> importanceAdapter = ArrayAdapter
				.createFromResource(this,
						R.array.spinner_importance_array,
						R.layout.spinner_dialog_text);
		importanceAdapter
				.setDropDownViewResource(R.layout.dropdown_view);
		((Spinner) view.findViewById(R.id.spinner1))
				.setAdapter(importanceAdapter);

		ArrayAdapter<CharSequence> notificationAdapter = ArrayAdapter
				.createFromResource(
						this,
						(FormatUtil.isEnabled())?R.array.spinner_notification_free:R.array.spinner_notification,
						R.layout.spinner_dialog_text);
		notificationAdapter
				.setDropDownViewResource(R.layout.dropdown_view);
		((Spinner) view.findViewById(R.id.spinner2))
				.setAdapter(notificationAdapter);

		// The importance and notification values are used directly as spinner positions in their
		// arrays.
		if (!create) {
			((EditText) view.findViewById(R.id.editText_dialogName))
					.setText(activityName);
			((Spinner) view.findViewById(R.id.spinner1))
					.setSelection(importance);
			((Spinner) view.findViewById(R.id.spinner2))
					.setSelection(notification);
		}

		// Builder set view
		builder.setView(view);

		// Builder set buttons
		ActivitySaveClickListener saveClickListener = new ActivitySaveClickListener(
				this, view, create, id);
		builder.setPositiveButton("Save", saveClickListener);

		// A null listener makes Cancel just dismiss the dialog.
		builder.setNegativeButton("Cancel",
				null);
		
		

		if (!create) {
			DeleteActivityClickListener clickListener = new DeleteActivityClickListener(
					this, id);
			builder.setNeutralButton("Remove", clickListener);
			builder.setTitle(R.string.dialog_title_edit_activity);
		} else {
			builder.setTitle(R.string.dialog_title_add_activity);
		}

		builder.show();
	}

	public void addButtonClicked(View v) {
		// The -1 and null arguments have no effect here because create is true.
		showActivityDialog(true, -1, null, -1, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_activity_list);
		
		listView = (ListView) findViewById(R.id.listView_analyzeDetail);
		listView.setOnItemClickListener(new EditActivityListItemClickListener(this));
		refreshList();
		
		// start initialize ads


		if(FormatUtil.isEnabled()){
			adView = new AdView(this);
	    	adView.setAdSize(AdSize.BANNER);
	    	adView.setAdUnitId("YOUR_AD_UNIT_ID");
	   
	    	LinearLayout layout = (LinearLayout)findViewById(R.id.linear_layout_edit_activity_list);
	    	layout.addView(adView);
	   
	    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    	adView.loadAd(adRequest);
		}
	
	    
	    // end initialize ads
	}
	@Override
	protected void onDestroy() {
	  // adView stays null when the ad mode was off in onCreate, which the null check guards
	  // against.
	  if(FormatUtil.isEnabled()){
	    	if (adView != null) {
	    		adView.destroy();
	    	}
		}
	    super.onDestroy();
	  }

	  @Override
	  protected void onPause() {
		  if(FormatUtil.isEnabled()){
		    	if (adView != null) {
		    		adView.pause();
		    	}
			}
	    super.onPause();
	  }

	  @Override
	  protected void onResume() {
	    if(FormatUtil.isEnabled()){
	    	if (adView != null) {
	    		adView.resume();
	    	}
		}
	    super.onResume();
	  }

}
