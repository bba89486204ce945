/*
 * Binds NearbyFragment's three views by id and wires the seek icon to onViewClicked, then clears
 * those fields and the listener again in unbind.
 */
package com.lorvabex.yuedian.fragment;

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

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  /**
   * Kept so that unbind can remove the click listener from the seek icon.
   */
  private View seekView;

  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mRcNearby = Utils.findRequiredViewAsType(source, R.id.rc_nearby, "field 'mRcNearby'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_nearby_seek, "field 'mIvNearbySeek' and method 'onViewClicked'");
    target.mIvNearbySeek = Utils.castView(view, R.id.iv_nearby_seek, "field 'mIvNearbySeek'", ImageView.class);
    seekView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. Each tap that gets
    // through opens a new popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSrNearby = Utils.findRequiredViewAsType(source, R.id.sr_nearby, "field 'mSrNearby'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcNearby = null;
    target.mIvNearbySeek = null;
    target.mSrNearby = null;

    seekView.setOnClickListener(null);
    seekView = null;
  }
}
