/*
 * Lists service items by name in add_interest_item rows. Each row's delete control hands the
 * item's number to the shared AddServePresenter; the adapter never removes the row itself, so the
 * list changes only through the presenter's own handling.
 */
package com.lorvabex.yuedian.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.AddServePresenter;

import java.util.List;

public class AddInterestAdapter extends BaseQuickAdapter<ServeBean.DataBean.ServiceItemBean, BaseViewHolder> {
    private AddServePresenter mPresenter;

    public AddInterestAdapter(List<ServeBean.DataBean.ServiceItemBean> data, AddServePresenter presenter) {
        super(R.layout.add_interest_item, data);

        mPresenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ServeBean.DataBean.ServiceItemBean Bean) {
        baseViewHolder.setText(R.id.tv_interest_name, Bean.getServiceItemName());

        baseViewHolder.getView(R.id.tv_interest_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from the bean captured at bind time, so a recycled row deletes
                // the item it was last bound to.
                String serviceItemNo = Bean.getServiceItemNo();
                mPresenter.DelInterest(serviceItemNo);
            }
        });

    }
}
