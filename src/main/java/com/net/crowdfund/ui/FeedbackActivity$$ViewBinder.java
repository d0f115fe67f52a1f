/*
 * Binds the feedback screen's toolbar, history list, text editor and send button into their
 * fields. Only the button gets a click listener, whose description string names the activity's
 * onClick. Unbind sets all four fields back to null.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.net.crowdfund.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.chatting_history_lv, "field 'chattingHistoryLv'");
    target.chattingHistoryLv = finder.castView(view, R.id.chatting_history_lv, "field 'chattingHistoryLv'");
    view = finder.findRequiredView(source, R.id.text_editor, "field 'textEditor'");
    target.textEditor = finder.castView(view, R.id.text_editor, "field 'textEditor'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    view.setOnClickListener(new FeedbackBinderClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.chattingHistoryLv = null;
    target.textEditor = null;
    target.sendButton = null;
  }
}
