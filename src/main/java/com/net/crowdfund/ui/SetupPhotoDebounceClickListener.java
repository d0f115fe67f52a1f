/*
 * Debounced click listener for the photo setup screen. It hands the tapped view to
 * SetupPhotoActivity.onClick after the library filters rapid repeats.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetupPhotoDebounceClickListener extends DebouncingOnClickListener {
    final SetupPhotoActivity$$ViewBinder binder;
    final SetupPhotoActivity activity;

    SetupPhotoDebounceClickListener(SetupPhotoActivity$$ViewBinder viewBinder, SetupPhotoActivity setupPhotoActivity) {
        this.binder = viewBinder;
        this.activity = setupPhotoActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
