/*
 * Shows the notification settings layout with a toolbar whose back arrow closes the screen.
 * ButterKnife.bind must follow setContentView so both fields resolve.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.crowdfund.R;

public class NotificationSettingActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.notify_switch)
    Switch notifySwitch;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * Must run after binding because it dereferences toolbar; the navigation click simply finishes
     * the activity.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
