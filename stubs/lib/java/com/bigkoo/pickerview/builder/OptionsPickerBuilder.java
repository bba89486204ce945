// Stand-in for the pickerview library (not served in a form that fits): builds an OptionsPickerView over a custom layout.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private int mLayoutRes;
    private CustomListener mCustomListener;
    private int mDividerColor = 0xffd5d5d5;
    private final int[] mOptions = new int[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mOptions[0] = option1;
        mOptions[1] = option2;
        mOptions[2] = option3;
        return this;
    }

    /** The layout holds ListViews options1..options3 (the wheels) beside the caller's own views. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        mLayoutRes = res;
        mCustomListener = listener;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mContext, mLayoutRes, mCustomListener, mDividerColor, mListener, mOptions);
    }
}
