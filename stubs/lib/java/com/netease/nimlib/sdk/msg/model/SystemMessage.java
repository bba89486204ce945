// Stand-in for NIM's system message (NetEase's NIM messaging cannot be had here): one notice to an account, e.g. a friend request.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;

public class SystemMessage {

    private long messageId;
    private final String fromAccount;
    private final String content;
    private final Object attachObject;
    private final long time = System.currentTimeMillis();
    private SystemMessageStatus status = SystemMessageStatus.init;

    public SystemMessage(String fromAccount, String content, Object attachObject) {
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachObject = attachObject;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public Object getAttachObject() {
        return attachObject;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }
}
