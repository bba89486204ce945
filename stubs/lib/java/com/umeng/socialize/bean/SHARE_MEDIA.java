// Stand-in for Umeng share's platform list (share service, cannot be had here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    /** What the share board shows for this platform. */
    private final String word;

    SHARE_MEDIA(String word) {
        this.word = word;
    }

    public String showWord() {
        return word;
    }
}
