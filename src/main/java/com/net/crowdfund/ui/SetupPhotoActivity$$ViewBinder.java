/*
 * Assigns SetupPhotoActivity's annotated fields from views in its layout and routes clicks on the
 * photo, camera and save views to the activity's onClick. bind must run before the activity
 * touches these fields, and unbind clears them so the activity stops holding the views.
 */
package com.net.crowdfund.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.net.crowdfund.R;
import com.net.crowdfund.ui.widget.ContentItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetupPhotoActivity$$ViewBinder<T extends SetupPhotoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // hierarchy, so every bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_my_icon, "field 'activityMyIcon'");
    target.activityMyIcon = finder.castView(view, R.id.activity_my_icon, "field 'activityMyIcon'");
    view = finder.findRequiredView(source, R.id.ci_photo, "field 'ciPhoto' and method 'onClick'");
    target.ciPhoto = finder.castView(view, R.id.ci_photo, "field 'ciPhoto'");
    // Each clickable view gets its own debouncing listener that passes the clicked view through,
    // so onClick can tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_camera, "field 'ciCamera' and method 'onClick'");
    target.ciCamera = finder.castView(view, R.id.ci_camera, "field 'ciCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.activityMyIcon = null;
    target.ciPhoto = null;
    target.ciCamera = null;
    target.save = null;
  }
}
