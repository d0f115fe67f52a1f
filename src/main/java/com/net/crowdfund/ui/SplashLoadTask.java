/*
 * Keeps the splash screen up for half a second on a worker thread, then asks the activity to
 * schedule navigation on the UI thread.
 */
package com.net.crowdfund.ui;

import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    SplashLoadTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    protected Void waitSplash(Void... params) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs from onPostExecute on the UI thread, so scheduleNavigation is called only after the 500
     * ms wait, even if the sleep was interrupted.
     */
    protected void onLoaded(Void result) {
        super.onPostExecute(result);
        this.activity.scheduleNavigation();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return waitSplash(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoaded(result);
    }
}
