/*
 * Exercises the start and the web screens. SplashActivity hands over to CrowdfundActivity, whose
 * FragmentTabHost shows web tabs, while the AndroidJavaScript bridge and CommonWebviewActivity
 * turn page actions into dialogs, intents and WebView calls. Each test builds its activities with
 * Robolectric and reads the outcome from shadows: the last loaded URL, the next started intent,
 * the latest dialog or the WebView's call counters. The package-visible helpers pull() and click()
 * do a pull to refresh and a dialog button press, each with its follow-up work run.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.js.AndroidJavaScript;
import com.net.crowdfund.ui.CommonWebviewActivity;
import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.LoginMainActivity;
import com.net.crowdfund.ui.SplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start, the web tabs and the page bridge's navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void grantPermissions() {
        // Granting on the shadow application makes permission checks for these three pass in every
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void splashHandsOverToTheMainScreenWithThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(android.R.id.content) != null);
        // The splash finishes by itself; the wait polls until it has, and then the intent it
        // started is read.
        TestServers.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CrowdfundActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the splash's intent, so it starts with whatever the splash
        // passed on.
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class, next).setup().get();
        FragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        for (String title : new String[] {"众筹", "股权投资", "我"}) {
            // Each tab spec is tagged with its title, and the indicator's textview shows that same
            // title.
            View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(title)).getIndicatorAsView();
            assertEquals(title, ((TextView) indicator.findViewById(R.id.textview)).getText().toString());
        }
    }

    @Test
    public void webTabsLoadTheirPagesAndTheTabIsRemembered() {
        ActivityController<CrowdfundActivity> controller = Robolectric.buildActivity(CrowdfundActivity.class).setup();
        CrowdfundActivity main = controller.get();
        WebView web = main.findViewById(R.id.webview);
        // The first tab loads crowdfundUrl and registers the bridge under "android", the name page
        // scripts call it by.
        assertEquals(AppConfig.crowdfundUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof AndroidJavaScript);

        FragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        // Idling lets the tab host commit the switch to the second tab.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Looked up again after the switch, so the assertion reads the view shown for tab 1.
        web = main.findViewById(R.id.webview);
        assertEquals(AppConfig.stockUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, App.getInstance(main).getCurrentTab());

        tabHost.setCurrentTab(0);
        // The host shows tab 0 while App holds 1; the host is back on 1 after pause and resume, so
        // resume restores the tab from App.
        App.getInstance(main).setCurrentTab(1);
        controller.pause().resume();
        assertEquals(1, tabHost.getCurrentTab());
    }

    @Test
    public void pageDialogsAnswerThePageAndBackGoesBackInTheWebView() {
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class).setup().get();
        WebView web = main.findViewById(R.id.webview);

        boolean[] confirmed = new boolean[1];
        // The JsResult's receiver gets the answer when a dialog button calls confirm or cancel,
        // and the positive button gives true.
        JsResult confirm = new JsResult(result -> confirmed[0] = result.getResult());
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确定吗", confirm);
        click(Dialog.BUTTON_POSITIVE);
        assertTrue(confirmed[0]);

        String[] typed = new String[1];
        JsPromptResult prompt = new JsPromptResult(result -> typed[0] = ((JsPromptResult) result).getStringResult());
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "名字", "", prompt);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's input field is found by searching the dialog's view tree.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("张三");
        click(Dialog.BUTTON_POSITIVE);
        assertEquals("张三", typed[0]);

        JsResult alert = new JsResult(result -> confirmed[0] = result.getResult());
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "提示", alert);
        click(Dialog.BUTTON_POSITIVE);
        assertTrue(confirmed[0]);

        shadowOf(web).pushEntryToHistory(AppConfig.crowdfundUrl + "#next");
        android.support.v4.widget.SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        pull(swipe);
        // After the pull the last loaded URL is the history entry pushed above.
        assertEquals(AppConfig.crowdfundUrl + "#next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Progress 100 ends the refreshing state.
        assertFalse(swipe.isRefreshing());

        // A link outside the app returns true: the WebView stays on its URL and an intent with the
        // link as data is started.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/news"));
        assertEquals(AppConfig.crowdfundUrl + "#next", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://example.org/news", started(main).getDataString());

        shadowOf(web).setCanGoBack(true);
        // With history to go back to, back calls goBack once and the activity stays open.
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bridgeOpensScreensAndTellsTheUser() throws Exception {
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class).setup().get();
        AndroidJavaScript bridge = new AndroidJavaScript(main);

        // Each bridge call starts one activity and started() takes its intent, so each assertion
        // reads the intent of the call just made.
        bridge.goLogin();
        assertEquals(LoginMainActivity.class.getName(), started(main).getComponent().getClassName());
        bridge.back2Home();
        assertEquals(CrowdfundActivity.class.getName(), started(main).getComponent().getClassName());
        bridge.go2Share("好项目");
        assertEquals(Intent.ACTION_CHOOSER, started(main).getAction());
        bridge.callPhone("10086");
        assertEquals("tel:10086", started(main).getDataString());

        bridge.callWeixin("friend");
        // Before the package is installed, callWeixin starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Once that package is on the shadow package manager, the same call launches its
        // LauncherUI component.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        bridge.callWeixin("friend");
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), started(main).getComponent());

        UserInfo user = new UserInfo();
        user.setUserid(7);
        user.setToken("t7");
        user.setAuthType(2);
        App.getInstance(main).getUserInfo().saveUserInfo(user);
        // getCurrentUser returns the saved user as JSON with userid, token and authType.
        JSONObject current = new JSONObject(bridge.getCurrentUser());
        assertEquals(7, current.getInt("userid"));
        assertEquals("t7", current.getString("token"));
        assertEquals(2, current.getInt("authType"));
    }

    @Test
    public void commonPageShowsTitleBarOrBackButtonAndLeavesAtTheExitPage() {
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class).setup().get();
        new AndroidJavaScript(main).goPage(AppConfig.SERVER + "/m/project.html");
        Intent intent = started(main);
        CommonWebviewActivity page = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(AppConfig.SERVER + "/m/project.html", shadowOf(web).getLastLoadedUrl());
        // Without a title extra the toolbar is hidden and a back button is shown.
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.back).getVisibility());

        intent.putExtra("title", "项目");
        // The same intent with a title builds a new page whose toolbar is visible.
        page = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
        web = page.findViewById(R.id.webview);
        pull(page.findViewById(R.id.swipe_container));
        // On this screen the pull reloads the page once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        boolean[] confirmed = new boolean[1];
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确定吗", new JsResult(result -> confirmed[0] = result.getResult()));
        click(Dialog.BUTTON_POSITIVE);
        assertTrue(confirmed[0]);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An outside link opens as ACTION_VIEW, while a server page below loads in the WebView
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/news"));
        Intent outside = started(page);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.org/news", outside.getDataString());
        client.shouldOverrideUrlLoading(web, AppConfig.SERVER + "/m/next.html");
        assertEquals(AppConfig.SERVER + "/m/next.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).pushEntryToHistory(AppConfig.exitUrl);
        // At exitUrl, back finishes the page even though canGoBack is true.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** What a pull on the layout does: its listener runs. */
    static void pull(android.support.v4.widget.SwipeRefreshLayout swipe) {
        try {
            // The listener set on the layout is read from its mListener field, and a missing field
            // fails the test through AssertionError.
            java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs what the button's click posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static EditText findEditText(View view) {
        // Depth first: returns the first EditText in the tree, or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
