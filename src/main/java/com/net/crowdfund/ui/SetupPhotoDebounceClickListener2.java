/*
 * Second debounced listener for the photo setup screen. Like the first, it passes accepted taps
 * and their view to the activity's onClick.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetupPhotoDebounceClickListener2 extends DebouncingOnClickListener {
    final SetupPhotoActivity$$ViewBinder binder;
    final SetupPhotoActivity activity;

    SetupPhotoDebounceClickListener2(SetupPhotoActivity$$ViewBinder viewBinder, SetupPhotoActivity setupPhotoActivity) {
        this.binder = viewBinder;
        this.activity = setupPhotoActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
