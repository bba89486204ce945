/*
 * Binds shop search results: star rating, shop name and icon, the names of up to three service
 * items, and the distance. Tapping a row opens the shop detail screen with that row's item stored
 * in a Bundle the adapter reuses across clicks.
 */
package com.lorvabex.yuedian.adapter.serach;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.serach.ShopInfoActivity;
import com.lorvabex.yuedian.bean.SearchBean;
import com.lorvabex.yuedian.bean.ServiceItemBean;

import java.util.List;

/**
 * description：搜索的list展示
 */

public class SearchListAdapter extends BaseQuickAdapter<SearchBean.DataBean, BaseViewHolder> {
    private Context mContext;
    private ServiceItemBean mServiceItemBean;
    private ServiceItemBean mServiceItemBean1;
    private ServiceItemBean mServiceItemBean2;
    /**
     * Reused for every click, so each navigation passes this same Bundle with "searchBean"
     * overwritten.
     */
    private final Bundle mBundle;

    public SearchListAdapter(List<SearchBean.DataBean> data, Context context) {
        super(R.layout.search_list_item, data);
        this.mContext = context;
        mBundle = new Bundle();

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SearchBean.DataBean dataBean) {
        LinearLayout ll_service1 = baseViewHolder.getView(R.id.ll_item_search_list_service1);
        LinearLayout ll_service2 = baseViewHolder.getView(R.id.ll_item_search_list_service2);
        LinearLayout ll_service3 = baseViewHolder.getView(R.id.ll_item_search_list_service3);
        TextView tv_service1 = baseViewHolder.getView(R.id.tv_item_search_list_service1);
        TextView tv_service2 = baseViewHolder.getView(R.id.tv_item_search_list_service2);
        TextView tv_service3 = baseViewHolder.getView(R.id.tv_item_search_list_service3);

        TextView name = baseViewHolder.getView(R.id.tv_search_list_name);
        TextView jl = baseViewHolder.getView(R.id.tv_list_search_jl);
        RatingBar rb = baseViewHolder.getView(R.id.rb_item_search_list);
        ImageView shopIcon = baseViewHolder.getView(R.id.iv_search_list_shopIcon);

        // The rating arrives as a string. A null or non-integer value makes Integer.parseInt throw
        // NumberFormatException.
        rb.setStar(Integer.parseInt(dataBean.getPingji()));
        name.setText(dataBean.getShopName());
        OtherUtils.getGlide(mContext, "http://img.sample.example/" + dataBean.getShopIcon(), R.mipmap.icon_user_nor, shopIcon);
        List<ServiceItemBean> serviceItem = dataBean.getServiceItem();
        // At most the first three service items are shown. A recycled row's slots are hidden first,
        // so a missing or null entry leaves its slot hidden.
        ll_service1.setVisibility(View.GONE);
        ll_service2.setVisibility(View.GONE);
        ll_service3.setVisibility(View.GONE);
        // Example: with two items where the second is null, only the first slot becomes visible. A
        // fourth or later item is never shown.
        if (serviceItem != null && serviceItem.size() > 0) {
            ServiceItemBean serviceItemBean = serviceItem.get(0);
            if (serviceItemBean != null) {
                ll_service1.setVisibility(View.VISIBLE);
                tv_service1.setText(serviceItemBean.getServiceItemName());
            }
            if (serviceItem.size() > 1) {
                ServiceItemBean serviceItemBean1 = serviceItem.get(1);
                if (serviceItemBean1 != null) {
                    ll_service2.setVisibility(View.VISIBLE);
                    tv_service2.setText(serviceItemBean1.getServiceItemName());
                }
            }
            if (serviceItem.size() > 2) {
                ServiceItemBean serviceItemBean2 = serviceItem.get(2);
                if (serviceItemBean2 != null) {
                    ll_service3.setVisibility(View.VISIBLE);
                    tv_service3.setText(serviceItemBean2.getServiceItemName());
                }
            }
        }
        // Unlike the order list, an empty string gets no zero fallback here, so it throws
        // NumberFormatException. Example: "2.5" becomes 2500 and shows "距您2km", while "0.75"
        // becomes 750 and shows "距您750m".
        double dJl = Double.parseDouble(dataBean.getJuli()) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            jl.setText("距您" + iJL / 1000 + "km");
        } else {
            jl.setText("距您" + iJL + "m");
        }

        baseViewHolder.getView(R.id.ll_search_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the row's position at click time.
                int position = baseViewHolder.getAdapterPosition();
                SearchBean.DataBean bean = getData().get(position);

                mBundle.putSerializable("searchBean", bean);
                BaseUtils.readyGo(mContext, ShopInfoActivity.class, mBundle);
            }
        });

    }
}
