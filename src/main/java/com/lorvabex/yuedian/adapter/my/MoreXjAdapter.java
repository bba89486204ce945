/*
 * Shows each lower-level user from FxBean as a round avatar and a nickname in an item_dis row.
 */
package com.lorvabex.yuedian.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.FxBean;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class MoreXjAdapter extends BaseQuickAdapter<FxBean.DataBean.XjUserBean, BaseViewHolder> {


    public MoreXjAdapter(List<FxBean.DataBean.XjUserBean> data) {
        super(R.layout.item_dis, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FxBean.DataBean.XjUserBean bean) {
        CircleImageView head = baseViewHolder.getView(R.id.civ_item_dis_head);
        // The avatar URL is the image host prefix plus defaultImg, with icon_user_nor passed as
        // the fallback resource.
        OtherUtils.getGlide(mContext, "http://img.server.example/" + bean.getDefaultImg(), R.mipmap.icon_user_nor, head);
        baseViewHolder.setText(R.id.tv_item_dis_name, bean.getNickName());
    }
}
