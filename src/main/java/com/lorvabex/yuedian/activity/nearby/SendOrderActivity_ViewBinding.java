/*
 * Attaches SendOrderActivity's widgets to its fields through ButterKnife, and sends clicks from
 * eight views to the activity's single onViewClicked method. The constructor finds each id under
 * one root and casts it to the field's type, failing fast on any missing or mistyped view. Five of
 * the clickable views also fill activity fields. The binding stores all eight itself, so unbind
 * can detach every listener. unbind then clears the sixteen activity fields, and calling it a
 * second time throws.
 */
package com.lorvabex.yuedian.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CircleImageView;

public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what makes a repeated unbind
   * throw.
   */
  private SendOrderActivity target;

  /**
   * Hold all eight click targets; okView, deleteHyView, addHyView, zanView and msgView match
   * activity fields, while backView, cameraView and seedOrderView are referenced only here.
   */
  private View okView;
  private View deleteHyView;
  private View addHyView;
  private View zanView;
  private View msgView;
  private View backView;
  private View cameraView;
  private View seedOrderView;

  /**
   * The decor view covers the whole window, so this form needs the content view already set, or
   * every required lookup throws.
   */
  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for every lookup below; target is final so the anonymous listeners can
   * capture it.
   */
  @UiThread
  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with the quoted description, if the id is
    // not under source or the view has another type; binding stops at the first failure.
    target.mRcSeedOrder = Utils.findRequiredViewAsType(source, R.id.rc_seedOrder, "field 'mRcSeedOrder'", RecyclerView.class);
    target.mRc2SeedOrder = Utils.findRequiredViewAsType(source, R.id.rc2_seedOrder, "field 'mRc2SeedOrder'", RecyclerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_name, "field 'mIvName'", TextView.class);
    target.mIvrSex = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_sex, "field 'mIvrSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_seedOrder_age, "field 'mTvAge'", TextView.class);
    target.mLlSexBg = Utils.findRequiredViewAsType(source, R.id.ll_seedOrder_sexBg, "field 'mLlSexBg'", LinearLayout.class);
    target.mIvRz = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_rz, "field 'mIvRz'", ImageView.class);
    target.mIvXy = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_xy, "field 'mIvXy'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_seedOrder_sign, "field 'mTvSign'", TextView.class);
    // Same pattern for each clickable view: look it up once, cast it into the activity's field,
    // keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.bt_seed_order_ok, "field 'mBtOK' and method 'onViewClicked'");
    target.mBtOK = Utils.castView(view, R.id.bt_seed_order_ok, "field 'mBtOK'", Button.class);
    okView = view;
    // The debouncing wrapper ignores clicks that arrive before the previous click has been
    // processed, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the one shared onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.mIvErr = Utils.findRequiredViewAsType(source, R.id.iv_seedOrder_err, "field 'mIvErr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_deleteHy, "field 'mIvDeleteHy' and method 'onViewClicked'");
    target.mIvDeleteHy = Utils.castView(view, R.id.iv_seedOrder_deleteHy, "field 'mIvDeleteHy'", ImageView.class);
    deleteHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_addHy, "field 'mIvAddHy' and method 'onViewClicked'");
    target.mIvAddHy = Utils.castView(view, R.id.iv_seedOrder_addHy, "field 'mIvAddHy'", ImageView.class);
    addHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_zan, "field 'mIvZan' and method 'onViewClicked'");
    target.mIvZan = Utils.castView(view, R.id.iv_seedOrder_zan, "field 'mIvZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.iv_seedOrder_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and the two after it are bound for clicks only, with no activity field, so the
    // binding's own reference is what unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seedOrder_camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seedOrder, "method 'onViewClicked'");
    seedOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field before the work below makes a second call fail at the null check instead
    // of detaching listeners twice.
    SendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the sixteen field-backed views are cleared here; the three click-only views were never
    // stored on the activity.
    target.mRcSeedOrder = null;
    target.mRc2SeedOrder = null;
    target.mIvIcon = null;
    target.mIvName = null;
    target.mIvrSex = null;
    target.mTvAge = null;
    target.mLlSexBg = null;
    target.mIvRz = null;
    target.mIvXy = null;
    target.mTvSign = null;
    target.mBtOK = null;
    target.mIvErr = null;
    target.mIvDeleteHy = null;
    target.mIvAddHy = null;
    target.mIvZan = null;
    target.mIvMsg = null;

    // Each listener captures the activity, so every one of the eight is removed before its
    // reference is dropped, to stop the views from keeping the activity reachable.
    okView.setOnClickListener(null);
    okView = null;
    deleteHyView.setOnClickListener(null);
    deleteHyView = null;
    addHyView.setOnClickListener(null);
    addHyView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    seedOrderView.setOnClickListener(null);
    seedOrderView = null;
  }
}
