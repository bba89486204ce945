/*
 * Connects DistributionActivity's layout views to its fields and click handler, and later undoes
 * that. The constructor looks up each required view in the source view and assigns it to the
 * target's field. For the four clickable views it also installs a debounced listener that forwards
 * the clicked view to onViewClicked, which switches on the view's id. The clickable views are kept
 * in this object's own fields so that unbind can remove their listeners after clearing the
 * target's fields.
 */
package com.lorvabex.yuedian.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CircleImageView;

public class DistributionActivity_ViewBinding implements Unbinder {
  private DistributionActivity target;

  private View view2131296324;

  private View view2131296359;

  private View view2131296824;

  private View view2131296825;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
    this.target = target;

    View view;
    // bt_ok is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    view2131296359 = view;
    // The debounced listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout.
    target.mRvDis = Utils.findRequiredViewAsType(source, R.id.rc_dis, "field 'mRvDis'", RecyclerView.class);
    target.mTvDisMoney = Utils.findRequiredViewAsType(source, R.id.tv_dis_money, "field 'mTvDisMoney'", TextView.class);
    target.mCivDisHead = Utils.findRequiredViewAsType(source, R.id.civ_dis_head, "field 'mCivDisHead'", CircleImageView.class);
    target.mTvDisName = Utils.findRequiredViewAsType(source, R.id.tv_dis_name, "field 'mTvDisName'", TextView.class);
    target.mLlDisSj = Utils.findRequiredViewAsType(source, R.id.ll_dis_sj, "field 'mLlDisSj'", LinearLayout.class);
    target.mLlDisXj = Utils.findRequiredViewAsType(source, R.id.ll_dis_xj, "field 'mLlDisXj'", LinearLayout.class);
    // The back, more-downline and share views are click-only, so they are stored here but not on
    // the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dis_more_xj, "method 'onViewClicked'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dis_share, "method 'onViewClicked'");
    view2131296825 = view;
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
    DistributionActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtOk = null;
    target.mRvDis = null;
    target.mTvDisMoney = null;
    target.mCivDisHead = null;
    target.mTvDisName = null;
    target.mLlDisSj = null;
    target.mLlDisXj = null;

    // Removing the listeners drops their references to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}
