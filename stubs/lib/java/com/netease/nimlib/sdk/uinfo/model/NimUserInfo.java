// Stand-in for NIM's user card (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.uinfo.model;

/** NIM keeps no names here (the app's server gives none to this stand-in): as for an account made without one, the name is null. */
public class NimUserInfo {

    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return null;
    }
}
