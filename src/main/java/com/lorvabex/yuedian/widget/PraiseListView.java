/*
 * Shows who liked a post as a single line of text: "♥ " and then the nicknames, joined by ", ".
 * Each name is a blue ClickableSpan that reports its index. Every call to setDatas replaces the
 * whole text. An empty list leaves only the heart.
 */
package com.lorvabex.yuedian.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.bean.CircleBean;

import java.util.List;

/**
 * 点赞的人: "♥ 甲, 乙", 每个名字可点.
 */
public class PraiseListView extends TextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CircleBean.DataBean.FDianzanBean> datas) {
        SpannableStringBuilder text = new SpannableStringBuilder("♥ ");
        for (int i = 0; i < datas.size(); i++) {
            if (i > 0) {
                // The separator is added before every name except the first, so there is no
                // trailing comma.
                text.append(", ");
            }
            final int position = i;
            // Start is taken before the append, so the span covers only the name; for ["A","B"], A
            // covers 2..3 and B covers 5..6.
            int start = text.length();
            text.append(datas.get(i).getNickName());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the names get the blue colour but not the default
                    // link underline.
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
