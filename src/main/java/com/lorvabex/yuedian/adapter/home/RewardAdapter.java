/*
 * Binds each OrderContentBean to a reward_list_item row showing avatar, nickname, age, service
 * name, start time, address and total money. A distance label and the row's badges and colours are
 * derived from the bean's string fields. Reputation, authentication flag and sex decide which
 * icons show and which backgrounds the row and its button take. The button opens
 * CheckRewardActivity with the bean captured at bind time, so each row's click always refers to
 * the bean it was last bound with.
 */
package com.lorvabex.yuedian.adapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.home.CheckRewardActivity;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class RewardAdapter extends BaseQuickAdapter<OrderContentBean, BaseViewHolder> {

    public RewardAdapter(List<OrderContentBean> data) {
        super(R.layout.reward_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderContentBean rewardBean) {
        CircleImageView head= baseViewHolder.getView(R.id.iv_item_order_icon);
        // The avatar URL is the media host prefix followed by the bean's default image path, with
        // icon_user_nor passed as the fallback image.
        OtherUtils.getGlide(mContext, "http://media.example/"+rewardBean.getS_DefaultImg(), R.mipmap.icon_user_nor, head);
        final Button ck = baseViewHolder.getView(R.id.tv_item_order_ck);
        LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_item_order_sexBg);
        ImageView iv_sex = baseViewHolder.getView(R.id.iv_item_order_sex);
        TextView tv_age = baseViewHolder.getView(R.id.tv_item_order_age);
        ImageView iv_rz = baseViewHolder.getView(R.id.iv_item_order_rz);
        ImageView iv_xy = baseViewHolder.getView(R.id.iv_item_order_xy);
        TextView tv_project = baseViewHolder.getView(R.id.tv_item_order_project);
        TextView tv_date = baseViewHolder.getView(R.id.tv_item_order_date);
        TextView tv_site = baseViewHolder.getView(R.id.tv_item_order_site);
        TextView tv_jl = baseViewHolder.getView(R.id.tv_item_order_jl);
        TextView tv_price = baseViewHolder.getView(R.id.tv_item_order_price);
        baseViewHolder.setText(R.id.iv_item_order_name, rewardBean.getS_NickName());
        tv_age.setText(rewardBean.getS_Age() + "岁");
        tv_project.setText(rewardBean.getServiceItemName());
        tv_date.setText(rewardBean.getStartTime());
        // Every space in the address is removed, including those in the middle, not just leading
        // and trailing ones.
        tv_site.setText(rewardBean.getAddress2().replace(" ", ""));
        tv_price.setText(rewardBean.getTotalMoney());
        String s = rewardBean.getJuli();
        // An empty distance is treated as zero so parsing does not throw; any other value must
        // still parse as a double.
        if ("".equals(s)) {
            s="0.00";
        }
        // The distance arrives in kilometres and is turned into whole metres by truncation. For
        // example, "1.75" gives 1750, shown as "1km" because integer division drops the remainder,
        // while "0.356" gives 356, shown as "356m".
        double dJl = Double.parseDouble(s) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            tv_jl.setText((iJL / 1000) + "km");
        } else {
            tv_jl.setText(iJL + "m");
        }

        final String sReputation = rewardBean.getS_Reputation();
        // An empty reputation hides iv_xy. Otherwise it must parse as an integer, and 60 or more
        // shows it.
        if (!TextUtils.isEmpty(sReputation)) {
            int reputation = Integer.parseInt(sReputation);
            if (reputation >= 60) {
                iv_xy.setVisibility(View.VISIBLE);
            } else {
                iv_xy.setVisibility(View.GONE);
            }

        } else {
            iv_xy.setVisibility(View.GONE);
        }
        String sex = rewardBean.getS_Sex();
        // Only the two exact literals "男" and "女" set the backgrounds and sex icon; this method
        // sets nothing for any other value.
        if ("男".equals(sex)) {
            ll_sexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            iv_sex.setImageResource(R.mipmap.man_img);
            ck.setBackgroundResource(R.mipmap.look_bg_img);
        } else if ("女".equals(sex)) {
            ll_sexBg.setBackgroundResource(R.drawable.shape_age_bg);
            iv_sex.setImageResource(R.mipmap.woman_img);
            ck.setBackgroundResource(R.mipmap.age_bg);
        }
        final String rzFlag = rewardBean.getS_AuthenticationFlag();
        // The certification icon shows only for the exact "审核通过" string; any other value, null
        // included, hides it.
        if ("审核通过".equals(rzFlag)) {
            iv_rz.setVisibility(View.VISIBLE);
        } else {
            iv_rz.setVisibility(View.GONE);
        }
        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The receiving screen gets the "悬赏" flag and the whole bean as a Serializable, so
                // OrderContentBean must stay serializable. The value 1020 is passed along as the
                // request code.
                bundle.putString("flag", "悬赏");
                bundle.putSerializable("rewardBean", rewardBean);
                BaseUtils.readyGoForResult(mContext, CheckRewardActivity.class, 1020, bundle);
            }
        });
    }
}
