// Stand-in for NIM UIKit's list row holder (NetEase's NIM UIKit was never published): builds a row once and fills it for each item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class TViewHolder {

    protected Context context;
    protected View view;
    protected int position;

    /** The row's views, made once for each recycled row. */
    protected abstract View createView(Context context);

    protected abstract void refresh(Object item);
}
