/*
 * Callback that receives a newly chosen color as an int value.
 */
package com.teldatro.piechart.views;

public interface ColorChangeListener {
	void onColorChanged(int color);
}
