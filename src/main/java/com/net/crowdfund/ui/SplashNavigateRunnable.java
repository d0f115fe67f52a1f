package com.net.crowdfund.ui;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    final SplashCheckRunnable outer;

    SplashNavigateRunnable(SplashCheckRunnable checkRunnable) {
        this.outer = checkRunnable;
    }

    public void run() {
        Intent intent = new Intent(this.outer.activity, CrowdfundActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: an existing main activity is reused with the
        // screens above it cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.outer.activity.startActivity(intent);
        // Zero animations make the switch from splash instant.
        this.outer.activity.overridePendingTransition(0, 0);
        this.outer.activity.finish();
    }
}
