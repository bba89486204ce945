// Stand-in for NIM's request callback (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
