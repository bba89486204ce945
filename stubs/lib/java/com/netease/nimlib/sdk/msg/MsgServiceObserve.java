// Stand-in for NIM's message observers (NetEase's NIM messaging cannot be had here): custom notifications to the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();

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
