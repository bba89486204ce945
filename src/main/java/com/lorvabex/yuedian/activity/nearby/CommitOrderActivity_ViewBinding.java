/*
 * Attaches the order-confirmation screen's widgets to the fields of CommitOrderActivity through
 * ButterKnife, and sends clicks from four views to the activity's single onViewClicked method. The
 * constructor looks up every id under one root view and casts each view to its field's type. It
 * stops on the first view that is missing or has the wrong type. The binding keeps its own
 * references to the four clickable views, because two of them have no field on the activity.
 * unbind later clears the activity's fields and detaches those listeners, and it may run only
 * once.
 */
package com.lorvabex.yuedian.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CircleImageView;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that the bindings are
   * already cleared.
   */
  private CommitOrderActivity target;

  /**
   * Kept so unbind can remove each click listener; backView and okView are the same views as mBack
   * and mBtCommitOrderOk, while yyDateView and yyDqView are held nowhere else.
   */
  private View backView;
  private View okView;
  private View yyDateView;
  private View yyDqView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains every id below; target is final because the anonymous click
   * listeners capture it.
   */
  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field if it has one,
    // saved for unbind, then given a listener.
    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view is of another type, so one bad view aborts the whole
    // binding.
    target.mTvCommitSum = Utils.findRequiredViewAsType(source, R.id.tv_commit_sum, "field 'mTvCommitSum'", TextView.class);
    target.mTvCommitDj = Utils.findRequiredViewAsType(source, R.id.tv_commit_dj, "field 'mTvCommitDj'", TextView.class);
    target.mTvCommitYyData = Utils.findRequiredViewAsType(source, R.id.tv_commit_yy_date, "field 'mTvCommitYyData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked and pass the view that was clicked.
        target.onViewClicked(p0);
      }
    });
    target.mTvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_NavTitle, "field 'mTvNavTitle'", TextView.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_commitOrder_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_commitOrder_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_age, "field 'mTvAge'", TextView.class);
    target.mLlSexBg = Utils.findRequiredViewAsType(source, R.id.ll_commitOrder_sexBg, "field 'mLlSexBg'", LinearLayout.class);
    target.mIvrRz = Utils.findRequiredViewAsType(source, R.id.iv_commitOrder_rz, "field 'mIvrRz'", ImageView.class);
    target.mIvXy = Utils.findRequiredViewAsType(source, R.id.iv_commitOrder_xy, "field 'mIvXy'", ImageView.class);
    target.mTvService1 = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_service1, "field 'mTvService1'", TextView.class);
    target.mLlService1 = Utils.findRequiredViewAsType(source, R.id.ll_commitOrder_service1, "field 'mLlService1'", LinearLayout.class);
    target.mTvService2 = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_service2, "field 'mTvService2'", TextView.class);
    target.mLlService2 = Utils.findRequiredViewAsType(source, R.id.ll_commitOrder_service2, "field 'mLlService2'", LinearLayout.class);
    target.mTvService3 = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_service3, "field 'mTvService3'", TextView.class);
    target.mLlService3 = Utils.findRequiredViewAsType(source, R.id.ll_commitOrder_service3, "field 'mLlService3'", LinearLayout.class);
    target.mRlNearbyListItem = Utils.findRequiredViewAsType(source, R.id.rl_nearby_list_item, "field 'mRlNearbyListItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_commit_order_ok, "field 'mBtCommitOrderOk' and method 'onViewClicked'");
    target.mBtCommitOrderOk = Utils.castView(view, R.id.bt_commit_order_ok, "field 'mBtCommitOrderOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rc_commitOrder, "field 'mRv'", RecyclerView.class);
    target.mEtSite = Utils.findRequiredViewAsType(source, R.id.et_commit_js_site, "field 'mEtSite'", EditText.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_commitOrder_hint, "field 'mTvHint'", TextView.class);
    target.mTvDq = Utils.findRequiredViewAsType(source, R.id.tv_commit_yy_dq, "field 'mTvDq'", TextView.class);
    // Bound for clicks only: the activity has no field for this row, so yyDateView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_commit_yy_date, "method 'onViewClicked'");
    yyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit_yy_dq, "method 'onViewClicked'");
    yyDqView = view;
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
    // The target is copied before the field is cleared; clearing it first means a second unbind
    // hits the null check and throws instead of running again.
    CommitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, and any later read of
    // them sees null.
    target.mTvCommitSum = null;
    target.mTvCommitDj = null;
    target.mTvCommitYyData = null;
    target.mBack = null;
    target.mTvNavTitle = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mLlSexBg = null;
    target.mIvrRz = null;
    target.mIvXy = null;
    target.mTvService1 = null;
    target.mLlService1 = null;
    target.mTvService2 = null;
    target.mLlService2 = null;
    target.mTvService3 = null;
    target.mLlService3 = null;
    target.mRlNearbyListItem = null;
    target.mBtCommitOrderOk = null;
    target.mRv = null;
    target.mEtSite = null;
    target.mTvHint = null;
    target.mTvDq = null;

    // Each anonymous listener holds the activity, so removing the listeners cuts the views' link
    // back to it; the view references are then dropped because the binding no longer needs them.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    yyDateView.setOnClickListener(null);
    yyDateView = null;
    yyDqView.setOnClickListener(null);
    yyDqView = null;
  }
}
