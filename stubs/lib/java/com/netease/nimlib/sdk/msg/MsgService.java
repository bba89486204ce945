// Stand-in for NIM's message service (NetEase's NIM messaging cannot be had here): a sent message is kept in memory, as there is no chat server to deliver it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    private final List<IMMessage> sent = new ArrayList<>();

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        sent.add(message);
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(RequestCallback<Void> callback) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
    }

    /** The messages sent so far, oldest first. */
    public synchronized List<IMMessage> sentMessages() {
        return new ArrayList<>(sent);
    }
}
