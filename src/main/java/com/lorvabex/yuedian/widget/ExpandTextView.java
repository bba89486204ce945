/*
 * A plain TextView subclass whose only constructor is the attribute-set one used by layout
 * inflation.
 */
package com.lorvabex.yuedian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 动态正文 (CircleViewHolder 只声明了这个字段).
 */
public class ExpandTextView extends TextView {

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
