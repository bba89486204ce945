// Stand-in for the pickerview library (not served in a form that fits): a bottom dialog over the caller's layout whose ListViews are the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class BasePickerView {

    protected final Context mContext;
    protected final View mRoot;
    private final Dialog mDialog;
    private final int mColor;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, int color) {
        mContext = context;
        mColor = color;
        mRoot = LayoutInflater.from(context).inflate(layoutRes, null);
        if (customListener != null) {
            customListener.customLayout(mRoot);
        }
        // This stub always shows the picker in a Dialog at the bottom of the screen, while the
        // library by default adds it to the activity's decor view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** The wheel with this id name in the layout. */
    ListView column(String idName) {
        // The wheels here are plain ListViews, and a row is chosen by tapping it, while the
        // library's wheels choose the row by scrolling.
        return (ListView) mRoot.findViewById(mContext.getResources().getIdentifier(idName, "id", mContext.getPackageName()));
    }

    /** Shows the rows in a wheel, the chosen one marked, and reports the row tapped. */
    void fill(ListView column, List<String> labels, final int chosen, AdapterView.OnItemClickListener onPick) {
        final int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        column.setAdapter(new ArrayAdapter<String>(mContext, 0, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                row.setText(getItem(position));
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, pad, 0, pad);
                row.setTextSize(16);
                boolean on = position == chosen;
                row.setTextColor(on ? 0xff2a2a2a : 0xff777777);
                row.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(on ? (mColor & 0x00ffffff) | 0x33000000 : 0);
                return row;
            }
        });
        column.setVerticalScrollBarEnabled(false);
        column.setOnItemClickListener(onPick);
        column.setSelection(Math.max(0, chosen - 2));
    }
}
