/*
 * Displays the activity_wait layout and holds no state or logic.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;

import com.net.crowdfund.R;

public class WaitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
    }
}
