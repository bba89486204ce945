/*
 * Binding helper that connects VersionUpdateActivity's annotated fields to the views in its layout
 * and wires the upgrade button's click to onViewClicked through a debouncing listener. unbind
 * reverses this: it clears every field, drops the listener, and refuses a second call.
 */
package com.lorvabex.yuedian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  private View view2131297659;

  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // Binds against the window's decor view, so the content view must already be set; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvUpdateContent'", TextView.class);
    // tv_speed_of_progress is filled from R.id.tv_version and versionTips from
    // R.id.tv_speed_of_progress, matching the annotations in the activity.
    target.tv_speed_of_progress = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_speed_of_progress'", TextView.class);
    target.versionTips = Utils.findRequiredViewAsType(source, R.id.tv_speed_of_progress, "field 'versionTips'", TextView.class);
    target.tv_apksizedown = Utils.findRequiredViewAsType(source, R.id.tv_apksizedown, "field 'tv_apksizedown'", TextView.class);
    target.tv_apksizeall = Utils.findRequiredViewAsType(source, R.id.tv_apksizeall, "field 'tv_apksizeall'", TextView.class);
    target.updatebar = Utils.findRequiredViewAsType(source, R.id.updatebar, "field 'updatebar'", ProgressBar.class);
    target.rl_speed_of_progress = Utils.findRequiredViewAsType(source, R.id.rl_speed_of_progress, "field 'rl_speed_of_progress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.upgrade_sure, "field 'upgrade_sure' and method 'onViewClicked'");
    target.upgrade_sure = Utils.castView(view, R.id.upgrade_sure, "field 'upgrade_sure'", Button.class);
    // The button view is kept so that unbind can remove its listener.
    view2131297659 = view;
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
    VersionUpdateActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUpdateContent = null;
    target.tv_speed_of_progress = null;
    target.versionTips = null;
    target.tv_apksizedown = null;
    target.tv_apksizeall = null;
    target.updatebar = null;
    target.rl_speed_of_progress = null;
    target.upgrade_sure = null;

    view2131297659.setOnClickListener(null);
    view2131297659 = null;
  }
}
