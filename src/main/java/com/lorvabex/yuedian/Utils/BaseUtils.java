/*
 * Starts activities from any Context and copies an optional Bundle into the Intent. readyGo adds
 * the new-task flag when the context is not an activity. readyGoForResult casts the context to
 * Activity, so it needs one, and the result goes back to that activity.
 */
package com.lorvabex.yuedian.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转 for callers that are not activities (adapters, dialogs).
 */
public class BaseUtils {

    public static void readyGo(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-activity context has no task for the new screen to join, so the platform requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 结果回到 context 所在的 Activity 的 onActivityResult */
    public static void readyGoForResult(Context context, Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
