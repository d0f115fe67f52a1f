/*
 * Fills SmsAuthCodeFragment's six bound fields from the fragment's view and clears them in unbind.
 * Click listeners are attached by the fragment itself in onActivityCreated.
 */
package com.net.crowdfund.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class SmsAuthCodeFragment$$ViewBinder<T extends SmsAuthCodeFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // Binding fails with the quoted description on the first id missing from source. All six ids
    // must therefore exist, including the toolbar that the fragment then hides.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneView'");
    target.mPhoneView = finder.castView(view, R.id.phone, "field 'mPhoneView'");
    view = finder.findRequiredView(source, R.id.get_check_number_button, "field 'mBtnGetCheckNumber'");
    target.mBtnGetCheckNumber = finder.castView(view, R.id.get_check_number_button, "field 'mBtnGetCheckNumber'");
    view = finder.findRequiredView(source, R.id.network_use_textview, "field 'mTvNetwork'");
    target.mTvNetwork = finder.castView(view, R.id.network_use_textview, "field 'mTvNetwork'");
    view = finder.findRequiredView(source, R.id.privacy_textview, "field 'mTvPrivacy'");
    target.mTvPrivacy = finder.castView(view, R.id.privacy_textview, "field 'mTvPrivacy'");
    view = finder.findRequiredView(source, R.id.auth_code_tip, "field 'mTvAuthCodeTip'");
    target.mTvAuthCodeTip = finder.castView(view, R.id.auth_code_tip, "field 'mTvAuthCodeTip'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clearing the fields lets the fragment drop its views; any use of them after unbind hits null.
   */
  @Override public void unbind(T target) {
    target.mPhoneView = null;
    target.mBtnGetCheckNumber = null;
    target.mTvNetwork = null;
    target.mTvPrivacy = null;
    target.mTvAuthCodeTip = null;
    target.toolbar = null;
  }
}
