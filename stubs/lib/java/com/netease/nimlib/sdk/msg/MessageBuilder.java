// Stand-in for NIM's message builder (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class MessageBuilder {

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new Message(sessionId, sessionType, time, null);
    }

    /** A text message to sessionId. */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(sessionId, sessionType, System.currentTimeMillis(), text);
    }

    /**
     * This message keeps sessionType and time, but no getter returns them, because this stub's
     * IMMessage declares none; NIM's IMMessage gives them through getSessionType and getTime.
     */
    private static class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final long time;
        private final String content;
        private Map<String, Object> pushPayload;

        Message(String sessionId, SessionTypeEnum sessionType, long time, String content) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.time = time;
            this.content = content;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String getContent() {
            return content;
        }

        /** Null until the sender sets one. */
        @Override
        public Map<String, Object> getPushPayload() {
            return pushPayload;
        }

        @Override
        public void setPushPayload(Map<String, Object> pushPayload) {
            this.pushPayload = pushPayload;
        }
    }
}
