/*
 * Shows a delete/cancel dialog for one comment. The presenter, comment, circle position and circle
 * number are fixed in the constructor. Pressing delete passes them to
 * CirclePresenter.deleteComment. Either button closes the dialog.
 */
package com.lorvabex.yuedian.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.bean.CircleBean;
import com.lorvabex.yuedian.mvp.presenter.CirclePresenter;

/**
 * 自己的评论: 删除或取消.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private final CirclePresenter mPresenter;
    private final CircleBean.DataBean.FCommentBean mComment;
    /**
     * Not used by the dialog itself; it is passed unchanged to deleteComment.
     */
    private final int mCirclePosition;
    private final String mFCircleNo;

    public CommentDialog(Context context, CirclePresenter presenter, CircleBean.DataBean.FCommentBean comment,
                         int circlePosition, String fCircleNo) {
        super(context, R.style.MyDialog);
        mPresenter = presenter;
        mComment = comment;
        mCirclePosition = circlePosition;
        mFCircleNo = fCircleNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        findViewById(R.id.tv_comment_delete).setOnClickListener(this);
        findViewById(R.id.tv_comment_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null presenter, delete only closes the dialog.
        if (v.getId() == R.id.tv_comment_delete && mPresenter != null) {
            mPresenter.deleteComment(mCirclePosition, mComment.getFCommentNo(), mFCircleNo);
        }
        // Dismisses right after the delete request is made, without waiting for its result.
        dismiss();
    }
}
