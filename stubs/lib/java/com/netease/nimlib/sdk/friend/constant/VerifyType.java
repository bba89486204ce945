// Stand-in for NIM's friend request kinds (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD,
    VERIFY_REQUEST
}
