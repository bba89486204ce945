/*
 * Binds each SearchBean.DataBean to a search_list_item row showing shop name, icon, star rating,
 * up to three service names and a distance. Tapping the row opens ShopInfoActivity with that row's
 * current bean. One Bundle, created in the constructor, is reused for every click.
 */
package com.lorvabex.yuedian.adapter.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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

public class CollectAdapter extends BaseQuickAdapter<SearchBean.DataBean, BaseViewHolder> {
    /**
     * Shared by all rows: each click overwrites the "searchBean" entry before starting the screen,
     * so the bundle carries only the latest tapped shop.
     */
    private final Bundle mBundle;

    public CollectAdapter(List<SearchBean.DataBean> data) {
        super(R.layout.search_list_item, data);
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

        // getPingji must be an integer string; a non-numeric value makes parseInt throw
        // NumberFormatException during binding.
        rb.setStar(Integer.parseInt(dataBean.getPingji()));
        name.setText(dataBean.getShopName());
        OtherUtils.getGlide(mContext, "http://media.example/" + dataBean.getShopIcon(), R.mipmap.icon_user_nor, shopIcon);

        // Up to three service names are shown, one per slot. The slots are hidden first, so a null
        // list or a null entry leaves its slot hidden in a recycled row.
        List<ServiceItemBean> serviceItem = dataBean.getServiceItem();
        ll_service1.setVisibility(View.GONE);
        ll_service2.setVisibility(View.GONE);
        ll_service3.setVisibility(View.GONE);
        if (serviceItem != null) {
            // A slot is filled only when the list reaches that index and the entry there is
            // non-null. For example, a two-entry list shows slots one and two and leaves slot
            // three hidden.
            if (serviceItem.size() > 0) {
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
        }


        // Converts kilometres to truncated whole metres: "2.4" gives 2400, shown as "距您2km", and
        // "0.8" gives 800, shown as "距您800m". getJuli must parse as a double, because no
        // empty-string default is applied here.
        double dJl = Double.parseDouble(dataBean.getJuli()) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            jl.setText("距您" + (iJL / 1000) + "km");
        } else {
            jl.setText("距您" + iJL + "m");
        }

        baseViewHolder.getView(R.id.ll_search_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the click happens instead of using the bound
                // bean, so the bean sent matches the row's current place in the data.
                int position = baseViewHolder.getAdapterPosition();
                // NO_POSITION means the holder is not currently tied to an adapter position, for
                // example during a removal, and the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SearchBean.DataBean bean = getData().get(position);
                mBundle.putSerializable("searchBean", bean);
                BaseUtils.readyGo(mContext, ShopInfoActivity.class, mBundle);
            }
        });


    }
}
