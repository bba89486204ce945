/*
 * Receives the nearby-list reply string, or the error when loading fails.
 */
package com.lorvabex.yuedian.mvp.modle.nearby;

public interface NearbyListener {
    void loadNearbyListSuccess(String result);
    void loadFailed(String error);
}
