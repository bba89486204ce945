// Stand-in for the Banner library (not served): shows its images one at a time, in turn, with a row of dots.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only on the timer, by showing one ImageView and hiding the rest. There is no
 * ViewPager, so unlike the real Banner a finger cannot swipe between pages and no slide animation
 * plays.
 */
public class Banner extends FrameLayout {

    /** The app hands each page's ImageView and image here to be loaded. */
    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }

    private final List<ImageView> mPages = new ArrayList<>();
    private final LinearLayout mDots;
    private int mStyle;
    private boolean mAutoPlay = true;
    private int mDelay = 2000;
    private int mCurrent;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % mPages.size());
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mDots, params);
    }

    /** 0 shows no indicator; any other style shows the dots. */
    public void setBannerStyle(int style) {
        mStyle = style;
        mDots.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    /** 5 puts the dots on the left, 7 on the right, anything else in the middle. */
    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        mDots.requestLayout();
    }

    public void isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setDelayTime(int delay) {
        mDelay = delay;
    }

    public void setImages(List<?> images, OnLoadImageListener listener) {
        for (ImageView page : mPages) {
            removeView(page);
        }
        mPages.clear();
        mDots.removeAllViews();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            addView(page, mPages.size(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.OnLoadImage(page, image);
            mPages.add(page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            mDots.addView(dot, dotParams);
        }
        setBannerStyle(mStyle);
        show(0);
        restart();
    }

    private void show(int index) {
        mCurrent = index;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private void restart() {
        removeCallbacks(mNext);
        if (mAutoPlay && mPages.size() > 1 && isAttachedToWindow()) {
            postDelayed(mNext, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
