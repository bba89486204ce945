// Stand-in for the pickerview library (not served in a form that fits): three linked wheels (e.g. province, city, district).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final int[] mChosen;
    private final ListView[] mColumns = new ListView[3];
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, int color,
                             OnOptionsSelectListener listener, int[] options) {
        super(context, layoutRes, customListener, color);
        mListener = listener;
        mChosen = options.clone();
        for (int i = 0; i < 3; i++) {
            mColumns[i] = column("options" + (i + 1));
        }
    }

    /** Column 2 lists items2[chosen 1], column 3 lists items3[chosen 1][chosen 2]. */
    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        mItems1 = items1;
        mItems2 = items2;
        mItems3 = items3;
        refresh(0);
    }

    /** Reports the chosen rows to the listener. */
    public void returnData() {
        mListener.onOptionsSelect(mChosen[0], mChosen[1], mChosen[2], mRoot);
    }

    /** Fills the columns from this one on; a chosen row past the end of its list goes back to the first. */
    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            List<T> items = i == 0 ? mItems1 : i == 1 ? mItems2.get(mChosen[0]) : mItems3.get(mChosen[0]).get(mChosen[1]);
            if (mChosen[i] >= items.size()) {
                mChosen[i] = 0;
            }
            List<String> labels = new ArrayList<String>();
            for (T item : items) {
                labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            final int column = i;
            fill(mColumns[i], labels, mChosen[i], new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mChosen[column] = position;
                    for (int j = column + 1; j < 3; j++) {
                        mChosen[j] = 0;
                    }
                    refresh(column);
                }
            });
        }
    }
}
