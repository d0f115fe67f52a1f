/*
 * Runs a countdown in seconds on the wait button as a chain of one-shot AsyncTasks. Each task
 * sleeps one second off the UI thread and returns the count minus one. onPostExecute then shows
 * that count and starts a fresh task while the count is above zero. At zero or below, the button
 * is re-enabled and relabeled, and the activity's countdownTask is set to null.
 */
package com.net.crowdfund.ui;

import android.os.AsyncTask;

import com.net.crowdfund.R;

public class CountdownTask extends AsyncTask<Integer, Integer, Integer> {
	
	final ResetPwdActivity activity;
	
	public CountdownTask(ResetPwdActivity activity) { this.activity = activity; }
	
	protected Integer tick(Integer... countdown)
	{
		int index = countdown[0];
		// An interrupt is only logged, so that tick still counts down.
		try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();};
		return index-1;
	}

	protected void updateCountdown(Integer index)
	{
		if (index > 0) {
			activity.mBtnWait.setText(String.format("等待%d秒", index));
			// A new instance is needed because an AsyncTask can execute only once; execute(60)
			// shows 59, 58 and so on until 0 restores the button.
			activity.countdownTask = new CountdownTask(activity);
			activity.countdownTask.execute(index);
		} else {
			activity.mBtnWait.setEnabled(true);
			activity.mBtnWait.setText(R.string.get_auth_code);
			activity.countdownTask = null;
		}
	}

	@Override
	protected Integer doInBackground(Integer... countdown) {
		return tick(countdown);
	}
	
	@Override 
	protected void onCancelled() { super.onCancelled(); }
	
	@Override
	protected void onPostExecute(Integer index) {
		updateCountdown(index);
	}
}
