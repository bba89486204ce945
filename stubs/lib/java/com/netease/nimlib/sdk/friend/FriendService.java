// Stand-in for NIM's friend service (NetEase's NIM messaging cannot be had here): friends, friend requests and the blacklist of each account, in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request succeeds at once and tells NimUIKit's contact observers. A verify request adds no
 * friend: it reaches the other account as a system message, and only that account accepting it
 * (ackAddFriendRequest) makes them friends.
 */
public class FriendService {

    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();

    public boolean isMyFriend(String account) {
        return of(friends, DemoCache.getAccount()).contains(account);
    }

    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            of(friends, DemoCache.getAccount()).add(data.getAccount());
            of(friends, data.getAccount()).add(DemoCache.getAccount());
            NimUIKit.getContactChangedObservable().notifyAddedOrUpdated(Collections.singletonList(data.getAccount()));
        } else {
            tell(data.getAccount(), data.getMsg(), AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST);
        }
        return done();
    }

    /** Answers a request that account sent to the logged-in one; the requester is told either way. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (agree) {
            of(friends, DemoCache.getAccount()).add(account);
            of(friends, account).add(DemoCache.getAccount());
            NimUIKit.getContactChangedObservable().notifyAddedOrUpdated(Collections.singletonList(account));
        }
        tell(account, "", agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND);
        return done();
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(of(friends, DemoCache.getAccount()));
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        of(friends, DemoCache.getAccount()).remove(account);
        of(friends, account).remove(DemoCache.getAccount());
        NimUIKit.getContactChangedObservable().notifyDelete(Collections.singletonList(account));
        return done();
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        of(blacklists, DemoCache.getAccount()).add(account);
        NimUIKit.getContactChangedObservable().notifyAddToBlackList(Collections.singletonList(account));
        return done();
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        of(blacklists, DemoCache.getAccount()).remove(account);
        NimUIKit.getContactChangedObservable().notifyRemoveFromBlackList(Collections.singletonList(account));
        return done();
    }

    public List<String> getBlackList() {
        return new ArrayList<>(of(blacklists, DemoCache.getAccount()));
    }

    private static void tell(String toAccount, String msg, AddFriendNotify.Event event) {
        String me = DemoCache.getAccount();
        NIMClient.getService(SystemMessageService.class).deliver(toAccount, new SystemMessage(me, msg, new AddFriendNotify(me, event)));
    }

    private static Set<String> of(Map<String, Set<String>> lists, String account) {
        Set<String> set = lists.get(account);
        if (set == null) {
            set = new LinkedHashSet<>();
            lists.put(account, set);
        }
        return set;
    }

    /**
     * Success is reported at once and synchronously, inside setCallback itself, with no server
     * round trip. In the NIM SDK the callback comes only after the server answers.
     */
    private static InvocationFuture<Void> done() {
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(RequestCallback<Void> callback) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
    }
}
