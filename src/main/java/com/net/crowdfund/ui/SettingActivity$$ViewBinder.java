/*
 * Fills SettingActivity's twelve view fields by id and gives a click listener to each of the ten
 * views listed in its onClick annotation. The toolbar and contentFrame get no listener. Every
 * listener is a different class, and each is built from this binder and the target. unbind clears
 * only the fields.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {

  @Override 
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_my_information, "field 'ciMyInformation' and method 'onClick'");
    target.ciMyInformation = finder.castView(view, R.id.ci_my_information, "field 'ciMyInformation'");
    // The listener goes on the view returned by findRequiredView, which is the same object just
    // cast into the field.
    view.setOnClickListener(new SettingMyInformationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_my_crowdfund, "field 'ciMyCrowdfund' and method 'onClick'");
    target.ciMyCrowdfund = finder.castView(view, R.id.ci_my_crowdfund, "field 'ciMyCrowdfund'");
    view.setOnClickListener(new SettingMyCrowdfundClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_support_crowdfund, "field 'ciSupportCrowdfund' and method 'onClick'");
    target.ciSupportCrowdfund = finder.castView(view, R.id.ci_support_crowdfund, "field 'ciSupportCrowdfund'");
    view.setOnClickListener(new SettingSupportCrowdfundClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_clean_cache, "field 'ciCleanCache' and method 'onClick'");
    target.ciCleanCache = finder.castView(view, R.id.ci_clean_cache, "field 'ciCleanCache'");
    view.setOnClickListener(new SettingCleanCacheClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_noti_setting, "field 'ciNotiSetting' and method 'onClick'");
    target.ciNotiSetting = finder.castView(view, R.id.ci_noti_setting, "field 'ciNotiSetting'");
    view.setOnClickListener(new SettingNotificationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_question, "field 'ciQuestion' and method 'onClick'");
    target.ciQuestion = finder.castView(view, R.id.ci_question, "field 'ciQuestion'");
    view.setOnClickListener(new SettingQuestionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_feedback, "field 'ciFeedback' and method 'onClick'");
    target.ciFeedback = finder.castView(view, R.id.ci_feedback, "field 'ciFeedback'");
    view.setOnClickListener(new SettingFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_about, "field 'ciAbout' and method 'onClick'");
    target.ciAbout = finder.castView(view, R.id.ci_about, "field 'ciAbout'");
    view.setOnClickListener(new SettingAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new SettingLogoutClickListener(this, target));
    // The toolbar and content frame are only looked up, matching their absence from the onClick id
    // list.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    // The test row is bound and given a listener whether or not test mode is on; initContent only
    // decides whether it is visible.
    view = finder.findRequiredView(source, R.id.test, "field 'test' and method 'onClick'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
    view.setOnClickListener(new SettingTestClickListener(this, target));
  }

  /**
   * The listeners attached in bind stay on the views; only the activity's field references are set
   * to null.
   */
  @Override public void unbind(T target) {
    target.ciMyInformation = null;
    target.ciMyCrowdfund = null;
    target.ciSupportCrowdfund = null;
    target.ciCleanCache = null;
    target.ciNotiSetting = null;
    target.ciQuestion = null;
    target.ciFeedback = null;
    target.ciAbout = null;
    target.btnLogout = null;
    target.toolbar = null;
    target.contentFrame = null;
    target.test = null;
  }
}
