// Stand-in for NIM UIKit's callback (NetEase's NIM UIKit was never published).
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
