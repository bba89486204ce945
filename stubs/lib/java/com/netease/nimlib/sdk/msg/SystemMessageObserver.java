// Stand-in for NIM's system message observers (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages that arrived while no one observed (e.g. before this account logged in) are told to the
 * first observer that registers, as NIM tells the messages it syncs after a login.
 */
public class SystemMessageObserver {

    private final List<Observer<SystemMessage>> observers = new ArrayList<>();

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
            tell();
        }
    }

    void tell() {
        if (observers.isEmpty()) {
            return;
        }
        for (SystemMessage m : NIMClient.getService(SystemMessageService.class).takeUntold()) {
            for (Observer<SystemMessage> o : new ArrayList<>(observers)) {
                o.onEvent(m);
            }
        }
    }
}
