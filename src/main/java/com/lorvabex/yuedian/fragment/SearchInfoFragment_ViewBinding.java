/*
 * Fills SearchInfoFragment's stack view and empty-image fields from a root view by id, and nulls
 * them again on unbind.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beyondsw.lib.widget.StackCardsView;
import com.lorvabex.yuedian.R;

public class SearchInfoFragment_ViewBinding implements Unbinder {
  private SearchInfoFragment target;

  @UiThread
  public SearchInfoFragment_ViewBinding(SearchInfoFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not the given class; the quoted field
    // name appears in that error.
    target.mScSearchInfo = Utils.findRequiredViewAsType(source, R.id.sc_searchInfo, "field 'mScSearchInfo'", StackCardsView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_searchInfo_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInfoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScSearchInfo = null;
    target.mIvEmpty = null;
  }
}
