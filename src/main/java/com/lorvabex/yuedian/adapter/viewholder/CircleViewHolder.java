/*
 * Holds the views of one RecyclerView row. The constructor stores the view type and hands the
 * row's ViewStub to the abstract initSubView, so a subclass can build the part that differs per
 * type. It then looks up the shared views by id and stores them in public fields.
 */
package com.lorvabex.yuedian.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.CommentListView;
import com.lorvabex.yuedian.widget.ExpandTextView;
import com.lorvabex.yuedian.widget.PraiseListView;

public abstract class CircleViewHolder extends RecyclerView.ViewHolder {

    /**
     * These are values a caller can pass as viewType; the constructor stores whatever int it gets
     * and passes it to initSubView without checking it against them.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    public int viewType;

    /**
     * nameTv, timeTv, snsBtn, contentTv and urlTipTv are not looked up by this constructor, so
     * they stay null unless initSubView or a subclass assigns them.
     */
    public TextView nameTv;
    public ImageView headIv;
    public TextView timeTv;
    public TextView deleteBtn;
    public View digLine;

    public ImageView snsBtn;
    public ExpandTextView contentTv;
    public PraiseListView praiseListView;
    public LinearLayout digCommentBody;
    public CommentListView commentList;
    public TextView urlTipTv;
    public ImageView iv_rz,iv_xy,iv_zan,iv_pl,iv_sex;
    public TextView tv_issueDate,tv_content,tv_age,tv_name;
    public LinearLayout ll_sex_bg;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // findViewById returns null when the layout has no view with this id, and that null is
        // passed to initSubView unchanged.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        // This runs inside the super constructor call, before any subclass field initializers, so
        // a value the subclass stores here into a field that has an initializer is overwritten
        // afterwards.
        initSubView(viewType, viewStub);

        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        tv_issueDate = (TextView) itemView.findViewById(R.id.tv_circle_issueDate);
        tv_content = (TextView) itemView.findViewById(R.id.tv_circle_content);
        iv_xy = (ImageView) itemView.findViewById(R.id.iv_circle_xy);
        iv_rz = (ImageView) itemView.findViewById(R.id.iv_circle_rz);
        iv_sex = (ImageView) itemView.findViewById(R.id.iv_circle_sex);
        tv_age = (TextView) itemView.findViewById(R.id.tv_circle_age);
        ll_sex_bg = (LinearLayout) itemView.findViewById(R.id.ll_circle_sex_bg);
        tv_name = (TextView) itemView.findViewById(R.id.tv_item_circle_name);
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        digLine = itemView.findViewById(R.id.lin_dig);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        iv_zan = (ImageView) itemView.findViewById(R.id.iv_cricle_item_zan);
        iv_pl = (ImageView) itemView.findViewById(R.id.iv_cricle_item_pl);
    }

    public abstract void initSubView(int viewType, ViewStub viewStub);
}
