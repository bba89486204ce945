/*
 * Shows the avatar and nickname of at most five FxBean.DataBean.XjUserBean entries in item_dis
 * rows, loading avatars from the media host with icon_user_nor as the fallback.
 */
package com.lorvabex.yuedian.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.FxBean;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class DisAdapter extends BaseQuickAdapter<FxBean.DataBean.XjUserBean, BaseViewHolder> {
    public DisAdapter(List<FxBean.DataBean.XjUserBean> data) {
        super(R.layout.item_dis, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FxBean.DataBean.XjUserBean bean) {

        CircleImageView head = baseViewHolder.getView(R.id.civ_item_dis_head);
        OtherUtils.getGlide(mContext,"http://media.example/"+  bean.getDefaultImg(),R.mipmap.icon_user_nor,head);
        baseViewHolder.setText(R.id.tv_item_dis_name, bean.getNickName());

    }

    @Override
    public int getItemCount() {
        // Rows are capped at five: with 7 entries only the first 5 are bound, and with 2 entries
        // both are.
        return this.getData().size() < 5 ? this.getData().size() : 5;
    }
}
