/*
 * Opens a one-to-one NIM chat with the given account by passing it to NimUIKit.
 */
package com.lorvabex.yuedian.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 打开云信会话.
 */
public class SessionHelper {

    /** 单聊 */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
