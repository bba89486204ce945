// Stand-in for NIM UIKit's alert dialog (NetEase's NIM UIKit was never published): Android's AlertDialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialog extends AlertDialog {

    EasyAlertDialog(Context context) {
        super(context);
    }
}
