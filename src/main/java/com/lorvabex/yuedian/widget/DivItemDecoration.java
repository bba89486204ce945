/*
 * Adds a light grey divider mHeight pixels tall under each list item. getItemOffsets reserves the
 * space, and onDraw paints it between the parent's paddings. With hasHead, the item at adapter
 * position 0 gets neither the space nor the paint.
 */
package com.lorvabex.yuedian.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线: 每项下面 height 像素; hasHead 时第一项是头部, 不画.
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final boolean mHasHead;
    private final Paint mPaint = new Paint();

    public DivItemDecoration(int height, boolean hasHead) {
        mHeight = height;
        mHasHead = hasHead;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Checks adapter position, not child index, so the head is skipped only while item 0
        // itself is laid out.
        if (!(mHasHead && parent.getChildAdapterPosition(view) == 0)) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The same test as in getItemOffsets; the space and the paint must agree, or a bar
            // would be drawn over the head's content.
            if (mHasHead && parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            // With height 2 and a child bottom of 300, the rectangle spans y 300 to 302.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
