// Stand-in for the pickerview library (not served in a form that fits): the chosen row of each options column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
