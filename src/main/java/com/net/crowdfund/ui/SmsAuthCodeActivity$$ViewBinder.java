/*
 * Assigns SmsAuthCodeActivity's five bound fields from its layout and nulls them on unbind. Unlike
 * the photo binder it attaches no listeners, because the activity registers its own click handler
 * in onCreate.
 */
package com.net.crowdfund.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class SmsAuthCodeActivity$$ViewBinder<T extends SmsAuthCodeActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is absent, so the
    // activity_register layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.get_check_number_button, "field 'mBtnGetCheckNumber'");
    target.mBtnGetCheckNumber = finder.castView(view, R.id.get_check_number_button, "field 'mBtnGetCheckNumber'");
    view = finder.findRequiredView(source, R.id.auth_code_tip, "field 'mTvAuthCodeTip'");
    target.mTvAuthCodeTip = finder.castView(view, R.id.auth_code_tip, "field 'mTvAuthCodeTip'");
    view = finder.findRequiredView(source, R.id.register_statement, "field 'mLlStatement'");
    target.mLlStatement = finder.castView(view, R.id.register_statement, "field 'mLlStatement'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Dropping the references on unbind stops the activity from holding views of a torn-down
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mPhoneView = null;
    target.mBtnGetCheckNumber = null;
    target.mTvAuthCodeTip = null;
    target.mLlStatement = null;
    target.toolbar = null;
  }
}
