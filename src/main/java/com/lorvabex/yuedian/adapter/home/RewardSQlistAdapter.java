/*
 * Shows the avatars of at most five RewardSQlistBean.DataBean entries in item_sq rows, loading
 * each image from the media host with icon_user_nor as the fallback.
 */
package com.lorvabex.yuedian.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.RewardSQlistBean;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class RewardSQlistAdapter extends BaseQuickAdapter<RewardSQlistBean.DataBean, BaseViewHolder> {


    public RewardSQlistAdapter(List<RewardSQlistBean.DataBean> data) {
        super(R.layout.item_sq, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardSQlistBean.DataBean dataBean) {

        CircleImageView head =  baseViewHolder.getView(R.id.civ_item_dis_head);
        OtherUtils.getGlide(mContext,"http://media.example/"+  dataBean.getDefaultImg(),R.mipmap.icon_user_nor,head);


    }

    @Override
    public int getItemCount() {
        // Caps the row count at five whatever the data size: 8 entries show 5 rows and 3 entries
        // show 3. Entries past the fifth are never bound.
        return this.getData().size() < 5 ? this.getData().size() : 5;
    }
}
