/*
 * Binds a CheckActivity's view fields to views found under a root view, and sends clicks on three
 * of those views to the activity's onViewClicked. The constructor looks up each required id, casts
 * the view to the field's type and stores it on the target. The three clickable views are also
 * kept here so that unbind can remove their listeners. unbind clears every field it set and then
 * detaches the listeners. It can run only once: a second call throws.
 */
package com.lorvabex.yuedian.activity.home;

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

public class CheckActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which nulls it; a null value means the bindings are already cleared.
   */
  private CheckActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener.
   */
  private View view2131296324;

  /**
   * Confirm button view, kept for the same reason.
   */
  private View view2131296352;

  /**
   * Rl_check view: it has a click listener but no field on the target, so this reference is the
   * only way unbind can reach it.
   */
  private View view2131296264;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296324 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up the view and casts it in one step. A view of another type throws instead of being
    // assigned.
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_NavTitle, "field 'mTvNavTitle'", TextView.class);
    target.mCivCheckHead = Utils.findRequiredViewAsType(source, R.id.civ_check_head, "field 'mCivCheckHead'", CircleImageView.class);
    target.mTvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'mTvCheckName'", TextView.class);
    target.mIvCheckSex = Utils.findRequiredViewAsType(source, R.id.iv_check_sex, "field 'mIvCheckSex'", ImageView.class);
    target.mTvCheckAge = Utils.findRequiredViewAsType(source, R.id.tv_check_age, "field 'mTvCheckAge'", TextView.class);
    target.mLlCheckSexBg = Utils.findRequiredViewAsType(source, R.id.ll_check_sex_bg, "field 'mLlCheckSexBg'", LinearLayout.class);
    target.mIvCheckRz = Utils.findRequiredViewAsType(source, R.id.iv_check_rz, "field 'mIvCheckRz'", ImageView.class);
    target.mIvCheckXy = Utils.findRequiredViewAsType(source, R.id.iv_check_xy, "field 'mIvCheckXy'", ImageView.class);
    target.mTvCheckActivityName = Utils.findRequiredViewAsType(source, R.id.tv_check_activityName, "field 'mTvCheckActivityName'", TextView.class);
    target.mTvCheckCrateTime = Utils.findRequiredViewAsType(source, R.id.tv_check_crateTime, "field 'mTvCheckCrateTime'", TextView.class);
    target.mTvCheckValidTime = Utils.findRequiredViewAsType(source, R.id.tv_check_validTime, "field 'mTvCheckValidTime'", TextView.class);
    target.mTvCheckActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_activityAddress, "field 'mTvCheckActivityAddress'", TextView.class);
    target.mTvCheckYqAge = Utils.findRequiredViewAsType(source, R.id.tv_check_yqAge, "field 'mTvCheckYqAge'", TextView.class);
    target.mTvCheckYqSex = Utils.findRequiredViewAsType(source, R.id.tv_check_yqSex, "field 'mTvCheckYqSex'", TextView.class);
    target.mTvCheckMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_check_maxNum, "field 'mTvCheckMaxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_check_ok, "field 'mBtCheckOk' and method 'onViewClicked'");
    target.mBtCheckOk = Utils.castView(view, R.id.bt_check_ok, "field 'mBtCheckOk'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvInterent = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'mRvInterent'", RecyclerView.class);
    target.mIvServiceImg = Utils.findRequiredViewAsType(source, R.id.iv_check_serviceImg, "field 'mIvServiceImg'", ImageView.class);
    // Only a listener is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.Rl_check, "method 'onViewClicked'");
    view2131296264 = view;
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
    CheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any later call to unbind hits the exception above.
    this.target = null;

    target.mBack = null;
    target.mTvNavTitle = null;
    target.mCivCheckHead = null;
    target.mTvCheckName = null;
    target.mIvCheckSex = null;
    target.mTvCheckAge = null;
    target.mLlCheckSexBg = null;
    target.mIvCheckRz = null;
    target.mIvCheckXy = null;
    target.mTvCheckActivityName = null;
    target.mTvCheckCrateTime = null;
    target.mTvCheckValidTime = null;
    target.mTvCheckActivityAddress = null;
    target.mTvCheckYqAge = null;
    target.mTvCheckYqSex = null;
    target.mTvCheckMaxNum = null;
    target.mBtCheckOk = null;
    target.mRvInterent = null;
    target.mIvServiceImg = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
  }
}
