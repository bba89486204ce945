/*
 * Binds friend-circle posts to adapter_circle_item rows, each shown through an ImageViewHolder.
 * Each bind fills the author header, post text, relative time, like and comment lists, and a grid
 * of images. Likes, comments and deletes go to the CirclePresenter set through setCirclePresenter,
 * and clicks do nothing until it is set. The current user's number comes from SharedPreferences
 * and decides whether the delete button shows and which comments open the edit dialog.
 */
package com.lorvabex.yuedian.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.DateUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.Utils.YXHttpRequestsUtils;
import com.lorvabex.yuedian.activity.ImagePagerActivity;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.adapter.BaseRecycleViewAdapter;
import com.lorvabex.yuedian.adapter.viewholder.CircleViewHolder;
import com.lorvabex.yuedian.adapter.viewholder.ImageViewHolder;
import com.lorvabex.yuedian.bean.CircleBean;
import com.lorvabex.yuedian.bean.CommentConfig;
import com.lorvabex.yuedian.mvp.presenter.CirclePresenter;
import com.lorvabex.yuedian.widget.CommentDialog;
import com.lorvabex.yuedian.widget.CommentListView;
import com.lorvabex.yuedian.widget.MultiImageView;
import com.lorvabex.yuedian.widget.PraiseListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友圈
 */
public class CircleAdapter extends BaseRecycleViewAdapter {

    /**
     * HEADVIEW_SIZE is public for other classes; getItemCount here counts only the posts in datas.
     */
    public static final int TYPE_HEAD = 0;
    public static final int HEADVIEW_SIZE = 1;

    private static final int STATE_IDLE = 0;//停止状态
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;


    private Context context;
    private CirclePresenter presenter;

    /**
     * Together with curPlayIndex, a playback state field that nothing in this adapter reads or
     * changes.
     */
    private int videoState = STATE_IDLE;

