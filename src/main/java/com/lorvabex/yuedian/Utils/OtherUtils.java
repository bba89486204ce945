package com.lorvabex.yuedian.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.Gson;

/**
 * 其他工具
 */
public class OtherUtils {

    private static Gson sGson;

    public static Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    /** 权限被永久拒绝时, 引导用户去设置里打开 */
    public static void showAlertDialog(final Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("您已拒绝" + permissionName + "权限, 请到设置中打开")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
