// Stand-in for NIM's add-friend notice (NetEase's NIM messaging cannot be had here): what a friend request or its answer tells the other side.
package com.netease.nimlib.sdk.friend.model;

public class AddFriendNotify {

    public enum Event {
        RECV_ADD_FRIEND_VERIFY_REQUEST,
        RECV_AGREE_ADD_FRIEND,
        RECV_REJECT_ADD_FRIEND
    }

    private final String account;
    private final Event event;

    public AddFriendNotify(String account, Event event) {
        this.account = account;
        this.event = event;
    }

    /** The account that sent the request or answered it. */
    public String getAccount() {
        return account;
    }

    public Event getEvent() {
        return event;
    }
}
