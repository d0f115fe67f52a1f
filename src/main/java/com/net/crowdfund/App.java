/*
 * Application object shared by every screen: getInstance casts the application context to it, the
 * user preferences are built on the first getUserInfo call and reused after that, and the main
 * screen's tab index starts at 0.
 */
package com.net.crowdfund;

import android.app.Application;
import android.content.Context;

import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.log.LoggerFactory;

/**
 * 众筹应用: holds the logger factory, the signed-in user's preferences and the tab the main screen
 * shows.
 */
public class App extends Application {

    public static final LoggerFactory loggerFactory = new LoggerFactory();

    private UserInfoPreferences userInfo;
    private int currentTab = 0;

    /**
     * This works only when the context belongs to this app, whose application class is App.
     */
    public static App getInstance(Context context) {
        return (App) context.getApplicationContext();
    }

    public UserInfoPreferences getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfoPreferences(this);
        }
        return userInfo;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
}
