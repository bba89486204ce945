/*
 * Connects FocusActivity's list, refresh layout and error image to its fields, and routes taps on
 * the back button to its no-argument onViewClicked through a debounced listener. The back view is
 * kept here so unbind can remove its listener after clearing the fields; a second unbind throws.
 */
package com.lorvabex.yuedian.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  private View view2131296324;

  @UiThread
  public FocusActivity_ViewBinding(FocusActivity target) {
    // The window's decor view is the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusActivity_ViewBinding(final FocusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the layout.
    target.mRcFocus = Utils.findRequiredViewAsType(source, R.id.rc_focus, "field 'mRcFocus'", RecyclerView.class);
    target.mSrFocus = Utils.findRequiredViewAsType(source, R.id.sr_focus, "field 'mSrFocus'", SwipyRefreshLayout.class);
    target.mIvErr = Utils.findRequiredViewAsType(source, R.id.iv_focus_err, "field 'mIvErr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcFocus = null;
    target.mSrFocus = null;
    target.mIvErr = null;

    // Removing the listener drops its reference to the activity.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
