// Stand-in for NIM's message (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {

    /** The push payload the sender attached, or null. */
    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);

    /** The account (P2P) the message goes to. */
    String getSessionId();

    /** A text message's text. */
    String getContent();
}
