/*
 * Fills SearchListFragment's RecyclerView, SwipyRefreshLayout and empty-image fields from a root
 * view by id, and nulls all three on unbind so the fragment stops referencing the destroyed views.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  @UiThread
  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and to match the given class; the quoted field name is
    // used in the error when it does not.
    target.mRcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'mRcSearch'", RecyclerView.class);
    target.mSrSearchList = Utils.findRequiredViewAsType(source, R.id.sr_search_list, "field 'mSrSearchList'", SwipyRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_search_list_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    // Throws if unbind was already called, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.mRcSearch = null;
    target.mSrSearchList = null;
    target.mIvEmpty = null;
  }
}
