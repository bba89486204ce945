/*
 * Assigns SearchFragment's five bound views from the inflated layout by id, and sends clicks on
 * the menu icon to the fragment's onViewClicked through a debouncing listener. The raw menu view
 * is kept in a field so that unbind can remove that listener. unbind nulls all five fields, clears
 * the listener and refuses to run a second time.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The same view that gets the listener below; unbind needs this reference to remove it.
   */
  private View mIvSearchMenuView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_NavTitle, "field 'mTvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_menu, "field 'mIvSearchMenu' and method 'onViewClicked'");
    target.mIvSearchMenu = Utils.castView(view, R.id.iv_search_menu, "field 'mIvSearchMenu'", ImageView.class);
    mIvSearchMenuView = view;
    // ButterKnife's debouncer drops repeat clicks until its reset posted to the main thread runs,
    // so a double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'mRcSearch'", RecyclerView.class);
    target.mFlSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A repeat unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvNavTitle = null;
    target.mIvSearchMenu = null;
    target.mRcSearch = null;
    target.mFlSearch = null;

    // The listener holds target, so clearing it stops the menu view from keeping the fragment
    // reachable.
    mIvSearchMenuView.setOnClickListener(null);
    mIvSearchMenuView = null;
  }
}
