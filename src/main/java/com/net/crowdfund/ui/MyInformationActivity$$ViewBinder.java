/*
 * Connects MyInformationActivity's layout to its fields. bind finds each view by id in the source,
 * casts it to the field's type and stores it on the target. For the eleven profile rows it also
 * attaches a click listener that forwards to target.onClick. unbind clears the same thirteen
 * fields, so bind must run before the fields are used and nothing should read them after unbind.
 */
package com.net.crowdfund.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.net.crowdfund.R;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ViewBinder<T> {
  /**
   * finder and target are final so the anonymous listeners below can capture target; every
   * listener calls the one onClick, which tells the rows apart by view id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description in its message if the id is absent from the
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ci_my_icon, "field 'ciMyIcon' and method 'onClick'");
    // castView reuses the same description in its error if the found view does not match the
    // field's type, which is ContentItem for every row.
    target.ciMyIcon = finder.castView(view, R.id.ci_my_icon, "field 'ciMyIcon'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main thread, so a fast double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_name, "field 'ciName' and method 'onClick'");
    target.ciName = finder.castView(view, R.id.ci_name, "field 'ciName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_sex, "field 'ciSex' and method 'onClick'");
    target.ciSex = finder.castView(view, R.id.ci_sex, "field 'ciSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_grade, "field 'ciGrade' and method 'onClick'");
    target.ciGrade = finder.castView(view, R.id.ci_grade, "field 'ciGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_phone, "field 'ciPhone' and method 'onClick'");
    target.ciPhone = finder.castView(view, R.id.ci_phone, "field 'ciPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_mail, "field 'ciMail' and method 'onClick'");
    target.ciMail = finder.castView(view, R.id.ci_mail, "field 'ciMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_signature, "field 'ciSignature' and method 'onClick'");
    target.ciSignature = finder.castView(view, R.id.ci_signature, "field 'ciSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_location, "field 'ciLocation' and method 'onClick'");
    target.ciLocation = finder.castView(view, R.id.ci_location, "field 'ciLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_goods_location, "field 'ciGoodsLocation' and method 'onClick'");
    target.ciGoodsLocation = finder.castView(view, R.id.ci_goods_location, "field 'ciGoodsLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_identification, "field 'ciIdentification' and method 'onClick'");
    target.ciIdentification = finder.castView(view, R.id.ci_identification, "field 'ciIdentification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_modify_pwd, "field 'ciModifyPwd' and method 'onClick'");
    target.ciModifyPwd = finder.castView(view, R.id.ci_modify_pwd, "field 'ciModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contentFrame and toolbar are stored as plain fields; no click handler is attached to either
    // of them.
    target.contentFrame = finder.castView(finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'"), R.id.content_frame, "field 'contentFrame'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ciMyIcon = null;
    target.ciName = null;
    target.ciSex = null;
    target.ciGrade = null;
    target.ciPhone = null;
    target.ciMail = null;
    target.ciSignature = null;
    target.ciLocation = null;
    target.ciGoodsLocation = null;
    target.ciIdentification = null;
    target.ciModifyPwd = null;
    target.contentFrame = null;
    target.toolbar = null;
  }
}
