package com.net.crowdfund.ui;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    final SplashCheckRunnable outer;

    SplashNavigateRunnable(SplashCheckRunnable checkRunnable) {
        this.outer = checkRunnable;
    }

    public void run() {
        Intent intent = new Intent(this.outer.activity, CrowdfundActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing main activity is reused with the
        // screens above it cleared.
        intent.setFlags(67108864);
        this.outer.activity.startActivity(intent);
        // Zero animations make the switch from splash instant.
        this.outer.activity.overridePendingTransition(0, 0);
        this.outer.activity.finish();
    }
}
