// Stand-in for the NIM demo's UserPreferences (NetEase's NIM messaging cannot be had here): the notification config.
package com.netease.nim.demo.config.preference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {

    private static StatusBarNotificationConfig statusConfig = new StatusBarNotificationConfig();

    public static StatusBarNotificationConfig getStatusConfig() {
        return statusConfig;
    }
}
