/*
 * Binds activity posts to home_itme rows with the host's avatar, name, age, sex badge, credit and
 * verification icons, start time, activity type, address and service image. The check button opens
 * CheckActivity for a result with that row's activity bean, so the caller can react when it
 * returns. Men and women get their own badge and button backgrounds.
 */
package com.lorvabex.yuedian.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.home.CheckActivity;
import com.lorvabex.yuedian.bean.ActivityBean;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<ActivityBean.DataBean, BaseViewHolder> {

    /**
     * This field, set by the constructor, is the context used for image loading and for starting
     * CheckActivity.
     */
    private Context mContext;



    public HomeAdapter(List<ActivityBean.DataBean> data, Context context) {
        super(R.layout.home_itme, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ActivityBean.DataBean homeBean) {
        TextView name = baseViewHolder.getView(R.id.item_home_name);
        TextView age = baseViewHolder.getView(R.id.item_home_age);
        TextView StartTime = baseViewHolder.getView(R.id.item_home_StartTime);
        TextView ServiceItemName = baseViewHolder.getView(R.id.item_home_ServiceItemName);//活动类型
        TextView ActivityAddress = baseViewHolder.getView(R.id.item_home_ActivityAddress);//活动地址
        ImageView sexIcon = baseViewHolder. getView(R.id.item_home_sexIcon);
        ImageView rz = baseViewHolder.getView(R.id.item_home_rz);
        ImageView xy = baseViewHolder.getView(R.id.item_home_xy);
        ImageView ServiceImg = baseViewHolder.getView(R.id.iv_item_home_serviceImg);
        LinearLayout sexBg = baseViewHolder.getView(R.id.item_home_sexBg);
        Button btCk = baseViewHolder.getView(R.id.bt_home_item_check);

        try {
            // The start time comes with a "T" between date and time; swapping it for a space lets
            // it parse with "yyyy-MM-dd HH:mm:ss". It then goes to epoch milliseconds and is
            // formatted with style 10.
            String newDate = CommonUtils.replaceString(homeBean.getStartTime(),"T"," ");

            Date date = CommonUtils.stringToDate(newDate, "yyyy-MM-dd HH:mm:ss");

            long lDate = CommonUtils.dateToLong(date);

            StartTime.setText(CommonUtils.dateFormatConversion(lDate,10));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ServiceItemName.setText(homeBean.getServiceItemName());
        ActivityAddress.setText(homeBean.getActivityAddress());

        String sex = homeBean.getSex();
        String rzFlag = homeBean.getAuthenticationFlag();

        int reputation = homeBean.getReputation();
        // A reputation of 60 or more shows the credit icon; for example 59 hides it and 60 shows
        // it.
        if (reputation>=60){
            xy.setVisibility(View.VISIBLE);
        }else{
            xy.setVisibility(View.GONE);
        }


        // Only the exact status "审核通过" shows the verification badge.
        if ("审核通过".equals(rzFlag)){
            rz.setVisibility(View.VISIBLE);
        }else{
            rz.setVisibility(View.GONE);
        }


        // Sex values other than "男" and "女" leave the icon, badge background and button background
        // unchanged.
        if ("男".equals(sex)){
            sexIcon.setImageResource(R.mipmap.man_img);
            sexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            btCk.setBackgroundResource(R.mipmap.look_bg_img);
        }else if ("女".equals(sex)){

            sexIcon.setImageResource(R.mipmap.woman_img);
            sexBg.setBackgroundResource(R.drawable.shape_age_bg);

            btCk.setBackgroundResource(R.mipmap.age_bg);

        }



        CircleImageView iv_head = baseViewHolder.getView(R.id.item_home_icon);
        OtherUtils.getGlide(mContext, "http://media.example/" + homeBean.getDefaultImg(), R.mipmap.icon_user_nor, iv_head);
        // The service image uses the same media host prefix as the avatar and falls back to the
        // bird image.
        OtherUtils.getGlide(mContext, "http://media.example/" + homeBean.getServiceImg(), R.mipmap.bird, ServiceImg);

        name.setText(homeBean.getNickName());
        age.setText(homeBean.getAge() + "岁");

        baseViewHolder.setText(R.id.item_home_content, "一起去" + homeBean.getServiceItemName());


        // The adapter position is read once at bind time and used later by the click listener to
        // find the row's data.
        final int position = baseViewHolder.getAdapterPosition();
        baseViewHolder.getView(R.id.bt_home_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The bean is passed as a Serializable under "itemData", with the "活动" flag, and
                // CheckActivity opens for a result with request code 1020.
                bundle.putSerializable("itemData",getData().get(position));
                bundle.putString("flag","活动");
                BaseUtils.readyGoForResult(mContext, CheckActivity.class, 1020,bundle);
            }
        });

    }
}
