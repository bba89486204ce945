/*
 * Binds AuthenticationAcitivity's annotated fields to views in a layout, wires the back button to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. Every lookup is required, so a
 * missing id or a wrong view type fails at bind time with a message naming the field.
 */
package com.lorvabex.yuedian.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;

public class AuthenticationAcitivity_ViewBinding implements Unbinder {
  private AuthenticationAcitivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131296324;

  @UiThread
  public AuthenticationAcitivity_ViewBinding(AuthenticationAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationAcitivity_ViewBinding(final AuthenticationAcitivity target, View source) {
    this.target = target;

    View view;
    target.mFlAuthen = Utils.findRequiredViewAsType(source, R.id.fl_authen, "field 'mFlAuthen'", FrameLayout.class);
    target.mIvAuthen1 = Utils.findRequiredViewAsType(source, R.id.iv_authen_1, "field 'mIvAuthen1'", ImageView.class);
    target.mIvAuthen2 = Utils.findRequiredViewAsType(source, R.id.iv_authen_2, "field 'mIvAuthen2'", ImageView.class);
    target.mIvAuthen3 = Utils.findRequiredViewAsType(source, R.id.iv_authen_3, "field 'mIvAuthen3'", ImageView.class);
    target.mVAuthen1 = Utils.findRequiredView(source, R.id.v_authen_1, "field 'mVAuthen1'");
    target.mVAuthen2 = Utils.findRequiredView(source, R.id.v_authen_2, "field 'mVAuthen2'");
    target.mVAuthen3 = Utils.findRequiredView(source, R.id.v_authen_3, "field 'mVAuthen3'");
    target.mTvTxzl = Utils.findRequiredViewAsType(source, R.id.tv_txzl, "field 'mTvTxzl'", TextView.class);
    target.mTvSczp = Utils.findRequiredViewAsType(source, R.id.tv_sczp, "field 'mTvSczp'", TextView.class);
    target.mTvRzzt = Utils.findRequiredViewAsType(source, R.id.tv_rzzt, "field 'mTvRzzt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296324 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on back
    // reaches onViewClicked once.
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
    AuthenticationAcitivity target = this.target;
    // A second call throws, because target is cleared on the first call before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAuthen = null;
    target.mIvAuthen1 = null;
    target.mIvAuthen2 = null;
    target.mIvAuthen3 = null;
    target.mVAuthen1 = null;
    target.mVAuthen2 = null;
    target.mVAuthen3 = null;
    target.mTvTxzl = null;
    target.mTvSczp = null;
    target.mTvRzzt = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
