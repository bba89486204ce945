/*
 * Binds nearby-user records to RecyclerView rows in one of two layouts, a list row or a grid cell,
 * chosen by the isList flag each time convert runs. Both layouts show the photo, nickname, age,
 * distance, a reputation badge at 60 or more, sex colours and a verified badge. The list row adds
 * up to three service names, and the grid cell adds one service image. Tapping a row writes that
 * row's userNo into one shared Bundle and opens SendOrderActivity with it.
 */
package com.lorvabex.yuedian.adapter.nearby;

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
 * 描述: 首页附近页面适配器
 */

public class NearbyAdapter extends BaseQuickAdapter<ShopFjUserBean.DataBean, BaseViewHolder> {

    /**
     * Chooses which branch convert binds. It is false by default, so rows use the grid ids until
     * setListType(true) is called, and the layout passed to the constructor must contain the ids
     * of the chosen branch.
     */
    private boolean isList;
    /**
     * Because it is declared here, it hides the base adapter's own context field inside this
     * class, so every image load and activity start uses the context passed to the constructor.
     */
    private Context mContext;
    /**
     * One Bundle is reused by every click listener; each tap overwrites its userNo key before
     * starting the activity.
     */
    private final Bundle mBundle;

    public NearbyAdapter(int layoutResId, List<ShopFjUserBean.DataBean> data,Context context) {
        super(layoutResId, data);
        mContext = context;
        mBundle = new Bundle();
    }

    /**
     * The flag is read only inside convert, so rows already bound keep their layout until they are
     * bound again.
     */
    public void setListType(boolean isList) {
        this.isList = isList;
    }

