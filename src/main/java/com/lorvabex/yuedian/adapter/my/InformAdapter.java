/*
 * Shows each HomeBean's name as the only content of an item_inform row, with no click handling or
 * other state.
 */
package com.lorvabex.yuedian.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.bean.HomeBean;

import java.util.List;

public class InformAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public InformAdapter(List<HomeBean> data) {
        super(R.layout.item_inform, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean homeBean) {
        TextView name = baseViewHolder.getView(R.id.tv_inform_item_name);
        name.setText(homeBean.getName());
    }

}
