// Stand-in for NIM's user card (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {

    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }
}
