/*
 * Shows the splash layout and starts SplashLoadTask. scheduleNavigation posts SplashCheckRunnable
 * to the decor view so it runs later on the UI thread.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.view.Window;

import com.net.crowdfund.R;

public class SplashActivity extends BaseActivity {

    void scheduleNavigation() {
        getWindow().getDecorView().post(new SplashCheckRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes in before super.onCreate, and the feature request before setContentView,
        // as Android requires.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_splash);
        SplashLoadTask task = new SplashLoadTask(this);
        task.execute();
    }

}
