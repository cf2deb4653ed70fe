package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one row per entry, taking the name, time and from-to text at the same index.
 */
public final class AnalyzeDetailAdapter extends BaseAdapter{

	/**
	 * This adapter is for the AnalyzeDetailList
	 * @param a The activity
	 * @param names The activity names
	 * @param durations The duration texts of the activities
	 * @param fromTo The from-to texts of the activities
	 */
	public AnalyzeDetailAdapter(Activity a, List names, List durations, List fromTo) {
		activity = a;
		this.names = names;
		this.durations = durations;
		this.fromTo = fromTo;
		inflater = (LayoutInflater) activity.getSystemService(Context.
				LAYOUT_INFLATER_SERVICE);
	}
	
	private List names;
	private List durations;
	private List fromTo;
	private Activity activity;
    private LayoutInflater inflater;

	@Override
	public int getCount() {
		// The row count comes from names alone, so durations and fromTo need at least as many items.
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View vi = v;
        // A recycled view is reused as it is; every row sets all three texts, so no old text stays
        // behind.
        if(v == null)vi = inflater.inflate(R.layout.analyze_detail_list, null);
		TextView[] textView = new TextView[3];
		
		textView[0] = (TextView) vi.findViewById(R.id.textView_name);
		textView[0].setText((CharSequence)names.get(position));
		textView[1] = (TextView) vi.findViewById(R.id.textView_time);
		textView[1].setText((CharSequence)durations.get(position));
		textView[2] = (TextView) vi.findViewById(R.id.textView_fromTo);
		textView[2].setText((CharSequence)fromTo.get(position));
        
        return vi;
	}

}
