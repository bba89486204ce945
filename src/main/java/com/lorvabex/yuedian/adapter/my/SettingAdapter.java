/*
 * Shows each interest entry as a service item name and an icon loaded from the image host, using a
 * Context supplied to the constructor.
 */
package com.lorvabex.yuedian.adapter.my;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.InterestBean;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<InterestBean.DataBean, BaseViewHolder> {
    /**
     * Holds the constructor's Context for image loading and is separate from the base adapter's
     * mContext.
     */
    private Context mContext;
    public SettingAdapter(List<InterestBean.DataBean> data,Context context) {
        super(R.layout.interest_item, data);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InterestBean.DataBean bean) {
        ImageView icon = baseViewHolder.getView(R.id.iv_interest_icon);
        baseViewHolder.setText(R.id.iv_interest_name, bean.getServiceItemName());
        OtherUtils.getGlide(mContext, "http://img.server.example/" + bean.getServiceImg(), R.mipmap.icon_user_nor, icon);
    }
}
