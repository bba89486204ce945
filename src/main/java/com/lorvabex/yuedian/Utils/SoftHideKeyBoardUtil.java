/*
 * Resizes an activity's content view to the visible window area while the soft keyboard is up, and
 * back to full height once it goes down. assistActivity takes the first child of the content
 * frame, so it must run after setContentView. A global layout listener then re-checks the visible
 * frame on every layout pass.
 */
package com.lorvabex.yuedian.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把页面高度缩到键盘以上的可见区域, 收起时恢复, 输入框不会被键盘挡住.
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mParams;
    /**
     * Last visible height handled; it starts at 0, so the first real layout always gets through.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // Only the layout listener registered on the view tree keeps the instance alive.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The content's first child must have FrameLayout params, or this cast throws.
        mParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // An unchanged height means nothing to do, which also stops the requestLayout below from
        // retriggering the listener in a loop.
        if (usableHeight == mUsableHeightPrevious || usableHeight <= 0) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // 可见区域比整屏矮了四分之一以上, 视为键盘弹出
        if (fullHeight - usableHeight > fullHeight / 4) {
            mParams.height = usableHeight;
        } else {
            mParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeight;
    }
}
