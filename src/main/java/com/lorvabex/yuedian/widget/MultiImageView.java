/*
 * Lays out a post's images as square thumbnails, three to a row. setList clears the view and picks
 * one size, 180dp for a single image and 90dp otherwise. It starts a new horizontal row at every
 * third image and loads each image through OtherUtils.getGlide, using a grey colour as
 * placeholder. A tap reports the image's index.
 */
package com.lorvabex.yuedian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;

import java.util.List;

/**
 * 动态的图片: 三张一行 (一张时单独放大), 点击告诉 listener 是第几张.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // One URL gives 180dp; four URLs give 90dp each, in rows [0,1,2] and [3].
        int size = OtherUtils.dip2px(getContext(), urls.size() == 1 ? 180 : 90);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // Index 0 always creates a row first, so row is never null at addView below.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int position = i;
            // Inflated against the row so the params are LinearLayout params; they are changed
            // before the image is added.
            ImageView image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_image, row, false);
            image.getLayoutParams().width = size;
            image.getLayoutParams().height = size;
            // R.color.bg_no_photo fills the image until the load finishes.
            OtherUtils.getGlide(getContext(), urls.get(i), R.color.bg_no_photo, image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(image);
        }
    }
}
