/*
 * Closes the given AnalyzeDetailList screen when run as a Runnable.
 */
package com.calralix.android.actlo;

final class AnalyzeDetailFinisher implements Runnable {

	final AnalyzeDetailList detailList;
	
	AnalyzeDetailFinisher(AnalyzeDetailList dl){
		detailList = dl;
	}

	public final void run(){
		detailList.finish();
	}
}
