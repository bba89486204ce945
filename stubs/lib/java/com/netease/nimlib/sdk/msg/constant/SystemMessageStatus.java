// Stand-in for NIM's system message states (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init,
    passed,
    declined
}
