// Stand-in for NIM UIKit's message list view (NetEase's NIM UIKit was never published).
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;

public class MessageListView extends AutoRefreshListView {

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
