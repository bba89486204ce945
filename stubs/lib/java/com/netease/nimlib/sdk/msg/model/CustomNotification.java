// Stand-in for NIM's custom notification (NetEase's NIM messaging cannot be had here): a notice an account or the app's server sends.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {

    private final String fromAccount;
    private final String content;
    private final long time = System.currentTimeMillis();

    public CustomNotification(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
