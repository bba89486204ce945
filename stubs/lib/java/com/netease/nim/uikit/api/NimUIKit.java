// Stand-in for NIM UIKit's entry (NetEase's NIM UIKit was never published): contacts and user cards; there is no chat server, so no chat opens.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;

public class NimUIKit {

    private static final ContactChangedObservable CONTACT_CHANGED_OBSERVABLE = new ContactChangedObservable();
    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();

    public static ContactChangedObservable getContactChangedObservable() {
        return CONTACT_CHANGED_OBSERVABLE;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    /** The chat screen needs NIM's servers: the person is told so. */
    public static void startP2PSession(Context context, String account) {
        Toast.makeText(context, "聊天服务不可用", Toast.LENGTH_SHORT).show();
    }
}