    public CircleAdapter(Context context) {
        this.context = context;
    }

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the image layout, so one view type serves all posts.
        return CircleViewHolder.TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }



    int curPlayIndex = -1;
    /**
     * Time of the last accepted like tap, shared by every row of the adapter.
     */
    private long mLasttime = 0;
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder,final int position) {

        // The bundle is created on each bind and only filled when the avatar is tapped.
        final Bundle bundle = new Bundle();
        final CircleViewHolder holder = (CircleViewHolder) viewHolder;

        final CircleBean.DataBean circleItem  = (CircleBean.DataBean) datas.get(position);
        holder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putString("userNo",circleItem.getUserNo());
                // Opens SendOrderActivity for the post's author, passed under the "userNo" key.
                BaseUtils.readyGo(context,SendOrderActivity.class,bundle);
            }
        });
        holder.tv_name.setText(circleItem.getNickName());
        holder.tv_age.setText(circleItem.getAge()+"岁");

     final   String fCircleNo = circleItem.getFCircleNo();

        String sex = circleItem.getSex();

        String meDZFlag = circleItem.getMeDZFlag();
        // Only "0" shows the plain like icon; any other value, including null, shows the selected
        // one.
        if ("0".equals(meDZFlag)){
            holder.iv_zan.setImageResource(R.mipmap.icon_zan);
        }else{
            holder.iv_zan.setImageResource(R.mipmap.icon_zan_sel);
        }
        // Any sex value other than "男", including null, gets the woman icon and the pink
        // background.
        if ("男".equals(sex)){
            holder.iv_sex.setBackgroundResource(R.mipmap.man_img);
                holder.ll_sex_bg.setBackgroundResource(R.color.text_blue);
        }else{
            holder.iv_sex.setBackgroundResource(R.mipmap.woman_img);
                holder.ll_sex_bg.setBackgroundColor(Color.parseColor("#FF73F5"));
        }

        String authenticationFlag = circleItem.getAuthenticationFlag();
        // Only the value "是" shows the verification badge.
        if ("是".equals(authenticationFlag)){
            holder.iv_rz.setVisibility(View.VISIBLE);
        }else{
            holder.iv_rz.setVisibility(View.GONE);
        }
        // getReputation must hold a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; 60 or more shows the credit icon.
        int reputation = Integer.parseInt(circleItem.getReputation());
         if (reputation<60){
             holder.iv_xy.setVisibility(View.GONE);
        }else{
             holder.iv_xy.setVisibility(View.VISIBLE);
         }

        String content = circleItem.getContent();

        if (TextUtils.isEmpty(content)){
            holder.tv_content.setVisibility(View.GONE);
        }else{
            holder.tv_content.setVisibility(View.VISIBLE);
            // The content is passed through unicode2String before display; empty or null content
            // hides the text view.
            holder.tv_content.setText(CommonUtils.unicode2String(content));
        }

        String headImg = YXHttpRequestsUtils.serverUrl("http://media.example/" + circleItem.getDefaultImg());

        // createTime is in seconds, so it is multiplied by 1000 to get milliseconds; the formatted
        // string must match the "yyyy-MM-dd HH:mm" pattern parsed next.
        String sDate =  CommonUtils.dateFormatConversion(Long.parseLong(circleItem.getCreateTime())*1000,2);//括号内参数为时间戳换算
        Date date = null;
        try {
            date = DateUtils.getDate(sDate,"yyyy-MM-dd HH:mm");
            String issueDate = DateUtils.showTimeText(date);
            holder.tv_issueDate.setText(issueDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        final List<CircleBean.DataBean.FDianzanBean> favortDatas = circleItem.getFDianzan();
        final List<CircleBean.DataBean.FCommentBean> commentsDatas = circleItem.getFComment();
       final boolean hasFavort = circleItem.hasFavort();
        final boolean hasComment =circleItem.hasComment();

        RequestOptions requestOptions=new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        //占位图片的设置
        requestOptions.placeholder(R.color.bg_no_photo);
          requestOptions.circleCrop();
        // The avatar loads circle-cropped and cached on disk, with a plain color shown until it
        // arrives.
        Glide.with(context).load(headImg).apply(requestOptions).into(holder.headIv);


        holder.iv_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter!=null){
                    CommentConfig config = new CommentConfig();
                    // The post's adapter position and number go to the presenter, which opens the
                    // comment input for a public comment.
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.setFcircleNo(fCircleNo);

                    presenter.showEditTextBody(config);
                }

            }
        });
        holder.iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps closer than 700 ms to the last accepted one are dropped, across all rows: a
                // tap at 1000 ms, then 1500 ms (ignored, mLasttime stays 1000), then 1800 ms (800
                // ms later, accepted).
                if ((System.currentTimeMillis() - mLasttime) < 700) {
                    return;
                }

                //初始化下一次可以点击的有效时间
                mLasttime = System.currentTimeMillis();


                if (presenter!=null){
                    presenter.addFavort(position,fCircleNo);
                }

            }
        });

        // Defaults to an empty string when no user number is stored, so the comparisons below do
        // not hit null.
        final String userNo = (String) SharedPreferencesUtils.getParam(context,"UserNo","");

        // The delete button shows only on the current user's own posts.
        if (userNo.equals(circleItem.getUserNo())){
            holder.deleteBtn.setVisibility(View.VISIBLE);
        }else{
            holder.deleteBtn.setVisibility(View.GONE);
        }

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (presenter!=null){
                    presenter.deleteCircle(fCircleNo);
                }

            }
        });


        // The whole like-and-comment area hides when a post has neither likes nor comments; each
        // list inside hides on its own when it is empty.
        if (hasFavort || hasComment) {
            if (hasFavort) {//处理点赞列表
                holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        CircleBean.DataBean.FDianzanBean favortItem = favortDatas.get(position);
                        favortItem.getNickName();
                    }
                });
                holder.praiseListView.setDatas(favortDatas);
                holder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                holder.praiseListView.setVisibility(View.GONE);
            }


            if (hasComment) {//处理评论列表
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        CircleBean.DataBean.FCommentBean commentItem = commentsDatas.get(commentPosition);

                        // Only comments written by the current user open the CommentDialog, which
                        // receives the comment, the post position and the post number.
                        if (userNo.equals(commentItem.getUserNo())){
                            CommentDialog dialog = new CommentDialog(context,presenter,commentItem,position,fCircleNo);
                            dialog.show();
                        }
                    }
                });
                holder.commentList.setDatas(commentsDatas);
                holder.commentList.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
            }

            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else{
            holder.digCommentBody.setVisibility(View.GONE);
        }

        // The divider between the like list and the comment list shows only when both are present.
        holder.digLine.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);


        switch (holder.viewType) {
            case CircleViewHolder.TYPE_IMAGE:
                if (holder instanceof ImageViewHolder) {

                    final List<String> photoUrl = new ArrayList<String>();
                    // getImages must return a non-null list of strings; each path gets the media
                    // host prefix before display.
                    List<String> itemImgs = (List<String>) circleItem.getImages();
                    for (String item : itemImgs){
                        photoUrl.add("http://media.example/"+item);
                    }
                    // Posts with no images hide the image grid, so a recycled row does not keep an
                    // earlier post's pictures.
                    if (photoUrl != null && photoUrl.size() > 0) {
                        ((ImageViewHolder) holder).multiImageView.setVisibility(View.VISIBLE);
                        ((ImageViewHolder) holder).multiImageView.setList(photoUrl);
                        ((ImageViewHolder) holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                // The context must be a FriendsCircleActivity, or this cast throws
                                // when an image is tapped; the pager opens at the tapped index,
                                // sized from the tapped view.
                                ImagePagerActivity.startImagePagerActivity((FriendsCircleActivity) context, photoUrl, postion, imageSize);
                            }
                        });
                    } else {
                        ((ImageViewHolder) holder).multiImageView.setVisibility(View.GONE);
                    }
                }
                break;

        }

    }

    @Override
    public int getItemCount() {
        return datas.size() ;
    }

}
