// Stand-in for NIM's notification settings (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public String notificationSound;
}
