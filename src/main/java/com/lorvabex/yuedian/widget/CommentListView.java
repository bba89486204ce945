/*
 * Shows a circle's comments as a vertical stack of TextViews. Each call to setDatas clears the
 * view and inflates one row per comment: the nickname in blue, then ": " and the decoded content.
 * Tapping a row reports its index in the list. The listener is read when a row is tapped, so it
 * may be set before or after setDatas.
 */
package com.lorvabex.yuedian.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.bean.CircleBean;

import java.util.List;

/**
 * 评论列表: 每条 "昵称: 内容" 一行 (内容是发送时的 unicode 转义), 点击告诉 listener 是第几条.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null means row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical so that each comment takes its own line.
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CircleBean.DataBean.FCommentBean> datas) {
        // Clears the old rows first; otherwise binding again in a reused item would stack
        // duplicate rows.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // The index is copied into a final so each row's listener reports its own place in
            // datas.
            final int position = i;
            CircleBean.DataBean.FCommentBean comment = datas.get(i);
            // Inflated with this as parent, so item_comment's layout params are built as
            // LinearLayout params; it is attached later by addView.
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_comment, this, false);
            SpannableStringBuilder text = new SpannableStringBuilder(comment.getNickName());
            // The span is set before anything is appended, so it covers only the nickname; for
            // "Tom", it covers 0..3.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_blue)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With the exclusive-exclusive span, the text appended after the nickname stays in the
            // default color.
            text.append(": ").append(CommonUtils.unicode2String(comment.getCommentCon()));
            view.setText(text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(view);
        }
    }
}
