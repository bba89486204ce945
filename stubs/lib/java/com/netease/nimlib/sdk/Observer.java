// Stand-in for NIM's event observer (NetEase's NIM messaging cannot be had here).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
