// Stand-in for the hedgehog RatingBar library (not served): draws five stars, the first setStar(n) of them filled.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // This stub ignores layout attributes: it draws five stars in fixed colours, and touches
        // leave the rating as it is. The library draws its stars from drawables set by attribute
        // and can be rated by tapping.
        super(context, attrs);
    }

    public void setStar(int star) {
        mStar = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float gap = size / 4;
        for (int i = 0; i < COUNT; i++) {
            mPaint.setColor(i < mStar ? 0xFFFFB400 : 0xFFDDDDDD);
            star(i * (size + gap) + size / 2, size / 2, size / 2);
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    /** A five-pointed star around (cx, cy), r its outer radius. */
    private void star(float cx, float cy, float r) {
        mStarPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
