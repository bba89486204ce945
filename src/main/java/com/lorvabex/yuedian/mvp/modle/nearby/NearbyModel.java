/*
 * Loads the nearby list by forwarding the URL, the paging strings, UserNo and Sex unchanged to
 * MyCallBack.loadNearbyList. It then relays the raw reply to loadNearbyListSuccess or the error to
 * loadFailed. No state is held between calls.
 */
package com.lorvabex.yuedian.mvp.modle.nearby;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

public class NearbyModel implements INearbyModel{
    @Override
    public void loadNearbyList(String url, String pageIndex, String pageSize, String UserNo, String Sex, final NearbyListener listener) {
        MyCallBack.loadNearbyList(url, pageIndex, pageSize, UserNo, Sex, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadNearbyListSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }
}
