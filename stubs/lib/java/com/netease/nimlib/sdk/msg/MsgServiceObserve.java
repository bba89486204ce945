// Stand-in for NIM's message observers (NetEase's NIM messaging cannot be had here): keeps the observers; with no NIM server no message ever arrives.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receivers.remove(observer);
        if (register) {
            receivers.add(observer);
        }
    }
}