    /**
     * Looks up the views for the branch picked by isList and fills them from dataBean; it runs
     * once per bound row, with holders reused between items.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ShopFjUserBean.DataBean dataBean) {
        if (isList) {
            TextView name = baseViewHolder.getView(R.id.tv_item_nearbyList_name);
            CircleImageView civ_headImg = baseViewHolder.getView(R.id.civ_item_nearbyList_headImg);
            LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_item_nearbyList_sexBg);
            ImageView iv_sex = baseViewHolder.getView(R.id.iv_item_nearbyList_sex);
            ImageView iv_rz = baseViewHolder.getView(R.id.iv_item_nearbyList_rz);
            ImageView iv_xy = baseViewHolder.getView(R.id.iv_item_nearbyList_xy);
            TextView tv_age = baseViewHolder.getView(R.id.tv_item_nearbyList_age);
            TextView tv_jl = baseViewHolder.getView(R.id.tv_item_nearbyList_jl);
            LinearLayout ll_service1 = baseViewHolder.getView(R.id.ll_item_nearbyList_service1);
            LinearLayout ll_service2 = baseViewHolder.getView(R.id.ll_item_nearbyList_service2);
            LinearLayout ll_service3 = baseViewHolder.getView(R.id.ll_item_nearbyList_service3);
            TextView tv_service1 = baseViewHolder.getView(R.id.tv_item_nearbyList_service1);
            TextView tv_service2 = baseViewHolder.getView(R.id.tv_item_nearbyList_service2);
            TextView tv_service3 = baseViewHolder.getView(R.id.tv_item_nearbyList_service3);
            /**
             * 设置默认图片
             */
            OtherUtils.getGlide(mContext, "http://img.example/" + dataBean.getDefaultImg(),R.mipmap.icon_user_nor, civ_headImg);
            tv_age.setText(dataBean.getAge() + "岁");
            /**
             * 距离
             */
            double juli = Double.parseDouble(dataBean.getJuli()) * 1000;
            int jL = (int) juli;
            if (jL >= 1000) {
                tv_jl.setText(jL / 1000 + "km");
            } else {
                tv_jl.setText(jL + "m");
            }
            /**
             * 信恋值
             */
            String reputation = dataBean.getReputation();
            // TextUtils.isEmpty treats null and "" alike and hides the badge; otherwise the value
            // must parse as an int, so "75" shows the badge and "59" hides it.
            if (!TextUtils.isEmpty(reputation)) {
                int repu = Integer.parseInt(reputation);
                if (repu >= 60) {
                    iv_xy.setVisibility(View.VISIBLE);
                }else {
                    iv_xy.setVisibility(View.GONE);
                }
            } else {
                iv_xy.setVisibility(View.GONE);
            }
            /**
             * 性别
             */
            String sex = dataBean.getSex();
            // Only the exact strings 男 and 女 set the background colour and icon; any other value
            // leaves the views as they already are.
            if ("男".equals(sex)){
                ll_sexBg.setBackgroundResource(R.color.text_blue);
                iv_sex.setImageResource(R.mipmap.man_img);
            }else if ("女".equals(sex)){
                ll_sexBg.setBackgroundResource(R.color.woman);
                iv_sex.setImageResource(R.mipmap.woman_img);
            }
            /**
             * 认证标志
             */
            String rzFlag = dataBean.getAuthenticationFlag();
            // The verified badge shows only for the exact status 审核通过; null or any other status
            // hides it.
            if ("审核通过".equals(rzFlag)){
                iv_rz.setVisibility(View.VISIBLE);
            }else {
                iv_rz.setVisibility(View.GONE);
            }
            /**
             * 服务项目
             */
            List<UserServiceItemBean> serviceItem = dataBean.getServiceItem();
            // Up to three service names are shown, taken by position. A recycled row's slots are
            // hidden first, so a null entry leaves its slot hidden, and items after the third are
            // ignored.
            ll_service1.setVisibility(View.GONE);
            ll_service2.setVisibility(View.GONE);
            ll_service3.setVisibility(View.GONE);
            if (serviceItem!=null && serviceItem.size()>0){
                UserServiceItemBean userServiceItemBean = serviceItem.get(0);
                if (userServiceItemBean!=null){
                    ll_service1.setVisibility(View.VISIBLE);
                    tv_service1.setText(userServiceItemBean.getServiceItemName());
                }
                if (serviceItem.size()>1){
                    UserServiceItemBean userServiceItemBean1 = serviceItem.get(1);
                    if (userServiceItemBean1!=null){
                        ll_service2.setVisibility(View.VISIBLE);
                        tv_service2.setText(userServiceItemBean1.getServiceItemName());
                    }
                }
                if (serviceItem.size()>2){
                    UserServiceItemBean userServiceItemBean2 = serviceItem.get(2);
                    if (userServiceItemBean2!=null){
                        ll_service3.setVisibility(View.VISIBLE);
                        tv_service3.setText(userServiceItemBean2.getServiceItemName());
                    }
                }
            }
            name.setText(dataBean.getNickName());
            /**
             * 跳转发单页面
             */
            baseViewHolder.getView(R.id.rl_nearby_list_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBundle.putString("userNo",getData().get(baseViewHolder.getAdapterPosition()).getUserNo());
                    // The shared Bundle is handed over, so the started activity receives the
                    // userNo written just before this call.
                    BaseUtils.readyGo(mContext, SendOrderActivity.class,mBundle);
                }
            });
        } else {
            TextView name = baseViewHolder.getView(R.id.tv_nearby_itme_name);
            LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_nearby_item_sexBg);
            ImageView iv_sex = baseViewHolder.getView(R.id.iv_nearby_item_sex);
            ImageView iv_rz = baseViewHolder.getView(R.id.tv_nearby_item_rz);
            ImageView iv_xy = baseViewHolder.getView(R.id.tv_nearby_item_xy);
            TextView tv_jl = baseViewHolder.getView(R.id.tv_nearby_item_jl);
            TextView tv_age = baseViewHolder.getView(R.id.iv_nearby_item_age);
            OvalImageView oiv_pho = baseViewHolder.getView(R.id.oiv_item_nearby_pho);
            CircleImageView civ_service = baseViewHolder.getView(R.id.civ_item_nearby_service);
            /**
             * 设置默认图片
             */
            OtherUtils.getGlide(mContext, "http://img.example/"+dataBean.getDefaultImg(),R.mipmap.icon_user_nor,oiv_pho);
            List<UserServiceItemBean> serviceItem = dataBean.getServiceItem();
            // Grid cells show only the first service's type image; INVISIBLE, unlike GONE, keeps
            // the image's space, so cells with and without services line up.
            if (serviceItem!=null&&serviceItem.size()!=0){
                civ_service.setVisibility(View.VISIBLE);
                OtherUtils.getGlide(mContext,"http://img.example/"+serviceItem.get(0).getServiceTypeImg(),R.mipmap.icon_user_nor,civ_service);
            }else {
                civ_service.setVisibility(View.INVISIBLE);
            }

            name.setText(dataBean.getNickName());
            tv_age.setText(dataBean.getAge()+"岁");
            // Uses the same truncating kilometre-to-metre display as the list branch.
            double juli = Double.parseDouble(dataBean.getJuli()) * 1000;
            int jL = (int) juli;
            if (jL >= 1000){
                tv_jl.setText(jL / 1000 + "km");
            }else {
                tv_jl.setText(jL + "m");
            }
            /**
             * 信恋称号
             */
            String reputation = dataBean.getReputation();
            if (!TextUtils.isEmpty(reputation)) {
                int repu = Integer.parseInt(reputation);
                if (repu >= 60){
                    iv_xy.setVisibility(View.VISIBLE);
                }else {
                    iv_xy.setVisibility(View.GONE);
                }
            } else {
                iv_xy.setVisibility(View.GONE);
            }
            /**
             * 性别
             */
            String sex = dataBean.getSex();
            if ("男".equals(sex)){
                ll_sexBg.setBackgroundResource(R.color.text_blue);
                iv_sex.setImageResource(R.mipmap.man_img);
            }else if ("女".equals(sex)){
                ll_sexBg.setBackgroundResource(R.color.woman);
                iv_sex.setImageResource(R.mipmap.woman_img);
            }
            /**
             * 是否认证
             */
            String rzFlag = dataBean.getAuthenticationFlag();
            if ("审核通过".equals(rzFlag)){
                iv_rz.setVisibility(View.VISIBLE);
            }else {
                iv_rz.setVisibility(View.GONE);
            }
            /**
             * 跳转发单页面
             */
            baseViewHolder.getView(R.id.ll_nearby_grid_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBundle.putString("userNo",getData().get(baseViewHolder.getAdapterPosition()).getUserNo());
                    BaseUtils.readyGo(mContext, SendOrderActivity.class,mBundle);
                }
            });
        }
    }
}
