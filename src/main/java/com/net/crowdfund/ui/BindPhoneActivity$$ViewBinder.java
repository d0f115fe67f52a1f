/*
 * Binds BindPhoneActivity's toolbar, two input fields and two buttons through the ButterKnife
 * finder, and attaches a click listener to each button. Every lookup is required, so each id must
 * exist in the inflated layout. unbind nulls the same five fields.
 */
package com.net.crowdfund.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    // Each button gets its own listener class, though both are declared against the activity's
    // single onClick. The activity itself tells the buttons apart by view id.
    view.setOnClickListener(new BindPhoneDebounceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_check_phone, "field 'btnCheckPhone' and method 'onClick'");
    target.btnCheckPhone = finder.castView(view, R.id.btn_check_phone, "field 'btnCheckPhone'");
    // Attached before `view` is reassigned, which keeps it on the check-phone button.
    view.setOnClickListener(new BindPhoneCheckPhoneClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnCheckPhone = null;
  }
}
