/*
 * Runs one tick of the code-button countdown: it waits a second off the UI thread, then updates
 * the button and starts the next tick, or re-enables the button when time runs out.
 */
package com.net.crowdfund.ui;

import android.os.AsyncTask;

import com.net.crowdfund.R;

public class BindPhoneCountdownTask extends AsyncTask<Integer, Integer, Integer> {
    final BindPhoneActivity activity;

    public BindPhoneCountdownTask(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    /**
     * Runs through doInBackground on a worker thread. If the sleep is interrupted, the stack trace
     * is printed and the count is still lowered by one.
     */
    protected Integer countDown(Integer... seconds) {
        int remaining = seconds[0];

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        remaining--;
        return remaining;
    }

    protected void updateCountdown(Integer remaining) {
        // Each tick replaces pendingTask with a fresh task, because an AsyncTask runs only once.
        // For example, execute(60) returns 59, which shows 59 and runs again; execute(1) returns
        // 0, which restores the button.
        if(remaining > 0) {
            this.activity.btnGetCode.setText(String.format("%d秒后重试", remaining));
            this.activity.pendingTask = new BindPhoneCountdownTask(this.activity);
            this.activity.pendingTask.execute(remaining);
        } else {
            this.activity.btnGetCode.setEnabled(true);
            this.activity.btnGetCode.setText(R.string.get_auth_code);
        }

    }

    @Override
    protected Integer doInBackground(Integer... seconds) {
        return countDown(seconds);
    }

    @Override
    protected void onPostExecute(Integer remaining) {
        updateCountdown(remaining);
    }
}
