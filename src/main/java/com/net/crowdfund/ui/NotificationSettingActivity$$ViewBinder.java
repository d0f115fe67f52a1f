/*
 * Binds the toolbar and the notification switch of NotificationSettingActivity by id, casting each
 * to its field type; unbind sets both back to null.
 */
package com.net.crowdfund.ui;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

public class NotificationSettingActivity$$ViewBinder<T extends NotificationSettingActivity> implements ViewBinder<T> {
  /**
   * Either lookup throws with its field description if the id is missing from the source layout.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.notifySwitch = finder.castView(finder.findRequiredView(source, R.id.notify_switch, "field 'notifySwitch'"), R.id.notify_switch, "field 'notifySwitch'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.notifySwitch = null;
  }
}
