// Stand-in for NIM UIKit's one-line input dialog (NetEase's NIM UIKit was never published): an AlertDialog around an EditText (android.R.id.edit).
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

/** The positive button is button1, the negative button2; set them before show(). */
public class EasyEditDialog extends AlertDialog {

    private final EditText mEdit;

    public EasyEditDialog(Context context) {
        super(context);
        mEdit = new EditText(context);
        mEdit.setId(android.R.id.edit);
        setView(mEdit, 48, 16, 48, 0);
    }

    public void setEditTextMaxLength(int maxLength) {
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getEditMessage() {
        return mEdit.getText().toString();
    }

    public void addNegativeButtonListener(int textResId, View.OnClickListener listener) {
        addButton(BUTTON_NEGATIVE, textResId, listener);
    }

    public void addPositiveButtonListener(int textResId, View.OnClickListener listener) {
        addButton(BUTTON_POSITIVE, textResId, listener);
    }

    private void addButton(final int which, int textResId, final View.OnClickListener listener) {
        setButton(which, getContext().getString(textResId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                listener.onClick(getButton(which));
            }
        });
    }
}
