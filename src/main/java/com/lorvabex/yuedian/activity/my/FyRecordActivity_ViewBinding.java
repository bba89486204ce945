/*
 * Connects FyRecordActivity's annotated view fields and back-button handler to the inflated
 * layout. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each view by id, failing if it is missing or has the wrong type, and
 * attaches a debouncing listener to back that calls onViewClicked. unbind reverses this by nulling
 * the fields and removing the listener, and it clears target first so that a second call throws.
 */
package com.lorvabex.yuedian.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class FyRecordActivity_ViewBinding implements Unbinder {
  private FyRecordActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View backView;

  @UiThread
  public FyRecordActivity_ViewBinding(FyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FyRecordActivity_ViewBinding(final FyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRcFyRecord = Utils.findRequiredViewAsType(source, R.id.rc_fy_record, "field 'mRcFyRecord'", RecyclerView.class);
    target.mSrFyRecord = Utils.findRequiredViewAsType(source, R.id.sr_fy_record, "field 'mSrFyRecord'", SwipyRefreshLayout.class);
    target.mIvErr = Utils.findRequiredViewAsType(source, R.id.iv_err, "field 'mIvErr'", ImageView.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice by a
    // double tap.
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
    FyRecordActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcFyRecord = null;
    target.mSrFyRecord = null;
    target.mIvErr = null;
    target.mLlList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
