// Stand-in for NIM UIKit's alert dialog helper (NetEase's NIM UIKit was never published).
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** 确定 (button1) and 取消 (button2). */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.doOkAction();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.doCancelAction();
            }
        });
        return dialog;
    }

    public static void showOneButtonDiolag(Context context, int titleResId, int msgResId, int buttonResId,
                                           boolean cancelable, final View.OnClickListener listener) {
        final EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(context.getString(titleResId));
        dialog.setMessage(context.getString(msgResId));
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(buttonResId), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(dialog.getButton(which));
                }
            }
        });
        dialog.show();
    }
}
