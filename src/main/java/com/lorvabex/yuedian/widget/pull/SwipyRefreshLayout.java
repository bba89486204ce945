/*
 * Adds paging to SwipeRefreshLayout by watching touches in dispatchTouchEvent before handing them
 * to the parent class. A down touch records its y and re-arms loading. A move that goes up by more
 * than the touch slop while no child list can scroll further down increments index and calls
 * onLoad once per gesture. After the parent class handles the event, if it switched to refreshing
 * during that event, index is reset to 0 and onRefresh is called.
 */
package com.lorvabex.yuedian.widget.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 下拉刷新 + 上拉加载: 下拉时 index 回到 0 并回调 onRefresh(0);
 * 列表已到底再上拉时 index 加 1 并回调 onLoad(index).
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    /** 当前页, 从 0 开始 */
    public int index;
    /**
     * This uses the inner OnRefreshListener type, so this setter sits beside the parent class's
     * own setter; the parent's listener is not set here.
     */
    private OnRefreshListener mListener;
    /**
     * The system's scaled slop in pixels; moves shorter than this do not count as an upward pull.
     */
    private final int mTouchSlop;
    private float mDownY;
    private boolean mLoadAsked;

    public interface OnRefreshListener {
        void onRefresh(int index);

        void onLoad(int index);
    }

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before super so the check after it catches the refresh start caused by this event.
        boolean wasRefreshing = isRefreshing();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLoadAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 一次上拉只加载一页
                if (!mLoadAsked && mListener != null && isEnabled() && !wasRefreshing
                        && mDownY - ev.getY() > mTouchSlop && !canListScrollDown()) {
                    // With slop 16, down at y=800 and a move to 780, the 20px upward move exceeds
                    // 16, so one load is asked for.
                    mLoadAsked = true;
                    // Incremented before the call, so the first load after a refresh asks for page
                    // 1.
                    index++;
                    mListener.onLoad(index);
                }
                break;
        }
        // Every event still reaches the parent class, so pull-down refresh keeps working.
        boolean handled = super.dispatchTouchEvent(ev);
        // 下拉松手后父类开始转圈: 立刻从第 0 页刷新 (不等转圈动画结束)
        if (!wasRefreshing && isRefreshing() && mListener != null) {
            // Reset so that the next load starts again from page 1.
            index = 0;
            mListener.onRefresh(index);
        }
        return handled;
    }

    /** 里面的列表还能否往下滚 (转圈的图标不算) */
    private boolean canListScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // canScrollVertically(1) is true while content remains below, so a load is asked for
            // only at the bottom.
            if (!(child instanceof ImageView) && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }
}
