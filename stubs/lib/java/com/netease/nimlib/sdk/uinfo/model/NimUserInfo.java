// Stand-in for NIM's user card (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.uinfo.model;

/** The name is the nickname the app's server gave NIM for the account (NIMServer), or null for an account it gave none. */
public class NimUserInfo {

    private final String account;
    private final String name;

    public NimUserInfo(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
