package com.net.crowdfund;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.TextView;

import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as README.md says: the stub servers, then the
 * manifest's launcher activity, and prints what shows once the splash hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestServers.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("showing " + splash.getClass().getSimpleName());
        TestServers.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash hands over to " + next.getComponent().getShortClassName());
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class, next).setup().get();
        FragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.setCurrentTab(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView title = tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.textview);
            WebView web = main.findViewById(R.id.webview);
            TextView state = main.findViewById(R.id.activity_my_login_state);
            System.out.println("tab " + i + " " + title.getText() + (i < 2 ? ", page " + shadowOf(web).getLastLoadedUrl()
                    : ", shows " + state.getText()));
        }
    }
}
