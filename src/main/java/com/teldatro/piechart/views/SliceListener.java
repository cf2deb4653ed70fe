package com.teldatro.piechart.views;

public interface SliceListener {
	void a(int position);
}
