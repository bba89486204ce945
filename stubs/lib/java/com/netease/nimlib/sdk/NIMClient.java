// Stand-in for NIM's client entry (NetEase's NIM messaging cannot be had here): keeps what it is given.
package com.netease.nimlib.sdk;

public class NIMClient {

    private static StatusBarNotificationConfig statusBarNotificationConfig;

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
