/*
 * Generated ButterKnife binder for ShopInfoActivity. It fills the activity's seven view fields
 * from the layout and sends clicks on the map image and the back view to onViewClicked, through
 * debouncing listeners. unbind() nulls those fields, detaches both listeners and throws if called
 * a second time.
 */
package com.lorvabex.yuedian.activity.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CircleImageView;
import com.youth.banner.Banner;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  private View viewMap;
  private View viewBack;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    target.mBannerShopInfo = Utils.findRequiredViewAsType(source, R.id.banner_shop_info, "field 'mBannerShopInfo'", Banner.class);
    target.mRcShopInfo = Utils.findRequiredViewAsType(source, R.id.rc_shop_info, "field 'mRcShopInfo'", RecyclerView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopInfo_name, "field 'mTvShopName'", TextView.class);
    target.mTvJl = Utils.findRequiredViewAsType(source, R.id.tv_shopInfo_jl, "field 'mTvJl'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_shopInfo_time, "field 'mTvTime'", TextView.class);
    View view;
    // The map view is both stored in a field and wired for clicks. It is kept in viewMap so
    // unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.civ_shop_info_map, "field 'mCivMap' and method 'onViewClicked'");
    target.mCivMap = Utils.castView(view, R.id.civ_shop_info_map, "field 'mCivMap'", CircleImageView.class);
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_shop_info_empty, "field 'mIvEmpty'", ImageView.class);
    // The back view is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    ShopInfoActivity target = this.target;
    // Clearing target before the other steps makes a repeated unbind() fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerShopInfo = null;
    target.mRcShopInfo = null;
    target.mTvShopName = null;
    target.mTvJl = null;
    target.mTvTime = null;
    target.mCivMap = null;
    target.mIvEmpty = null;

    viewMap.setOnClickListener(null);
    viewMap = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
