/*
 * Binds LoginFragment's nine view fields from the source, and unbind clears every one of them.
 * Clicks are not wired here, because the fragment registers its own listeners.
 */
package com.net.crowdfund.ui;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class LoginFragment$$ViewBinder<T extends com.net.crowdfund.ui.LoginFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mAccountView = finder.castView(finder.findRequiredView(source, R.id.account, "field 'mAccountView'"), R.id.account, "field 'mAccountView'");
    target.mPasswordView = finder.castView(finder.findRequiredView(source, R.id.password, "field 'mPasswordView'"), R.id.password, "field 'mPasswordView'");
    // The progress and form views are plain View fields, so they are assigned without castView.
    target.mProgressView = finder.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mLoginFormView = finder.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    target.mTvForgetPwd = finder.castView(finder.findRequiredView(source, R.id.forget_pwd_textview, "field 'mTvForgetPwd'"), R.id.forget_pwd_textview, "field 'mTvForgetPwd'");
    target.mBtnSignIn = finder.castView(finder.findRequiredView(source, R.id.email_sign_in_button, "field 'mBtnSignIn'"), R.id.email_sign_in_button, "field 'mBtnSignIn'");
    target.mIbWechat = finder.castView(finder.findRequiredView(source, R.id.wechat_imagebtn, "field 'mIbWechat'"), R.id.wechat_imagebtn, "field 'mIbWechat'");
    target.mIbQQ = finder.castView(finder.findRequiredView(source, R.id.qq_imagebtn, "field 'mIbQQ'"), R.id.qq_imagebtn, "field 'mIbQQ'");
    target.mIbWeibo = finder.castView(finder.findRequiredView(source, R.id.weibo_imagebtn, "field 'mIbWeibo'"), R.id.weibo_imagebtn, "field 'mIbWeibo'");
  }

  /**
   * Nulling every field drops the fragment's hold on the views, and no field may be used again
   * until bind runs once more.
   */
  @Override
  public void unbind(T target) {
    target.mAccountView = null;
    target.mPasswordView = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mTvForgetPwd = null;
    target.mBtnSignIn = null;
    target.mIbWechat = null;
    target.mIbQQ = null;
    target.mIbWeibo = null;
  }

}
