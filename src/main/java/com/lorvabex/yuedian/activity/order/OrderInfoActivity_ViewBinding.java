/*
 * Generated ButterKnife binder for OrderInfoActivity that connects the activity's view fields to
 * views in its layout and sends clicks on seven views to the activity's single
 * onViewClicked(View). The constructor looks up each id under a source view, casts it and stores
 * it in a field of the activity. For the clickable views it also keeps its own reference and
 * installs a debouncing listener. unbind() must run at most once; it nulls every field it filled
 * and removes each listener it installed, using the references kept here.
 */
package com.lorvabex.yuedian.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private OrderInfoActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners. The last two have no field
   * on the activity.
   */
  private View viewOk;
  private View viewDial;
  private View viewLocation;
  private View viewTs;
  private View viewChat;
  private View viewBack;
  private View viewRl;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent from source or has
    // another type; the quoted text names the field in that error.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_order_info_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_info_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_order_info_sex, "field 'mIvSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_order_info_age, "field 'mTvAge'", TextView.class);
    target.mLlSexBg = Utils.findRequiredViewAsType(source, R.id.ll_order_info_sexBg, "field 'mLlSexBg'", LinearLayout.class);
    target.mIvRz = Utils.findRequiredViewAsType(source, R.id.iv_order_info_rz, "field 'mIvRz'", ImageView.class);
    target.mIvXy = Utils.findRequiredViewAsType(source, R.id.iv_order_info_xy, "field 'mIvXy'", ImageView.class);
    target.mTvService1 = Utils.findRequiredViewAsType(source, R.id.tv_order_info_service1, "field 'mTvService1'", TextView.class);
    target.mLlService1 = Utils.findRequiredViewAsType(source, R.id.ll_order_info_service1, "field 'mLlService1'", LinearLayout.class);
    target.mTvService2 = Utils.findRequiredViewAsType(source, R.id.tv_order_info_service2, "field 'mTvService2'", TextView.class);
    target.mLlService2 = Utils.findRequiredViewAsType(source, R.id.ll_order_info_service2, "field 'mLlService2'", LinearLayout.class);
    target.mTvService3 = Utils.findRequiredViewAsType(source, R.id.tv_order_info_service3, "field 'mTvService3'", TextView.class);
    target.mLlService3 = Utils.findRequiredViewAsType(source, R.id.ll_order_info_service3, "field 'mLlService3'", LinearLayout.class);
    target.mTvJl = Utils.findRequiredViewAsType(source, R.id.tv_order_info_jl, "field 'mTvJl'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_order_info_state, "field 'mTvState'", TextView.class);
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_order_info_project, "field 'mTvProject'", TextView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_order_info_site, "field 'mTvSite'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_info_money, "field 'mTvMoney'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_info_PayMoney, "field 'mTvPayMoney'", TextView.class);
    target.mLlDialOrlocation = Utils.findRequiredViewAsType(source, R.id.ll_order_info_dialOrlocation, "field 'mLlDialOrlocation'", LinearLayout.class);
    // One local is reused for every clickable view. Its value is copied into a view* field before
    // the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_order_info_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_order_info_ok, "field 'mBtOk'", Button.class);
    viewOk = view;
    // ButterKnife's debouncing listener ignores a further click until the main thread has moved
    // past the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same method, so the activity must tell the sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_info_dial, "field 'mBtDial' and method 'onViewClicked'");
    target.mBtDial = Utils.castView(view, R.id.bt_order_info_dial, "field 'mBtDial'", Button.class);
    viewDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_info_location, "field 'mBtLocation' and method 'onViewClicked'");
    target.mBtLocation = Utils.castView(view, R.id.bt_order_info_location, "field 'mBtLocation'", Button.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFbTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_fbTime, "field 'mTvFbTime'", TextView.class);
    target.mTvYyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_yyTime, "field 'mTvYyTime'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_order_info_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtTs' and method 'onViewClicked'");
    // This lookup uses R.id.bt_ok, not bt_order_info_ok, and the view is typed as a TextView; both
    // clicks still reach onViewClicked.
    target.mBtTs = Utils.castView(view, R.id.bt_ok, "field 'mBtTs'", TextView.class);
    viewTs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_info_chat, "field 'mIvChat' and method 'onViewClicked'");
    target.mIvChat = Utils.castView(view, R.id.iv_order_info_chat, "field 'mIvChat'", ImageView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvserviceTime = Utils.findRequiredViewAsType(source, R.id.tv_order_info_serviceTime, "field 'mTvserviceTime'", TextView.class);
    target.mTvYqSex = Utils.findRequiredViewAsType(source, R.id.tv_order_info_yqsex, "field 'mTvYqSex'", TextView.class);
    target.mTvYqAge = Utils.findRequiredViewAsType(source, R.id.tv_order_info_yqage, "field 'mTvYqAge'", TextView.class);
    target.mLLXs = Utils.findRequiredViewAsType(source, R.id.ll_order_info_xs, "field 'mLLXs'", LinearLayout.class);
    target.mTvDetailSite = Utils.findRequiredViewAsType(source, R.id.tv_order_info_detailSite, "field 'mTvDetailSite'", TextView.class);
    // The back and rl_order_info views are bound for clicks only, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_info, "method 'onViewClicked'");
    viewRl = view;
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
    // Reading target into a local and clearing the field first makes any later unbind() fail fast
    // with the exception below.
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are no longer
    // used.
    target.mCivHead = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mLlSexBg = null;
    target.mIvRz = null;
    target.mIvXy = null;
    target.mTvService1 = null;
    target.mLlService1 = null;
    target.mTvService2 = null;
    target.mLlService2 = null;
    target.mTvService3 = null;
    target.mLlService3 = null;
    target.mTvJl = null;
    target.mTvState = null;
    target.mTvProject = null;
    target.mTvSite = null;
    target.mTvMoney = null;
    target.mTvPayMoney = null;
    target.mLlDialOrlocation = null;
    target.mBtOk = null;
    target.mBtDial = null;
    target.mBtLocation = null;
    target.mTvFbTime = null;
    target.mTvYyTime = null;
    target.mTvHint = null;
    target.mBtTs = null;
    target.mIvChat = null;
    target.mTvserviceTime = null;
    target.mTvYqSex = null;
    target.mTvYqAge = null;
    target.mLLXs = null;
    target.mTvDetailSite = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. Then the kept reference is dropped.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewTs.setOnClickListener(null);
    viewTs = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRl.setOnClickListener(null);
    viewRl = null;
  }
}
