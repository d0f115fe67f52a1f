/*
 * Shows the grade layout with a toolbar whose back icon finishes through GradeFinishClickListener.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.crowdfund.R;

public class GradeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * Needs ButterKnife.bind to have run first, because it uses the bound toolbar.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new GradeFinishClickListener(this));
    }
}
