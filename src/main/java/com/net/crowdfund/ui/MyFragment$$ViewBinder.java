/*
 * Binds the views of a MyFragment layout to the fragment's fields and routes their clicks, then
 * clears those fields again on unbind. bind looks up each view by resource id in the source, casts
 * it to the field's declared type and stores it on the target. Five of the views (the login button
 * and the four order shortcuts) also get a debouncing click listener that forwards to
 * target.onClick. unbind nulls the same nine fields, so bind must run before any code reads them
 * and nothing should read them after unbind.
 */
package com.net.crowdfund.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.net.crowdfund.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted description names
    // the field so the error points at it.
    view = finder.findRequiredView(source, R.id.activity_my_icon, "field 'mIvMyIcon'");
    target.mIvMyIcon = finder.castView(view, R.id.activity_my_icon, "field 'mIvMyIcon'");
    view = finder.findRequiredView(source, R.id.activity_my_login_state, "field 'mTvMyLoginState'");
    target.mTvMyLoginState = finder.castView(view, R.id.activity_my_login_state, "field 'mTvMyLoginState'");
    // The same view both fills mBtnMyLogin and receives the listener below, which is why the
    // description mentions the field and the method.
    view = finder.findRequiredView(source, R.id.activity_my_login, "field 'mBtnMyLogin' and method 'onClick'");
    target.mBtnMyLogin = finder.castView(view, R.id.activity_my_login, "field 'mBtnMyLogin'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap does not start two screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener calls the same onClick, which tells the views apart by their id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_my_tv_my_order, "field 'mTvMyOrder'");
    target.mTvMyOrder = finder.castView(view, R.id.activity_my_tv_my_order, "field 'mTvMyOrder'");
    view = finder.findRequiredView(source, R.id.activity_my_tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = finder.castView(view, R.id.activity_my_tv_all, "field 'mTvAll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_my_tv_no_payment, "field 'mTvNoPayment' and method 'onClick'");
    target.mTvNoPayment = finder.castView(view, R.id.activity_my_tv_no_payment, "field 'mTvNoPayment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_my_tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onClick'");
    target.mTvDeliverGoods = finder.castView(view, R.id.activity_my_tv_deliver_goods, "field 'mTvDeliverGoods'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_my_tv_take_goods, "field 'mTvTakeGoods' and method 'onClick'");
    target.mTvTakeGoods = finder.castView(view, R.id.activity_my_tv_take_goods, "field 'mTvTakeGoods'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No click listener is set here; row clicks on this list are wired in
    // MyFragment.setupMenuList.
    view = finder.findRequiredView(source, R.id.activity_my_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_my_list_view, "field 'mListView'");
  }

  /**
   * Nulls every field that bind set, so the fragment does not keep views from a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.mIvMyIcon = null;
    target.mTvMyLoginState = null;
    target.mBtnMyLogin = null;
    target.mTvMyOrder = null;
    target.mTvAll = null;
    target.mTvNoPayment = null;
    target.mTvDeliverGoods = null;
    target.mTvTakeGoods = null;
    target.mListView = null;
  }
}
