// Stand-in for NIM's message observers (NetEase's NIM messaging cannot be had here): keeps the observers; with no NIM server no message ever arrives, and custom notifications arrive only as deliver hands them on.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receivers.remove(observer);
        if (register) {
            receivers.add(observer);
        }
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.remove(observer);
        if (register) {
            notificationObservers.add(observer);
        }
    }

    /** What NIM's server does when the app's server or another account sends the logged-in account a notification. */
    public void deliver(CustomNotification notification) {
        for (Observer<CustomNotification> o : new ArrayList<>(notificationObservers)) {
            o.onEvent(notification);
        }
    }
}
