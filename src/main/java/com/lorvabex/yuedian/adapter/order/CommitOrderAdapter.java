/*
 * Renders the service items offered when submitting an order, each row with a plus and a minus
 * icon. One quantity counter is shared by the whole adapter and is shown only on the selected row.
 * Tapping plus makes that row the only selected one and either raises the counter (same row as
 * before) or restarts it at 1 (another row), capped at 99. Tapping minus lowers it. Each tap
 * redraws the whole list and posts the reused event bean, filled with the quantity, price and item
 * details, on the default EventBus.
 */
package com.lorvabex.yuedian.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.EbusBean;
import com.lorvabex.yuedian.bean.YdServiceItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：订单提交
 */

public class CommitOrderAdapter extends BaseQuickAdapter<YdServiceItemBean,BaseViewHolder> {

    /**
     * Adapter position of the row most recently bound as selected. It is updated during binding,
     * not in the click handlers, and the plus handler compares against it to choose between
     * incrementing and restarting the count.
     */
    private int mLastPosition;
    /**
     * The quantity, shared by every row. Only the selected row displays it, and 0 is shown as an
     * empty label.
     */
    private int content = 0;

    /**
     * A single instance is mutated and posted on every tap, so each event carries this same object
     * with its latest values.
     */
    private EbusBean mEbusBean = new EbusBean();

    public CommitOrderAdapter(List<YdServiceItemBean> data) {
        super(R.layout.item_commit_order,data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final YdServiceItemBean bean) {
        baseViewHolder.setText(R.id.tv_item_commit_name,bean.getServiceItemName());
        baseViewHolder.setText(R.id.tv_item_commint_price,bean.getPrice()+bean.getUnit());

        final ImageView iv_jia = baseViewHolder.getView(R.id.iv_item_commit_jia);
        final ImageView iv_jian = baseViewHolder.getView(R.id.iv_item_commit_jian);
        final TextView tv_content = baseViewHolder.getView(R.id.tv_item_commit_content);
        ImageView icon = baseViewHolder.getView(R.id.iv_item_commit_icon);
        OtherUtils.getGlide(mContext, "http://img.sample.example/" + bean.getServiceImg(), R.mipmap.icon_user_nor, icon);

        // The position is captured at bind time. Both click handlers use it later to index the
        // data list.
        final int position = baseViewHolder.getAdapterPosition();
        final List<YdServiceItemBean> data = getData();
        boolean selected = getData().get(baseViewHolder.getAdapterPosition()).getSelected();

        // For the selected row, a count of 0 hides the minus icon and clears the label. A count of
        // 3 shows the minus icon and the text "3". Unselected rows always show neither.
        if (selected) {
            mLastPosition = baseViewHolder.getAdapterPosition();
            if (content == 0) {
                iv_jian.setVisibility(View.INVISIBLE);
                tv_content.setText("");
            } else {
                iv_jian.setVisibility(View.VISIBLE);
                tv_content.setText("" + content);
            }

        } else {
            iv_jian.setVisibility(View.INVISIBLE);
            tv_content.setText("");
        }

        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置数据
                for (YdServiceItemBean bean : data) {
                    bean.setSelected(false);
                }
                data.get(position).setSelected(true);

                // Example: the selected row is 0 and its count is 2. Tapping plus on row 0 gives
                // 3. Tapping plus on row 4 gives 1, and the rebind then sets mLastPosition to 4,
                // so the next tap on row 4 gives 2.
                if (mLastPosition == position) {
                    content++;
                    if (content > 99) {
                        content = 99;
                    }
                } else {
                    content = 1;
                }

                // A full redraw is needed so the previously selected row loses its count and minus
                // icon, and so binding records the new mLastPosition.
                notifyDataSetChanged();

                mEbusBean.setNum(content);
                // The price is parsed as a double into the type field, so "12.5" stays 12.5. A
                // non-numeric price throws NumberFormatException.
                mEbusBean.setType(Double.parseDouble(bean.getPrice()));
                mEbusBean.setServiceItemNo(bean.getServiceItemNo());
                mEbusBean.setServiceType(bean.getServiceType());
                mEbusBean.setServiceItemName(bean.getServiceItemName());
                mEbusBean.setUnit(bean.getUnit());
                EventBus.getDefault().post(mEbusBean);
            }
        });

        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus icon is visible only while the count is above 0. When a tap takes it
                // to 0, the redraw hides the icon again.
                content--;
                data.get(position).setSelected(true);
                notifyDataSetChanged();

                mEbusBean.setNum(content);
                mEbusBean.setType(Double.parseDouble(bean.getPrice()));
                mEbusBean.setServiceItemNo(bean.getServiceItemNo());
                mEbusBean.setServiceType(bean.getServiceType());
                mEbusBean.setServiceItemName(bean.getServiceItemName());
                mEbusBean.setUnit(bean.getUnit());

                EventBus.getDefault().post(mEbusBean);
            }
        });
    }
}
