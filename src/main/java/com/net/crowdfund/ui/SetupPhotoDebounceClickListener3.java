/*
 * Third debounced photo-setup listener. Accepted clicks reach SetupPhotoActivity.onClick with the
 * tapped view, after quick duplicate taps are filtered out.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetupPhotoDebounceClickListener3 extends DebouncingOnClickListener {
    final SetupPhotoActivity$$ViewBinder binder;
    final SetupPhotoActivity activity;

    SetupPhotoDebounceClickListener3(SetupPhotoActivity$$ViewBinder viewBinder, SetupPhotoActivity setupPhotoActivity) {
        this.binder = viewBinder;
        this.activity = setupPhotoActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
