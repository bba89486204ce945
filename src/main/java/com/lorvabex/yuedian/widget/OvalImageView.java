/*
 * Clips the ImageView's drawing to the oval inscribed in its full bounds; a 200x120 view gives an
 * ellipse touching all four edges, unlike CircleImageView.
 */
package com.lorvabex.yuedian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 椭圆头像: an ImageView drawn inside the oval that fills its bounds.
 */
public class OvalImageView extends ImageView {

    /**
     * The path and rect are reused on every draw instead of being allocated each time.
     */
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw so the oval follows size changes.
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addOval(mBounds, Path.Direction.CW);
        // save/restore keeps the oval clip from applying to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
