/*
 * Feeds a list view with one row per entry of a name list, each row showing its entry in the
 * textView_name field of the list_activity_view layout.
 */
package com.calralix.android.actlo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class ActivityNameAdapter extends BaseAdapter {

	/**
	 * The list is kept as given, not copied, and each entry must be a CharSequence because getView
	 * casts it.
	 */
	public ActivityNameAdapter(Activity a, List namaaktivitas) {
		activity = a;
		names = namaaktivitas;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private List names;
	private Activity activity;
    private LayoutInflater inflater;

	@Override
	public int getCount() {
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
        // A recycled row is reused and only its text replaced; a new row is inflated only when
        // none is passed in.
        if(v == null)vi = inflater.inflate(R.layout.list_activity_view, null);
		TextView textView = (TextView) vi.findViewById(R.id.textView_name);
        textView.setText((CharSequence) names.get(position));
        return vi;
	}

}
