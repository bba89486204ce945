// Stand-in for NIM's third-party push service (push services cannot be had here): a push intent carries its payload extra.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public class MixPushService {

    private static final String PAYLOAD = "payload";

    public boolean isFCMIntent(Intent intent) {
        return intent.hasExtra(PAYLOAD);
    }

    public String parseFCMPayload(Intent intent) {
        return intent.getStringExtra(PAYLOAD);
    }
}
