/*
 * Wires an OrderFragment to its inflated layout: the constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, and routes clicks on the two order text
 * views to the fragment's onViewClicked. unbind undoes all of this, nulling every field and
 * removing both listeners, and can run only once per binding.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept so that unbind can take the click listener off the same view object it was set on.
   */
  private View mTvOrderInitView;

  private View mTvOrderServeView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.mSrOrder = Utils.findRequiredViewAsType(source, R.id.sr_order, "field 'mSrOrder'", SwipyRefreshLayout.class);
    target.mRcMoney = Utils.findRequiredViewAsType(source, R.id.rc_order, "field 'mRcMoney'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_NavTitle, "field 'mTvNavTitle'", TextView.class);
    // The view is fetched raw and cast separately because the uncast reference is needed again
    // below, for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_init, "field 'mTvOrderInit' and method 'onViewClicked'");
    target.mTvOrderInit = Utils.castView(view, R.id.tv_order_init, "field 'mTvOrderInit'", TextView.class);
    mTvOrderInitView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both order text views share this one handler, and it passes on the clicked view so the
        // fragment can tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_serve, "field 'mTvOrderServe' and method 'onViewClicked'");
    target.mTvOrderServe = Utils.castView(view, R.id.tv_order_serve, "field 'mTvOrderServe'", TextView.class);
    mTvOrderServeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvErr = Utils.findRequiredViewAsType(source, R.id.iv_Order_err, "field 'mIvErr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrOrder = null;
    target.mRcMoney = null;
    target.mBack = null;
    target.mTvNavTitle = null;
    target.mTvOrderInit = null;
    target.mTvOrderServe = null;
    target.mIvErr = null;

    // The listeners hold a reference to target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    mTvOrderInitView.setOnClickListener(null);
    mTvOrderInitView = null;
    mTvOrderServeView.setOnClickListener(null);
    mTvOrderServeView = null;
  }
}
