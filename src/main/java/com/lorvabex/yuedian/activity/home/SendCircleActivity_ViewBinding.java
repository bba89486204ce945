/*
 * Connects SendCircleActivity's title, confirm button, text box and photo grid to its layout, and
 * routes clicks on the confirm and back views to onViewClicked. Lookups fail when a required view
 * is missing. unbind clears the fields and listeners once and throws if it is called again.
 */
package com.lorvabex.yuedian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvabex.yuedian.R;

public class SendCircleActivity_ViewBinding implements Unbinder {
  private SendCircleActivity target;

  private View view2131296359;

  private View view2131296324;

  @UiThread
  public SendCircleActivity_ViewBinding(SendCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCircleActivity_ViewBinding(final SendCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_NavTitle, "field 'mTvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSendCircle = Utils.findRequiredViewAsType(source, R.id.et_send_circle, "field 'mEtSendCircle'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    // The back view has no field; it is looked up only to attach the click listener, and its
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296324 = view;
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
    SendCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNavTitle = null;
    target.mBtOk = null;
    target.mEtSendCircle = null;
    target.mPhotosSnpl = null;

    // Both listeners are removed so the views stop referring to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
