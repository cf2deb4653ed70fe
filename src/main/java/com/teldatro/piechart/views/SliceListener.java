/*
 * Callback that receives the position of a clicked pie slice.
 */
package com.teldatro.piechart.views;

public interface SliceListener {
	void onSliceClick(int position);
}
