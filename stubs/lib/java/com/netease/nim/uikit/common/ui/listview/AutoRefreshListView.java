// Stand-in for NIM UIKit's list view that loads more at its ends (NetEase's NIM UIKit was never published): a ListView keeping its mode.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public enum Mode {
        START,
        END,
        BOTH
    }

    private Mode mode = Mode.START;

    public AutoRefreshListView(Context context) {
        super(context);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Which end would load more; nothing here loads more. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
