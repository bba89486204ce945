/*
 * An abstract card base: subclasses build its View, while the stored Context and the public swipe,
 * dismiss, rotation and fast-dismiss settings carry defaults.
 */
package com.lorvabex.yuedian.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {
    public boolean fastDismissAllowed = true;
    public int swipeDir = 15;
    public int dismissDir = 15;
    public int maxRotation = 8;
    protected Context mContext;

    public BaseCardItem(Context context) {
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent);
}
