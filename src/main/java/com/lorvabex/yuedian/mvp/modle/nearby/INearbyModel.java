/*
 * Contract for loading one page of the nearby list for a user.
 */
package com.lorvabex.yuedian.mvp.modle.nearby;

public interface INearbyModel {
    void loadNearbyList(String url, String pageIndex, String pageSize, String UserNo, String Sex, NearbyListener listener);
}
