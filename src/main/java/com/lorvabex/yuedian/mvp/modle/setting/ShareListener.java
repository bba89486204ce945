/*
 * Success and failure callbacks for the share-content request, kept apart from the profile
 * callbacks.
 */
package com.lorvabex.yuedian.mvp.modle.setting;

public interface ShareListener {
    void loadShareContentSuccess(String result);

    void loadFailed(String err);
}
