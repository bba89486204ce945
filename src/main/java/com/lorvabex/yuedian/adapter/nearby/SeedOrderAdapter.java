/*
 * Binds service items to the fixed item_seed_order layout, showing each item's name, its price
 * followed by its unit, and an image built from its serviceImg path.
 */
package com.lorvabex.yuedian.adapter.nearby;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.YdServiceItemBean;

import java.util.List;

/**
 * 描述: 播种单适配器
 */

public class SeedOrderAdapter extends BaseQuickAdapter<YdServiceItemBean,BaseViewHolder> {

    /**
     * Unlike NearbyAdapter, this uses the base adapter's own mContext for image loading.
     */
    public SeedOrderAdapter(List<YdServiceItemBean> data) {
        super(R.layout.item_seed_order,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YdServiceItemBean ydServiceItemBean) {
        ImageView icon = baseViewHolder.getView(R.id.iv_item_seed_icon);
        baseViewHolder.setText(R.id.tv_item_seed_name,ydServiceItemBean.getServiceItemName());
        // Price and unit are joined with no separator, so price "50" and unit "/h" show "50/h".
        baseViewHolder.setText(R.id.tv_item_seed_price,ydServiceItemBean.getPrice()+ydServiceItemBean.getUnit());
        OtherUtils.getGlide(mContext,"http://img.example/"+ydServiceItemBean.getServiceImg(),R.mipmap.icon_user_nor,icon);
    }
}
