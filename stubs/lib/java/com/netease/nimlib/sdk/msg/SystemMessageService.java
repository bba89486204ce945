// Stand-in for NIM's system message service (NetEase's NIM messaging cannot be had here): each account's system messages, in memory.
package com.netease.nimlib.sdk.msg;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Newest first. A message is told to the observers once, when its account is logged in and observed. */
public class SystemMessageService {

    private final Map<String, List<SystemMessage>> inboxes = new HashMap<>();
    private final List<SystemMessage> untold = new ArrayList<>();
    private long seq = 0;

    /** What NIM's server does when a message is sent to an account. */
    public void deliver(String toAccount, SystemMessage message) {
        synchronized (this) {
            message.setMessageId(++seq);
            inbox(toAccount).add(0, message);
            untold.add(message);
        }
        NIMClient.getService(SystemMessageObserver.class).tell();
    }

    /** The logged-in account's messages. */
    public synchronized List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        List<SystemMessage> all = inbox(DemoCache.getAccount());
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
    }

    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        for (SystemMessage m : inbox(DemoCache.getAccount())) {
            if (m.getMessageId() == messageId) {
                m.setStatus(status);
            }
        }
    }

    /** The logged-in account's messages not told yet, oldest first; they count as told from now on. */
    synchronized List<SystemMessage> takeUntold() {
        List<SystemMessage> mine = inbox(DemoCache.getAccount());
        List<SystemMessage> taken = new ArrayList<>();
        for (SystemMessage m : new ArrayList<>(untold)) {
            if (mine.contains(m)) {
                taken.add(m);
                untold.remove(m);
            }
        }
        return taken;
    }

    private List<SystemMessage> inbox(String account) {
        List<SystemMessage> list = inboxes.get(account);
        if (list == null) {
            list = new ArrayList<>();
            inboxes.put(account, list);
        }
        return list;
    }
}
