// Stand-in for NIM's pending request (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
