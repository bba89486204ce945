/*
 * Shows service items with a name, an icon and a selection mark, and sends a tap on any item to
 * AddServePresenter. A single mode field, set through setType, decides whether the tap adds the
 * item as an interest or as a service; it starts on the service path.
 */
package com.lorvabex.yuedian.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.AddServePresenter;

import java.util.List;

public class AddServeAdapter extends BaseQuickAdapter<ServeBean.DataBean.ServiceItemBean, BaseViewHolder> {
    private AddServePresenter mAddServePresenter;
    private int mType = 0;
    /**
     * Holds the context passed to the constructor, which convert uses for Glide image loading.
     */
    private Context mContext;
    
    public AddServeAdapter(List<ServeBean.DataBean.ServiceItemBean> data, AddServePresenter presenter, Context context) {
        super(R.layout.add_serve_item, data);
        this.mAddServePresenter = presenter;
        mContext = context;
    }

    /**
     * The mode is read inside the click listener when the tap happens, so a change applies to the
     * next tap without rebinding any row.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ServeBean.DataBean.ServiceItemBean Bean) {
        ImageView icon = baseViewHolder.getView(R.id.iv_interest_item_icon);
        TextView name = baseViewHolder.getView(R.id.iv_interest_item_name);
        ImageView selImg = baseViewHolder.getView(R.id.iv_interest_item_sel);

        name.setText(Bean.getServiceItemName());

        // Only the exact string "1" counts as selected. INVISIBLE is used instead of GONE so the
        // mark keeps its space and the layout does not shift.
        if ("1".equals(Bean.getXzFlag())) {
            selImg.setVisibility(View.VISIBLE);
        } else {
            selImg.setVisibility(View.INVISIBLE);
        }
        OtherUtils.getGlide(mContext, "http://media.example/"+Bean.getServiceImg(), R.mipmap.icon_user_nor, icon);

        baseViewHolder.getView(R.id.item_add_serve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of 1 adds an interest; 0 or any other value adds a service item.
                if (mType == 1) {
                    mAddServePresenter.addInterestItem(Bean.getServiceItemNo());
                } else {
                    mAddServePresenter.addServeItem(Bean.getServiceItemNo());
                }
            }
        });

    }
}
