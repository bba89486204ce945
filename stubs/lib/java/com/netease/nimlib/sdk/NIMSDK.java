// Stand-in for NIM's SDK entry (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushService;

public class NIMSDK {

    private static final MixPushService MIX_PUSH_SERVICE = new MixPushService();

    public static MixPushService getMixPushService() {
        return MIX_PUSH_SERVICE;
    }
}
