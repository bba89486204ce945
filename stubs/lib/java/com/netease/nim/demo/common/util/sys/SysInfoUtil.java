// Stand-in for the NIM demo's SysInfoUtil (NetEase's NIM messaging cannot be had here).
package com.netease.nim.demo.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /** Whether this app's task already holds other activities, so a launch should not route again. */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).baseActivity == null) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        return context.getPackageName().equals(task.baseActivity.getPackageName()) && task.numActivities > 1;
    }
}
