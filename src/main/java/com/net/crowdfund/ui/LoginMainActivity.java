/*
 * Login screen that puts the login and SMS-auth fragments on two tabs of a FragmentTabHost. Its
 * toolbar close icon is handled by LoginMainClickListener.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.log.Logger;

public class LoginMainActivity extends BaseActivity {
    public static final Logger logger = App.loggerFactory.getLogger(LoginMainActivity.class.getSimpleName());

    private LayoutInflater inflater;
    private FragmentTabHost tabHost;

    //each tab content view class
    private Class fragmentClasses[] = {
            LoginFragment.class,
            SmsAuthCodeFragment.class
    };

    private int tabIcons[] = {
    };

    //each tab text title
    private String tabTitles[] = {
            "登录",
            "注册"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();
        initTabs();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        toolbar.setNavigationOnClickListener(new LoginMainClickListener(this));
    }

    private void initTabs() {
        inflater = LayoutInflater.from(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            // setup has to run before addTab, because it gives the host the fragment manager and
            // the container that tab fragments go into.
            tabHost.setup(this,getSupportFragmentManager(),R.id.real_tab_content);

        // The loop count comes from fragmentClasses, so tabTitles needs at least as many entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        int num = fragmentClasses.length;
        for(int i = 0;i < num;++i){
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tabTitles[i]);
            tabHost.addTab(tabSpec,fragmentClasses[i],null);
            tabHost.getTabWidget().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

    }


}
