// Stand-in for NIM's message observers (NetEase's NIM messaging cannot be had here): keeps the observers and tells them the messages and custom notifications that NIM's server side (NIMServer) delivers.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observers are told on the main thread, as NIM tells them. What is sent to the logged-in account reaches its
 * observers at once; what is sent to another account is kept until that account logs in and is observed.
 */
public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    /** Account -> the messages and notifications sent to it that no observer has been told yet, oldest first. */
    private final Map<String, List<Object>> untold = new HashMap<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receivers.remove(observer);
        if (register) {
            receivers.add(observer);
            tell();
        }
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.remove(observer);
        if (register) {
            notificationObservers.add(observer);
            tell();
        }
    }

    /** What NIM's server does when the app's server sends toAccount a message (IMMessage) or a custom notification. */
    public void deliver(final String toAccount, final Object messageOrNotification) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Object> kept = untold.get(toAccount);
                if (kept == null) {
                    kept = new ArrayList<>();
                    untold.put(toAccount, kept);
                }
                kept.add(messageOrNotification);
                tell();
            }
        });
    }

    /** Tells the logged-in account's observers what was sent to it; what no observer takes stays untold. */
    private void tell() {
        List<Object> mine = untold.get(DemoCache.getAccount());
        if (mine == null) {
            return;
        }
        for (Object m : new ArrayList<>(mine)) {
            if (m instanceof IMMessage && !receivers.isEmpty()) {
                mine.remove(m);
                for (Observer<List<IMMessage>> o : new ArrayList<>(receivers)) {
                    o.onEvent(Collections.singletonList((IMMessage) m));
                }
            } else if (m instanceof CustomNotification && !notificationObservers.isEmpty()) {
                mine.remove(m);
                for (Observer<CustomNotification> o : new ArrayList<>(notificationObservers)) {
                    o.onEvent((CustomNotification) m);
                }
            }
        }
    }
}
