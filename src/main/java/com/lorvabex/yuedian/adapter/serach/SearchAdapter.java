/*
 * Shows the service-type filter list, each row with an icon and a name, and draws the selected
 * row's name in the highlight colour. Loading new data marks the first item as selected and resets
 * the remembered type to an empty string. Tapping a row makes it the only selected one, redraws
 * the list, posts that item on the default EventBus and remembers its service type for
 * getServiceType.
 */
package com.lorvabex.yuedian.adapter.serach;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.SearchPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：搜索界面的adapter
 */

public class SearchAdapter extends BaseQuickAdapter<ServeBean.DataBean, BaseViewHolder> {
    private SearchPresenter mPresenter;
    private Context mContext;
    /**
     * Stays null until non-empty data is loaded or a row is tapped.
     */
    private String mServiceType;

    public SearchAdapter(List<ServeBean.DataBean> data, SearchPresenter presenter, Context mContext) {
        super(R.layout.item_search, data);
        this.mContext = mContext;
        mPresenter = presenter;
    }

    @Override
    public void setNewData(List<ServeBean.DataBean> data) {
        super.setNewData(data);
        // For a null or empty list, no item is marked and the remembered type keeps its previous
        // value.
        if (data != null && data.size() > 0) {
            //默认第一个选中
            data.get(0).setSelected(true);
            // After a reload the type reads as empty even though the first row is highlighted,
            // until a row is tapped.
            mServiceType="";
        }
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ServeBean.DataBean dataBean) {
        final TextView name = baseViewHolder.getView(R.id.tv_item_search);
        final ImageView icon = baseViewHolder.getView(R.id.iv_item_search);

        // When there is no image name, a local icon is shown instead of loading from the server.
        if (!TextUtils.isEmpty(dataBean.getServiceTypeImg())) {
            OtherUtils.getGlide(mContext, "http://img.sample.example/" + dataBean.getServiceTypeImg(), R.mipmap.icon_user_nor, icon);
        } else {
            icon.setImageResource(R.mipmap.icon_all);
        }
        name.setText(dataBean.getServiceType());

        // The position is captured at bind time and used by the click handler to pick the item.
        final int position = baseViewHolder.getAdapterPosition();
        final List<ServeBean.DataBean> data = getData();
        boolean selected = getData().get(baseViewHolder.getAdapterPosition()).getSelected();
        if (selected) {
            name.setTextColor(mContext.getResources().getColor(R.color.text_sel));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        //全部的点击事件
        baseViewHolder.getView(R.id.ll_search_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置数据
                for (ServeBean.DataBean bean : data) {
                    bean.setSelected(false);
                }
                data.get(position).setSelected(true);
                notifyDataSetChanged();
                //把选中的值传出去
                EventBus.getDefault().post(data.get(position));
                mServiceType = data.get(position).getServiceType();

            }
        });

    }

    /**
     * Returns the type of the last tapped row, "" after a non-empty reload, or null before either
     * has happened.
     */
    public String getServiceType() {
        return mServiceType;
    }
}
