// Stand-in for the NIM demo's UserPreferences (NetEase's NIM messaging cannot be had here): the notification config and the ring and vibration switches.
package com.netease.nim.demo.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The switches are kept in preferences of their own (on until set); the config in memory. */
public class UserPreferences {

    private static final String KEY_RING = "ring_toggle";
    private static final String KEY_VIBRATE = "vibrate_toggle";

    private static StatusBarNotificationConfig statusConfig = new StatusBarNotificationConfig();

    public static StatusBarNotificationConfig getStatusConfig() {
        return statusConfig;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        statusConfig = config;
    }

    public static boolean getRingToggle() {
        return preferences().getBoolean(KEY_RING, true);
    }

    public static void setRingToggle(boolean on) {
        preferences().edit().putBoolean(KEY_RING, on).apply();
    }

    public static boolean getVibrateToggle() {
        return preferences().getBoolean(KEY_VIBRATE, true);
    }

    public static void setVibrateToggle(boolean on) {
        preferences().edit().putBoolean(KEY_VIBRATE, on).apply();
    }

    private static SharedPreferences preferences() {
        return DemoCache.getContext().getSharedPreferences("Demo.preferences", Context.MODE_PRIVATE);
    }
}
