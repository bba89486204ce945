/*
 * Binds a shop's users with avatar, the type icon of their first service, distance, age, gender
 * badge, verification and reputation icons, and nickname. Tapping a row opens the order-sending
 * screen, passing that user's number in a Bundle the adapter reuses across clicks.
 */
package com.lorvabex.yuedian.adapter.serach;

import android.content.Context;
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
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.bean.ShopFjUserBean;
import com.lorvabex.yuedian.bean.UserServiceItemBean;
import com.lorvabex.yuedian.widget.CircleImageView;
import com.lorvabex.yuedian.widget.OvalImageView;

import java.util.List;

/**
 * description：店铺详情的adapter
 */

public class ShopInfoAdapter extends BaseQuickAdapter<ShopFjUserBean.DataBean,BaseViewHolder> {
    /**
     * Reused for every click. Only "userNo" is written to it here.
     */
    private final Bundle mBundle;
    private Context mContext;

    public ShopInfoAdapter(List<ShopFjUserBean.DataBean> data,Context context) {
        super(R.layout.item_shop_info, data);
        this.mContext = context;
        mBundle = new Bundle();
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ShopFjUserBean.DataBean bean) {
        OvalImageView userImg = baseViewHolder.getView(R.id.oiv_item_shop);
        CircleImageView serveType = baseViewHolder.getView(R.id.civ_item_shop_serveType);
        TextView tv_jl = baseViewHolder.getView(R.id.tv_item_shop_jl);
        TextView tv_age = baseViewHolder.getView(R.id.tv_item_shop_age);
        ImageView iv_sex = baseViewHolder.getView(R.id.iv_item_shop_sex);
        ImageView iv_rz = baseViewHolder.getView(R.id.iv_item_shop_rz);
        ImageView tv_xy = baseViewHolder.getView(R.id.iv_item_shop_xy);
        LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_item_shop_sexBg);

        tv_age.setText(bean.getAge() + "岁");

        OtherUtils.getGlide(mContext, "http://img.sample.example/" + bean.getDefaultImg(), R.mipmap.icon_user_nor,userImg);
        List<UserServiceItemBean> serviceItem = bean.getServiceItem();
        // Only the first service item's type image is loaded. With no items, the service icon
        // keeps whatever it was showing before.
        if(serviceItem!=null&&serviceItem.size()>0){
            OtherUtils.getGlide(mContext,"http://img.sample.example/"+serviceItem.get(0).getServiceTypeImg(), R.mipmap.icon_user_nor,serveType);
        }
        // Unlike the other adapters, the distance is not multiplied by 1000 before truncating.
        // "1500" shows "1km", "800" shows "800m", and "0.8" shows "0m".
        double dJl =  Double.parseDouble(bean.getJuli());
        int iJL = (int) dJl;
        if (iJL>=1000){
            tv_jl.setText(iJL/1000 + "km");
        }else {
            tv_jl.setText(iJL+"m");
        }

        String sReputation = bean.getReputation();
        // An empty reputation leaves the icon's visibility as it was. A non-integer value throws
        // NumberFormatException, and the icon is shown only at 60 or above.
        if (!TextUtils.isEmpty(sReputation)) {
            int reputation = Integer.parseInt(sReputation);
            if(reputation>=60){
                tv_xy.setVisibility(View.VISIBLE);
            }else {
                tv_xy.setVisibility(View.GONE);
            }
        }
        String sex = bean.getSex();

        // Only the exact male and female strings change the badge. Any other value sets neither
        // background nor icon.
        if("男".equals(sex)){//男
            ll_sexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            iv_sex.setImageResource(R.mipmap.man_img);
        }else if("女".equals(sex)){//女
            ll_sexBg.setBackgroundResource(R.drawable.shape_age_bg);
            iv_sex.setImageResource(R.mipmap.woman_img);
        }
        String rzFlag = bean.getAuthenticationFlag();
        // The verification icon is shown only for that exact status string and is hidden
        // otherwise.
        if ("审核通过".equals(rzFlag)) {
            iv_rz.setVisibility(View.VISIBLE);
        } else {
            iv_rz.setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.tv_itme_shop_userName,bean.getNickName());

        baseViewHolder.getView(R.id.ll_shop_info_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到下单页面
                mBundle.putString("userNo",getData().get(baseViewHolder.getAdapterPosition()).getUserNo());
                BaseUtils.readyGo(mContext,SendOrderActivity.class,mBundle);
            }
        });
    }
}
