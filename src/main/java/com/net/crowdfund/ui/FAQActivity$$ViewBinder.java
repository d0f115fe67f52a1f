/*
 * Binds the FAQ screen's toolbar and three content items into their fields and gives each item its
 * own click listener, built with this binder and the target. Unbind sets all four fields back to
 * null.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.net.crowdfund.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description string names method 'onClick' as this view's handler; the same holds for the
    // other two items.
    view = finder.findRequiredView(source, R.id.ci_faq_sponsor, "field 'ciFaqSponsor' and method 'onClick'");
    target.ciFaqSponsor = finder.castView(view, R.id.ci_faq_sponsor, "field 'ciFaqSponsor'");
    view.setOnClickListener(new FaqClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_faq_supporter, "field 'ciFaqSupporter' and method 'onClick'");
    target.ciFaqSupporter = finder.castView(view, R.id.ci_faq_supporter, "field 'ciFaqSupporter'");
    view.setOnClickListener(new FaqViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ci_faq_login, "field 'ciFaqLogin' and method 'onClick'");
    target.ciFaqLogin = finder.castView(view, R.id.ci_faq_login, "field 'ciFaqLogin'");
    view.setOnClickListener(new FaqBinderClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ciFaqSponsor = null;
    target.ciFaqSupporter = null;
    target.ciFaqLogin = null;
  }
}
