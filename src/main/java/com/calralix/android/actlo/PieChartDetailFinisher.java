/*
 * Closes the given PieChartDetail screen when run as a Runnable.
 */
package com.calralix.android.actlo;

final class PieChartDetailFinisher implements Runnable {

	final PieChartDetail detail;

	PieChartDetailFinisher(PieChartDetail p){
		detail = p;
	}
	
	public final void run(){
		detail.finish();
	}
}
