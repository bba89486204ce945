/*
 * Binds the views of a CheckRewardActivity layout to the activity's fields and sends clicks on
 * five of them to its single onViewClicked method, using ButterKnife's lookup helpers. The
 * two-argument constructor does every lookup against a given root view, and the one-argument form
 * passes the window's decor view. Each clickable view is also kept here so that unbind can detach
 * its listener. unbind nulls the activity's view fields and may run only once per binding.
 */
package com.lorvabex.yuedian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CircleImageView;

public class CheckRewardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private CheckRewardActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners; back and
   * ll_reward_check_more have no matching activity field, so this class is their only reference.
   */
  private View btOkView;
  private View btRewardOkView;
  private View rlCheckView;
  private View backView;
  private View llRewardCheckMoreView;

  @UiThread
  public CheckRewardActivity_ViewBinding(CheckRewardActivity target) {
    // The decor view is the window's root, so it must already hold the content set by
    // setContentView, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRewardActivity_ViewBinding(final CheckRewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree, and the description string
    // becomes part of that error; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    btOkView = view;
    // A debouncing listener ignores further clicks on any debounced view until a re-enable posted
    // to the main thread runs, so a double tap within one frame fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward the clicked view to the same method, which must tell them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, failing on a missing id or
    // a wrong widget type.
    target.mCivCheckHead = Utils.findRequiredViewAsType(source, R.id.civ_check_head, "field 'mCivCheckHead'", CircleImageView.class);
    target.mTvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'mTvCheckName'", TextView.class);
    target.mIvCheckSex = Utils.findRequiredViewAsType(source, R.id.iv_check_sex, "field 'mIvCheckSex'", ImageView.class);
    target.mTvCheckAge = Utils.findRequiredViewAsType(source, R.id.tv_check_age, "field 'mTvCheckAge'", TextView.class);
    target.mLlCheckSexBg = Utils.findRequiredViewAsType(source, R.id.ll_check_sex_bg, "field 'mLlCheckSexBg'", LinearLayout.class);
    target.mIvCheckRz = Utils.findRequiredViewAsType(source, R.id.iv_check_rz, "field 'mIvCheckRz'", ImageView.class);
    target.mIvCheckXy = Utils.findRequiredViewAsType(source, R.id.iv_check_xy, "field 'mIvCheckXy'", ImageView.class);
    target.mRvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'mRvInterest'", RecyclerView.class);
    target.mIvServiceImg = Utils.findRequiredViewAsType(source, R.id.iv_check_serviceImg, "field 'mIvServiceImg'", ImageView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_check_activityName, "field 'mTvActivityName'", TextView.class);
    target.mTvRewardOrderState = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_orderState, "field 'mTvRewardOrderState'", TextView.class);
    target.mTvRewardFbTime = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_fbTime, "field 'mTvRewardFbTime'", TextView.class);
    target.mTvRewardYyTime = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_yyTime, "field 'mTvRewardYyTime'", TextView.class);
    target.mTvRewardActivitySite = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_activitySite, "field 'mTvRewardActivitySite'", TextView.class);
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mTvRewardDjMoney = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_djMoney, "field 'mTvRewardDjMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_check_reward_ok, "field 'mBtRewardOk' and method 'onViewClicked'");
    // Here the cast is to Button, while bt_ok above is cast only to TextView, so each layout
    // element must be at least the type named.
    target.mBtRewardOk = Utils.castView(view, R.id.bt_check_reward_ok, "field 'mBtRewardOk'", Button.class);
    btRewardOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSqlist = Utils.findRequiredViewAsType(source, R.id.ll_reward_check_sqList, "field 'mLlSqlist'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_reward_check, "field 'mRv'", RecyclerView.class);
    target.mTvSQnum = Utils.findRequiredViewAsType(source, R.id.tv_reward_check_num, "field 'mTvSQnum'", TextView.class);
    target.mTv_jl = Utils.findRequiredViewAsType(source, R.id.tv_reward_check_juli, "field 'mTv_jl'", TextView.class);
    // The id's capital R must match the resource name exactly, since R fields are case-sensitive.
    view = Utils.findRequiredView(source, R.id.Rl_check, "field 'mRlCheck' and method 'onViewClicked'");
    target.mRlCheck = Utils.castView(view, R.id.Rl_check, "field 'mRlCheck'", RelativeLayout.class);
    rlCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvserviceTime = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_serviceTime, "field 'mTvserviceTime'", TextView.class);
    target.mTvYqSex = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_yqsex, "field 'mTvYqSex'", TextView.class);
    target.mTvYqAge = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_yqage, "field 'mTvYqAge'", TextView.class);
    // The cast is to TextView, so the layout element with this id must be a TextView or a subclass
    // of it.
    target.mLlDetailSite = Utils.findRequiredViewAsType(source, R.id.tv_check_reward_detailSite, "field 'mLlDetailSite'", TextView.class);
    // Bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward_check_more, "method 'onViewClicked'");
    llRewardCheckMoreView = view;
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
    CheckRewardActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later call hits the check above, even if a step below
    // throws.
    this.target = null;

    // After this, the activity's view fields read as null, so code that runs after unbind must not
    // use them.
    target.mBtOk = null;
    target.mCivCheckHead = null;
    target.mTvCheckName = null;
    target.mIvCheckSex = null;
    target.mTvCheckAge = null;
    target.mLlCheckSexBg = null;
    target.mIvCheckRz = null;
    target.mIvCheckXy = null;
    target.mRvInterest = null;
    target.mIvServiceImg = null;
    target.mTvActivityName = null;
    target.mTvRewardOrderState = null;
    target.mTvRewardFbTime = null;
    target.mTvRewardYyTime = null;
    target.mTvRewardActivitySite = null;
    target.mTvRewardMoney = null;
    target.mTvRewardDjMoney = null;
    target.mBtRewardOk = null;
    target.mLlSqlist = null;
    target.mRv = null;
    target.mTvSQnum = null;
    target.mTv_jl = null;
    target.mRlCheck = null;
    target.mTvserviceTime = null;
    target.mTvYqSex = null;
    target.mTvYqAge = null;
    target.mLlDetailSite = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable through the views.
    btOkView.setOnClickListener(null);
    btOkView = null;
    btRewardOkView.setOnClickListener(null);
    btRewardOkView = null;
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
    backView.setOnClickListener(null);
    backView = null;
    llRewardCheckMoreView.setOnClickListener(null);
    llRewardCheckMoreView = null;
  }
}
