// Stand-in for the NIM demo's DemoCache (NetEase's NIM messaging cannot be had here): the logged-in account.
package com.netease.nim.demo;

public class DemoCache {

    private static String account;
    private static boolean mainTaskLaunching;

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
