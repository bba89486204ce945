// Stand-in for NIM UIKit's user card provider (NetEase's NIM UIKit was never published): every named account has a card, with the nickname NIM was given.
package com.netease.nim.uikit.api.model.user;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** There is no NIM server to ask, so an account is known when it is named; an empty one is not. */
public class UserInfoProvider {

    public NimUserInfo getUserInfo(String account) {
        return TextUtils.isEmpty(account) ? null : new NimUserInfo(account, NIMServer.get().userName(account));
    }

    public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
        callback.onResult(true, getUserInfo(account), 200);
    }
}
