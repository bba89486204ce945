// Stand-in for NIM's server side (NetEase's NIM servers cannot be had here): what the app's server asks of NIM, when it runs in the app's process.
package com.netease.nimlib.sdk;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Accounts' nicknames, and messages and custom notifications from one account to another (MsgServiceObserve tells them). */
public class NIMServer {

    private static final NIMServer NIM = new NIMServer();

    private final Map<String, String> names = new ConcurrentHashMap<>();

    /** NIM in this process: there once the app has set NIM up (DemoCache.setContext), else null (the backend stand-in run alone). */
    public static NIMServer get() {
        return DemoCache.getContext() == null ? null : NIM;
    }

    public void updateUserName(String account, String name) {
        names.put(account, name);
    }

    /** The nickname the app's server gave the account, or null. */
    public String userName(String account) {
        return names.get(account);
    }

    public void sendMessage(String fromAccount, String toAccount, Map<String, Object> pushPayload) {
        IMMessage message = MessageBuilder.createEmptyMessage(fromAccount, SessionTypeEnum.P2P, System.currentTimeMillis());
        message.setPushPayload(pushPayload);
        NIMClient.getService(MsgServiceObserve.class).deliver(toAccount, message);
    }

    public void sendCustomNotification(String fromAccount, String toAccount, String content) {
        NIMClient.getService(MsgServiceObserve.class).deliver(toAccount, new CustomNotification(fromAccount, content));
    }
}
