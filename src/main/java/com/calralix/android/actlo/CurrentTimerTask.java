package com.calralix.android.actlo;

/**
 * Shows the elapsed time and posts current.tickRunnable to run again after 100 ms, so it keeps running
 * until removed.
 */
final class CurrentTimerTask implements Runnable {

	final Current current;
	
	CurrentTimerTask(Current c){
		current = c;
	}

	public final void run(){
		long mil = System.currentTimeMillis() - current.startTime;
		current.timeCountView.setText(FormatUtil.formatDuration(mil));
		current.timerHandler.postDelayed(current.tickRunnable, 100);
	}

}
