// Stand-in for the pickerview library (not served in a form that fits): builds a TimePickerView over a custom layout.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private int mLayoutRes;
    private CustomListener mCustomListener;
    private int mDividerColor = 0xffd5d5d5;
    private Calendar mDate;
    private Calendar mStart;
    private Calendar mEnd;
    private boolean[] mType = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    /** The layout holds ListViews year, month, day, hour, min and second (the wheels) beside the caller's own views. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        mLayoutRes = res;
        mCustomListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** Each row here carries its own label (年, 月, ...), so there is no separate centre label. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mLayoutRes, mCustomListener, mDividerColor, mListener, mDate, mStart, mEnd, mType);
    }
}
