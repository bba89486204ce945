/*
 * Binds shops to the item_seed_order2 layout, showing each shop's name and an image from its
 * serviceImg path. Distance is shown in km or m, using the same rule as NearbyAdapter.
 */
package com.lorvabex.yuedian.adapter.nearby;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.ShopBean;

import java.util.List;

/**
 * 描述: 播种单适配器
 */

public class SeedOrderAdapter2 extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public SeedOrderAdapter2(List<ShopBean> data) {
        super(R.layout.item_seed_order2, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopBean shopBean) {
        ImageView icon = baseViewHolder.getView(R.id.iv_item_seed_icon2);
        TextView dis = baseViewHolder.getView(R.id.tv_item_seed_dis);
        baseViewHolder.setText(R.id.tv_item_seed_name2, shopBean.getShopName());
        OtherUtils.getGlide(mContext, "http://img.example/" + shopBean.getServiceImg(), R.mipmap.icon_user_nor, icon);
        String juli = shopBean.getJuli();
        // getJuli is read as kilometres and truncated to whole metres: "2.7" gives 2700 and shows
        // "2km", and "0.8" shows "800m". A null or non-numeric value makes the parse throw.
        double juliD = Double.parseDouble(juli) * 1000;
        int juliI = (int) juliD;
        if (juliI >= 1000) {
            dis.setText(juliI / 1000 + "km");
        } else {
            dis.setText(juliI + "m");
        }
    }
}
