/*
 * Looks up the three status views and the button of AuthenStateFragment by id in the given root
 * view and assigns them to the fragment's fields; each lookup throws if its id is missing. It also
 * wires the button's clicks to onViewClicked through a DebouncingOnClickListener. unbind reverses
 * this by clearing the fields and the listener.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;

public class AuthenStateFragment_ViewBinding implements Unbinder {
  private AuthenStateFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewAuthen;

  @UiThread
  public AuthenStateFragment_ViewBinding(final AuthenStateFragment target, View source) {
    this.target = target;

    target.mIvAuthenState = Utils.findRequiredViewAsType(source, R.id.iv_authen_state, "field 'mIvAuthenState'", ImageView.class);
    target.mTvAuthenState = Utils.findRequiredViewAsType(source, R.id.tv_authen_state, "field 'mTvAuthenState'", TextView.class);
    target.mIvAuthenStateMsg = Utils.findRequiredViewAsType(source, R.id.iv_authen_state_msg, "field 'mIvAuthenStateMsg'", ImageView.class);
    // One lookup serves both the field and the click binding.
    View view = Utils.findRequiredView(source, R.id.tv_authen, "field 'mTvAuthen' and method 'onViewClicked'");
    target.mTvAuthen = Utils.castView(view, R.id.tv_authen, "field 'mTvAuthen'", Button.class);
    viewAuthen = view;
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
    AuthenStateFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAuthenState = null;
    target.mTvAuthenState = null;
    target.mIvAuthenStateMsg = null;
    target.mTvAuthen = null;

    // Removing the listener drops the inner class's captured reference to the fragment.
    viewAuthen.setOnClickListener(null);
    viewAuthen = null;
  }
}
