// Stand-in for the StackCardsView library (not served): a stack of cards from an adapter; a swipe (or removeCover) dismisses the top card.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Shows the adapter's first cards, position 0 on top; a card dragged far enough goes away and the listeners hear of it. */
public class StackCardsView extends FrameLayout {

    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 2;
    public static final int SWIPE_UP = 4;
    public static final int SWIPE_DOWN = 8;
    /**
     * The number of stacked cards is fixed at three in this stub, while the library reads it from
     * a layout attribute.
     */
    private static final int SHOWN = 3;

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        void onCardScrolled(View view, float progress, int direction);
    }

    public abstract static class Adapter {
        private final List<StackCardsView> mViews = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (StackCardsView view : mViews) {
                view.fill();
            }
        }
    }

    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final int mSlop;
    private Adapter mAdapter;
    private View mTop;
    private float mDownX, mDownY;
    private boolean mDragging;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mViews.remove(this);
        }
        mAdapter = adapter;
        adapter.mViews.add(this);
        fill();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.remove(listener);
    }

    /** Dismisses the top card towards direction, as a swipe would. */
    public void removeCover(int direction) {
        if (mTop == null) {
            return;
        }
        // The card is removed at once, with no fly-out animation, whereas the library animates the
        // dismissed card out of the view.
        removeView(mTop);
        mTop = null;
        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
            listener.onCardDismiss(direction);
        }
    }

    private void fill() {
        removeAllViews();
        mTop = null;
        int shown = Math.min(SHOWN, mAdapter.getCount());
        float step = getResources().getDisplayMetrics().density * 8;
        for (int i = 0; i < shown; i++) {
            View card = mAdapter.getView(i, null, this);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            card.setScaleX(1 - 0.05f * i);
            card.setScaleY(1 - 0.05f * i);
            card.setTranslationY(step * i);
        }
        mTop = getChildAt(0);
    }

    /** The top card is the first child: it is drawn last, so it is on top and is touched first. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTop != null) {
            mDragging = Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mSlop;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTop == null) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        int direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT) : (dy > 0 ? SWIPE_DOWN : SWIPE_UP);
        // Dragged a third of the card's width or height (whichever way it goes) dismisses it.
        float reach = (direction <= SWIPE_RIGHT ? Math.abs(dx) / Math.max(1, getWidth()) : Math.abs(dy) / Math.max(1, getHeight())) * 3;
        float progress = Math.min(1f, reach);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mTop.setTranslationX(dx);
                mTop.setTranslationY(dy);
                mTop.setRotation(8 * dx / Math.max(1, getWidth()));
                for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                    listener.onCardScrolled(mTop, progress, direction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (reach >= 1 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    removeCover(direction);
                } else {
                    mTop.setTranslationX(0);
                    mTop.setTranslationY(0);
                    mTop.setRotation(0);
                }
                return true;
            default:
                return true;
        }
    }
}
