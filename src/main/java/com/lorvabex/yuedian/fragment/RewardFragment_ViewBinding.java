/*
 * Assigns RewardFragment's three bound fields, the list, the refresh layout and the empty image,
 * from the inflated view by id, and nulls them again on unbind. None of these views gets a
 * listener here, so unbind has only fields to clear. Calling it a second time throws.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  @UiThread
  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.mRvRewardF = Utils.findRequiredViewAsType(source, R.id.rv_reward_f, "field 'mRvRewardF'", RecyclerView.class);
    target.mSrRewardF = Utils.findRequiredViewAsType(source, R.id.sr_reward_f, "field 'mSrRewardF'", SwipyRefreshLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_reward_f_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // target being null means unbind already ran, so a repeat call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRewardF = null;
    target.mSrRewardF = null;
    target.mIvEmpty = null;
  }
}
