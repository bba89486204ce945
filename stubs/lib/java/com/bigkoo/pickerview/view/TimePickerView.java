// Stand-in for the pickerview library (not served in a form that fits): wheels for year, month, day, hour, minute and second within a range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final boolean[] mType;
    private final int[] mValues = new int[6];
    /**
     * Each field is a ListView column of labelled values picked by a tap, whereas the library
     * scrolls a WheelView wheel for each field.
     */
    private final ListView[] mColumns = new ListView[6];

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, int color,
                          OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end, boolean[] type) {
        super(context, layoutRes, customListener, color);
        mListener = listener;
        mStart = start != null ? start : at(1900, 0, 1, 0, 0, 0);
        mEnd = end != null ? end : at(2100, 11, 31, 23, 59, 59);
        mType = type;
        Calendar initial = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            mValues[i] = initial.get(FIELDS[i]);
            mColumns[i] = column(IDS[i]);
            mColumns[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        refresh(0);
    }

    /** Reports the chosen date to the listener. */
    public void returnData() {
        // A null listener throws here, whereas the library skips the call when no listener is set;
        // the view passed is mRoot, where the library passes the view that was clicked.
        mListener.onTimeSelect(at(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]).getTime(), mRoot);
    }

    /** Fills the shown wheels from this one on with the values that keep the date in range. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            if (!mType[i]) {
                continue;
            }
            final List<Integer> values = new ArrayList<Integer>();
            for (int v = min(i); v <= max(i); v++) {
                if (compare(mStart, i, v) >= 0 && compare(mEnd, i, v) <= 0) {
                    values.add(v);
                }
            }
            if (mValues[i] < values.get(0)) {
                mValues[i] = values.get(0);
            } else if (mValues[i] > values.get(values.size() - 1)) {
                mValues[i] = values.get(values.size() - 1);
            }
            List<String> labels = new ArrayList<String>();
            for (int v : values) {
                labels.add((i == 1 ? v + 1 : v) + LABELS[i]);
            }
            final int column = i;
            fill(mColumns[i], labels, values.indexOf(mValues[i]), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mValues[column] = values.get(position);
                    refresh(column);
                }
            });
        }
    }

    private int min(int i) {
        return i == 0 ? mStart.get(Calendar.YEAR) : i == 2 ? 1 : 0;
    }

    private int max(int i) {
        switch (i) {
            case 0:
                return mEnd.get(Calendar.YEAR);
            case 1:
                return 11;
            case 2:
                return at(mValues[0], mValues[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** The chosen shown fields before field i, then v, against the bound's: above 0 when later. */
    private int compare(Calendar bound, int i, int v) {
        for (int j = 0; j <= i; j++) {
            if (!mType[j]) {
                continue;
            }
            int d = (j == i ? v : mValues[j]) - bound.get(FIELDS[j]);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }
}
