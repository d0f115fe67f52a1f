package com.net.crowdfund;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.TabHost;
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
        // Robolectric's TabHost keeps the tab specs; the spec of each tab in turn, until there is none.
        for (int i = 0; ; i++) {
            tabHost.setCurrentTab(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TabHost.TabSpec spec;
            try {
                spec = shadowOf(tabHost).getCurrentTabSpec();
            } catch (IndexOutOfBoundsException e) {
                break;
            }
            TextView title = shadowOf(spec).getIndicatorAsView().findViewById(R.id.textview);
            WebView web = main.findViewById(R.id.webview);
            TextView state = main.findViewById(R.id.activity_my_login_state);
            System.out.println("tab " + i + " " + title.getText() + (state == null ? ", page " + shadowOf(web).getLastLoadedUrl()
                    : ", shows " + state.getText()));
        }
    }
}
