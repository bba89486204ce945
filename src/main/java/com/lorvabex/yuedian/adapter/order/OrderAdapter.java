/*
 * Binds order rows showing the other party's nickname, avatar, age, gender badge, verification and
 * reputation icons, the service name, start time, address, amount, state and distance. Tapping a
 * row opens either the order detail screen or the reward screen, passing the order through one
 * Bundle that the adapter keeps. The delete label asks for confirmation before handing the order
 * number to the presenter.
 */
package com.lorvabex.yuedian.adapter.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.home.CheckRewardActivity;
import com.lorvabex.yuedian.activity.order.OrderInfoActivity;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderContentBean,BaseViewHolder>{
    /**
     * One Bundle is reused for every row click. Keys put there by an earlier click stay in it
     * alongside the new ones.
     */
    private final Bundle mBundle;
    private  OrderPresenter mOrderPresenter;
    /**
     * List type given at construction. It is forwarded to the opened screen under "SRType".
     */
    private int mType;

    public OrderAdapter(List<OrderContentBean> data, int type, OrderPresenter orderPresenter){
        super(R.layout.money_list_item, data);
        mType = type;
        mBundle = new Bundle();
        mOrderPresenter = orderPresenter;
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final OrderContentBean bean) {
        final TextView delete = baseViewHolder.getView(R.id.tv_item_order_delete);
        CircleImageView civ_icon = baseViewHolder.getView(R.id.iv_item_order_icon);
        LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_item_order_sexBg);//性别的背景
        ImageView iv_sex = baseViewHolder.getView(R.id.iv_item_order_sex);
        TextView tv_age = baseViewHolder.getView(R.id.tv_item_order_age);
        ImageView iv_rz = baseViewHolder.getView(R.id.iv_item_order_rz);
        ImageView iv_xy = baseViewHolder.getView(R.id.iv_item_order_xy);
        TextView tv_project = baseViewHolder.getView(R.id.tv_item_order_project);
        TextView tv_date = baseViewHolder.getView(R.id.tv_item_order_date);
        TextView tv_site = baseViewHolder.getView(R.id.tv_item_order_site);
        TextView tv_jl = baseViewHolder.getView(R.id.tv_item_order_jl);
        TextView tv_price = baseViewHolder.getView(R.id.tv_item_order_price);
        TextView tv_state = baseViewHolder.getView(R.id.tv_item_order_state);

        baseViewHolder.setText(R.id.iv_item_order_name,bean.getS_NickName());
        OtherUtils.getGlide(mContext,"http://img.sample.example/" + bean.getS_DefaultImg(), R.mipmap.icon_user_nor,civ_icon);
        tv_age.setText(bean.getS_Age() + "岁");
        tv_project.setText(bean.getServiceItemName());
        tv_date.setText(bean.getStartTime());
        tv_site.setText(bean.getAddress2());
        tv_price.setText(bean.getTrueMoney());
        tv_state.setText(bean.getStateSend());

        // An empty distance is treated as zero. The value is multiplied by 1000 and truncated,
        // then shown in whole km at or above 1000. Example: "1.75" becomes 1750 and shows "1km",
        // while "0.25" becomes 250 and shows "250m".
        String juli = bean.getJuli();
        if ("".equals(juli)) {
            juli = "0.00";
        }
        double dJl =  Double.parseDouble(juli) * 1000;
        int iJL = (int) dJl;
        if (iJL>=1000){
            tv_jl.setText(iJL/1000 + "km");
        }else {
            tv_jl.setText(iJL+"m");
        }
        String sReputation = bean.getS_Reputation();
        // A reputation of 60 or more shows the icon. An empty value hides it.
        if (!TextUtils.isEmpty(sReputation)) {
            // A value that is not a whole number makes Integer.parseInt throw
            // NumberFormatException.
            int reputation = Integer.parseInt(sReputation);
            if(reputation>=60){
                iv_xy.setVisibility(View.VISIBLE);
            }else {
                iv_xy.setVisibility(View.GONE);
            }
        } else {
            iv_xy.setVisibility(View.GONE);
        }
        String sex = bean.getS_Sex();

        // Only the exact strings for male and female change the badge background and icon. Any
        // other value sets neither.
        if("男".equals(sex)){//男
            ll_sexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            iv_sex.setImageResource(R.mipmap.man_img);
        }else if("女".equals(sex)){//女
            ll_sexBg.setBackgroundResource(R.drawable.shape_age_bg);
            iv_sex.setImageResource(R.mipmap.woman_img);
        }
        String rzFlag = bean.getS_AuthenticationFlag();
        // The verification icon is shown only for that exact status string and is hidden
        // otherwise.
        if ("审核通过".equals(rzFlag)) {
            iv_rz.setVisibility(View.VISIBLE);
        } else {
            iv_rz.setVisibility(View.GONE);
        }

        baseViewHolder.getView(R.id.rl_order_info_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order is looked up by the row's position at click time rather than
                        // by the bean captured at bind time.
                        OrderContentBean dataBean = getData().get(baseViewHolder.getAdapterPosition());
                        mBundle.putInt("SRType",mType);
                        // The order number is always sent as an empty string. The order itself
                        // travels in the serializable entry.
                        mBundle.putString("orderNo","");
                        String order_type = dataBean.getOrder_type();
                        // Ordinary orders, and rewards that have a taker (已接单 and every state
                        // after it), open the order detail under "bean". Rewards still waiting for
                        // a taker open the reward screen under "rewardBean".
                        if ("普通".equals(order_type)) {
                            mBundle.putSerializable("bean",dataBean);
                            BaseUtils.readyGo(mContext,OrderInfoActivity.class,mBundle);
                        } else if (!TextUtils.isEmpty(dataBean.getOrderReceiveUserNo())) {
                            mBundle.putSerializable("bean",dataBean);
                            BaseUtils.readyGo(mContext,OrderInfoActivity.class,mBundle);
                        } else{
                            mBundle.putSerializable("rewardBean", dataBean);
                            BaseUtils.readyGo(mContext, CheckRewardActivity.class, mBundle);
                        }

                    }
                });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the dialog. Deletion runs only from the right
                // button.
                CommonUtils.setDialog(mContext, "提示", "是否删除?", "", "取消", "确定", new CommonUtils.DialogListener() {
                    @Override
                    public void DialogLeft() {
                    }

                    @Override
                    public void DialogRight() {
                        // This uses the bean captured when the row was bound, unlike the row
                        // click, which looks the order up at click time.
                        mOrderPresenter.deleteOreder(bean.getOrderNo());
                    }
                });
            }
        });
    }

}
