/*
 * Fills the six view fields of ResetPwdActivity from the inflated layout by id and clears them
 * again. ButterKnife.bind in onCreate calls bind, so that call has to follow setContentView.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ViewBinder<T> {

  @Override 
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_code, "field 'mEtAuthCode'");
    target.mEtAuthCode = finder.castView(view, R.id.auth_code, "field 'mEtAuthCode'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.new_password, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'mEtNewPwdCheck'");
    target.mEtNewPwdCheck = finder.castView(view, R.id.new_password_again, "field 'mEtNewPwdCheck'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.complete_btn, "field 'mBtnComplete'");
    view = finder.findRequiredView(source, R.id.wait_second_btn, "field 'mBtnWait'");
    target.mBtnWait = finder.castView(view, R.id.wait_second_btn, "field 'mBtnWait'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Sets every bound field to null so the activity drops its view references; touching them
   * afterwards throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mEtAuthCode = null;
    target.mEtNewPwd = null;
    target.mEtNewPwdCheck = null;
    target.mBtnComplete = null;
    target.mBtnWait = null;
    target.toolbar = null;
  }
}
