/*
 * Connects FriendsCircleActivity's annotated fields to its layout views and routes clicks on the
 * back, camera and send views to onViewClicked. The constructor looks up each view by id in the
 * source view, which is the window's decor view when only the activity is given. It casts each
 * view and stores it on the activity, failing when a required view is missing or has the wrong
 * type. unbind clears those fields and click listeners, and it may run only once: a second call
 * throws.
 */
package com.lorvabex.yuedian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.lorvabex.yuedian.R;

public class FriendsCircleActivity_ViewBinding implements Unbinder {
  private FriendsCircleActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131296674;

  private View view2131296675;

  private View view2131297205;

  @UiThread
  public FriendsCircleActivity_ViewBinding(FriendsCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsCircleActivity_ViewBinding(final FriendsCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_circle_back, "field 'mIvCircleBack' and method 'onViewClicked'");
    target.mIvCircleBack = Utils.castView(view, R.id.iv_circle_back, "field 'mIvCircleBack'", ImageView.class);
    view2131296674 = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_camera, "field 'mIvCircleCamera' and method 'onViewClicked'");
    target.mIvCircleCamera = Utils.castView(view, R.id.iv_circle_camera, "field 'mIvCircleCamera'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCircleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'mCircleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendIv, "field 'mSendIv' and method 'onViewClicked'");
    target.mSendIv = Utils.castView(view, R.id.sendIv, "field 'mSendIv'", ImageView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'", LinearLayout.class);
    target.mRcCircle = Utils.findRequiredViewAsType(source, R.id.rc_circle, "field 'mRcCircle'", SuperRecyclerView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'mBodyLayout'", RelativeLayout.class);
    target.mRlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'mRlTest'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_circle_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCircleBack = null;
    target.mIvCircleCamera = null;
    target.mCircleEt = null;
    target.mSendIv = null;
    target.mEditTextBodyLl = null;
    target.mRcCircle = null;
    target.mRlTitleBar = null;
    target.mBodyLayout = null;
    target.mRlTest = null;
    target.mIvEmpty = null;

    // The listeners are removed so the views no longer hold the activity through their click
    // callbacks.
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
  }
}
