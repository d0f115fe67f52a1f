/*
 * Starts a StartupLoader and gives it a SplashNavigateRunnable, which opens the main screen and
 * closes the splash.
 */
package com.net.crowdfund.ui;

import com.net.crowdfund.startup.StartupLoader;

class SplashCheckRunnable implements Runnable {
    final SplashActivity activity;

    SplashCheckRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void run() {
        StartupLoader loader = new StartupLoader();
        loader.load(new SplashNavigateRunnable(this));
    }
}
