/*
 * Binds each reward applicant in a RecyclerView list to an item_sq2 row showing avatar, nickname,
 * age, sex badge, credit icon and verification icon. The row's accept button hands the applicant's
 * user number to the ApplyForRewardPresenter given to the constructor, which carries out the
 * acceptance.
 */
package com.lorvabex.yuedian.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.RewardSQlistBean;
import com.lorvabex.yuedian.mvp.presenter.ApplyForRewardPresenter;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;

public class ApplyForListAdapter extends BaseQuickAdapter<RewardSQlistBean.DataBean,BaseViewHolder> {


    /**
     * Presenter that receives accept clicks; it must be non-null before any accept button is
     * tapped, or the click throws.
     */
    private  ApplyForRewardPresenter mPresenter;

    public ApplyForListAdapter(List<RewardSQlistBean.DataBean> data,ApplyForRewardPresenter presenter) {
        super(R.layout.item_sq2, data);
        this.mPresenter = presenter;//注入方式

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RewardSQlistBean.DataBean dataBean) {
        CircleImageView head = baseViewHolder.getView(R.id.civ_item_sq);
        // The avatar URL is the stored image path appended to a fixed media host prefix;
        // icon_user_nor is the fallback image.
        OtherUtils.getGlide(mContext, "http://media.example/"+dataBean.getDefaultImg(), R.mipmap.icon_user_nor, head);

        baseViewHolder.setText(R.id.civ_item_sq_name,dataBean.getNickName());

        ImageView iv_sex = baseViewHolder.getView(R.id.iv_check_sex);//性别

        baseViewHolder.setText(R.id.tv_check_age,dataBean.getAge()+"");//年龄

         ImageView iv_rz = baseViewHolder.getView(R.id.iv_check_rz);//认证标志

        LinearLayout ll_sexBg = baseViewHolder.getView(R.id.ll_check_sex_bg);//性别背景

        ImageView tv_xy = baseViewHolder.getView(R.id.iv_check_xy);//信用

        // A reputation of 60 or more shows the credit icon; for example 59 hides it and 60 shows
        // it.
        if (dataBean.getReputation()>=60){
            tv_xy.setVisibility(View.VISIBLE);
        }else{
            tv_xy.setVisibility(View.GONE);
        }


        // Only the exact values "男" and "女" restyle the badge; any other value, including null,
        // leaves the background and icon as they were.
        String sex = dataBean.getSex();
        if ("男".equals(sex)){
            ll_sexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            iv_sex.setImageResource(R.mipmap.man_img);
        }else if ("女".equals(sex)){
            ll_sexBg.setBackgroundResource(R.drawable.shape_age_bg);
            iv_sex.setImageResource(R.mipmap.woman_img);
        }



        String rzFlag = dataBean.getAuthenticationFlag();
        if ("审核通过".equals(rzFlag)){
            iv_rz.setVisibility(View.VISIBLE);
        }else{
            iv_rz.setVisibility(View.GONE);
        }




        // The listener captures this row's bean, so a tap accepts the applicant bound at that
        // time.
        baseViewHolder.getView(R.id.tv_item_sq_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.acceptReward(dataBean.getXs_UserNo());

            }
        });

    }

}
