/*
 * Shows service-type labels with a single selection kept in each bean's selected flag; convert
 * colours the label from that flag. setSelItem chooses which index the next setNewData marks as
 * selected and reports. A click clears every flag, marks the tapped item, redraws and reports it.
 * Reports go to setGlData when the service type is "管理", otherwise to setServiceItemData, so the
 * listener and index must be set before setNewData for the first report to arrive.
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

import java.util.List;

public class InterestLabelAdapter extends BaseQuickAdapter<ServeBean.DataBean, BaseViewHolder> {
    /**
     * This field is separate from the base adapter's own mContext; it is set from the constructor
     * and used for colours and image loading.
     */
    private Context mContext;
    /**
     * Defaults to 0 and must be a valid index into the list given to setNewData, or data.get
     * throws IndexOutOfBoundsException.
     */
    private int mSelItem;
    private onSelItemListener mOnSelListener;

    public interface onSelItemListener {
        /**
         * 选中“管理”项时，回传该位置的serviceItem
         * @param position 选中的位置
         * @param mLData 该位置的serviceItem
         */
        void setGlData(int position, List<ServeBean.DataBean.ServiceItemBean> mLData);

        /**
         * 选中其他项时，回传该位置的serviceItem
         * @param position 选中的位置
         * @param mLData 该位置的serviceItem
         */
        void setServiceItemData(int position,List<ServeBean.DataBean.ServiceItemBean> mLData);

    }

    public InterestLabelAdapter(List<ServeBean.DataBean> data, Context context) {
        super(R.layout.item_interest_label, data);
        mContext = context;
    }

    @Override
    public void setNewData(List<ServeBean.DataBean> data) {
        super.setNewData(data);
        // A null or empty list marks nothing and sends no callback.
        if(data != null && data.size() > 0){
            data.get(mSelItem).setSelected(true);
            // A listener registered after this call does not receive the initial selection.
            if(mOnSelListener != null) {
                if ("管理".equals(data.get(mSelItem).getServiceType())) {
                    mOnSelListener.setGlData(mSelItem, data.get(mSelItem).getServiceItem());
                } else {
                    mOnSelListener.setServiceItemData(mSelItem,data.get(mSelItem).getServiceItem());
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServeBean.DataBean bean) {
        ImageView icon = baseViewHolder.getView(R.id.iv_item_label_icon);
        TextView name = baseViewHolder.getView(R.id.tv_item_label_name);
        baseViewHolder.setText(R.id.tv_item_label_name, bean.getServiceType());
        OtherUtils.getGlide(mContext, "http://img.server.example/" + bean.getServiceTypeImg(), R.mipmap.icon_user_nor, icon);

        // The position is captured at bind time; the click's notifyDataSetChanged rebinds every
        // row, which refreshes these captured positions.
        final int position = baseViewHolder.getAdapterPosition();
        final List<ServeBean.DataBean> data = getData();
        boolean selected = getData().get(position).getSelected();
        if (selected) {
            name.setTextColor(mContext.getResources().getColor(R.color.text_sel));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.text_nor));
        }

        baseViewHolder.getView(R.id.ll_item_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves exactly one item selected after the click.
                for (ServeBean.DataBean bean1 : data) {
                    bean1.setSelected(false);
                }
                data.get(position).setSelected(true);
                // A full redraw is needed so the previously selected label switches back to the
                // normal colour.
                notifyDataSetChanged();
                if (mOnSelListener != null) {
                    if ("管理".equals(data.get(position).getServiceType())) {
                        mOnSelListener.setGlData(position, data.get(position).getServiceItem());
                    } else {
                        mOnSelListener.setServiceItemData(position, data.get(position).getServiceItem());
                    }
                }
            }
        });
    }

    /**
     * 设置位置
     *
     * @param selItem 值
     */
    public void setSelItem(int selItem) {
        // Only setNewData reads this, so a new value takes effect on the next setNewData call.
        this.mSelItem = selItem;
    }

    /**
     * 接收点击事件的处理方法
     *
     * @param listener 具体实现
     */
    public void setOnItemSelListener(onSelItemListener listener) {
        mOnSelListener = listener;
    }
}
