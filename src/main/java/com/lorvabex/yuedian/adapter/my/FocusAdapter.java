/*
 * Binds each user record to a grid row: nickname, photo, first service icon, age, distance, a
 * reputation badge, a verification badge and a sex-dependent background. Images are loaded through
 * OtherUtils.getGlide from the image host prefix plus the bean's file name. Tapping a row opens
 * SendOrderActivity with that user's "userNo" in a Bundle shared by every row.
 */
package com.lorvabex.yuedian.adapter.my;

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

public class FocusAdapter extends BaseQuickAdapter<ShopFjUserBean.DataBean, BaseViewHolder> {

    /**
     * One Bundle serves every row's click handler; each click overwrites "userNo" before
     * launching, so the extras always hold the most recently tapped user.
     */
    private final Bundle mBundle = new Bundle();

    public FocusAdapter(List<ShopFjUserBean.DataBean> data) {
        super(R.layout.nearby_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopFjUserBean.DataBean bean) {
        TextView name = baseViewHolder.getView(R.id.tv_nearby_itme_name);
        LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_nearby_item_sexBg);
        ImageView iv_sex = baseViewHolder.getView(R.id.iv_nearby_item_sex);
        ImageView iv_rz = baseViewHolder.getView(R.id.tv_nearby_item_rz);
        ImageView iv_xy = baseViewHolder.getView(R.id.tv_nearby_item_xy);
        TextView tv_jl = baseViewHolder.getView(R.id.tv_nearby_item_jl);
        TextView tv_age = baseViewHolder.getView(R.id.iv_nearby_item_age);
        OvalImageView oiv_pho = baseViewHolder.getView(R.id.oiv_item_nearby_pho);
        CircleImageView civ_service = baseViewHolder.getView(R.id.civ_item_nearby_service);

        name.setText(bean.getNickName());
        // icon_user_nor is passed as the fallback resource for the photo.
        OtherUtils.getGlide(mContext, "http://img.server.example/" + bean.getDefaultImg(), R.mipmap.icon_user_nor, oiv_pho);

        List<UserServiceItemBean> serviceItem = bean.getServiceItem();
        // Only the first service item supplies an icon; with a null or empty list nothing is
        // loaded into civ_service.
        if (serviceItem != null && serviceItem.size() > 0) {
            OtherUtils.getGlide(mContext, "http://img.server.example/" + serviceItem.get(0).getServiceTypeImg(), R.mipmap.icon_user_nor, civ_service);
        }
        name.setText(bean.getNickName());
        tv_age.setText(bean.getAge() + "岁");
        // The distance is parsed as kilometres and truncated to whole metres. For example "1.2345"
        // gives 1234 m and shows "1km" because of integer division, while "0.5" gives 500 and
        // shows "500m". A non-numeric value throws NumberFormatException and a null one throws
        // NullPointerException.
        double dJl = Double.parseDouble(bean.getJuli()) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            tv_jl.setText((iJL / 1000) + "km");
        } else {
            tv_jl.setText(iJL + "m");
        }

        String sReputation = bean.getReputation();
        // The badge shows at 60 or more. An empty value hides it, and a non-integer throws
        // NumberFormatException.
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

        String sex = bean.getSex();
        //  头像的背景(性别不同,背景不同,图片不同)
        if ("男".equals(sex)) {
            ll_sexBg.setBackgroundResource(R.color.text_blue);
            iv_sex.setImageResource(R.mipmap.man_img);
        } else if ("女".equals(sex)) {
            ll_sexBg.setBackgroundResource(R.color.woman);
            iv_sex.setImageResource(R.mipmap.woman_img);
        }
        //  认证通过
        String rzFlag = bean.getAuthenticationFlag();
        // The verification badge appears only for this exact status string; any other status hides
        // it.
        if ("审核通过".equals(rzFlag)) {
            iv_rz.setVisibility(View.VISIBLE);
        } else {
            iv_rz.setVisibility(View.GONE);

        }

        baseViewHolder.getView(R.id.ll_nearby_grid_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到派单页面
                mBundle.putString("userNo", getData().get(baseViewHolder.getAdapterPosition()).getUserNo());
                BaseUtils.readyGo(mContext, SendOrderActivity.class, mBundle);
            }
        });
    }
}
