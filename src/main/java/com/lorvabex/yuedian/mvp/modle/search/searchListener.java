/*
 * Callbacks for search loads: interest list, shop list, users by shop XY, and one shared failure.
 */
package com.lorvabex.yuedian.mvp.modle.search;

public interface searchListener {
    void loadInterestListSuccess(String result);

    void loadShopListSuccess(String result);

    void loadFailed(String err);

    void loadUserListByShopXYSuccess(String result);
}
