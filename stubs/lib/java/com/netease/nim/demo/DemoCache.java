// Stand-in for the NIM demo's DemoCache (NetEase's NIM messaging cannot be had here): the app's context and the logged-in account.
package com.netease.nim.demo;

import android.content.Context;

public class DemoCache {

    private static Context context;

    private static String account;
    private static boolean mainTaskLaunching;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }
}
