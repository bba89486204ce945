/*
 * Runs the profile, account and recognition requests by passing each call's arguments straight to
 * a matching MyCallBack static method, together with an anonymous HttpRequestInterfaces callback.
 * That callback forwards the result string to the listener method for that particular request.
 * Because of this, one SettingPersonInfoListener can serve several requests and tell them apart by
 * which success method fires. The class holds no state, so requests need no particular order.
 */
package com.lorvabex.yuedian.mvp.modle.setting;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.modle.DiscernListener;

/**
 * The class has no fields, so one instance can be reused for any number of requests.
 */
public class SettingModle implements ISetting {

    @Override
    public void PostPersonInfo(String url, String UserNo, String DefaultImg, String NickName, String Age, String Sign, String Sex, final SettingPersonInfoListener listener) {
        MyCallBack.postPersonInfo(url, UserNo, DefaultImg, NickName, Age, Sign, Sex, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // The anonymous callback captures the listener, which is why it is declared final.
                // A null listener fails with a NullPointerException only when the request
                // completes.
                listener.settingSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                // Every method here that takes a SettingPersonInfoListener reports failure through
                // settingFaild. From that call alone, the listener cannot tell which request
                // failed.
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void postHeadimg(String url, String image,final SettingPersonInfoListener listener) {
        MyCallBack.postHead(url, image, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // An upload succeeds through postHeadSuccess, not settingSuccess, so one listener
                // can tell an image upload apart from a profile save.
                listener.postHeadSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void getUserInfo(String url, String userNo, final SettingPersonInfoListener listener) {
        MyCallBack.getUserInfo(url, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getUserInfoSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void authentication(String url, String UserNo, String TName, String TCard, String TPhoto1, String TPhoto2, String TPhoto3, final SettingPersonInfoListener listener) {
        MyCallBack.authentication(url, UserNo, TName, TCard, TPhoto1, TPhoto2, TPhoto3, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.authenticationSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void loadUserFocusList(String url, String pageIndex, String pageSize, String userNo, final SettingPersonInfoListener listener) {
        MyCallBack.loadUserFocusList(url, pageIndex, pageSize, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // Paging values stay strings from end to end. For example, pageIndex "1" and
                // pageSize "10" reach MyCallBack unchanged.
                listener.loadUserFocusListSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void loadMyIndex(String url, String userNo, final SettingPersonInfoListener listener) {
        MyCallBack.loadMyIndex(url, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadMyIndexSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);

            }
        });
    }

    @Override
    public void loadCollectShopList(String url, String pageIndex, String pageSize, String userNo, final SettingPersonInfoListener listener) {
        MyCallBack.loadCollectShopList(url, pageIndex, pageSize, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadCollectShopListSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void loadFenxiaoData(String url, String userNo, final SettingPersonInfoListener listener) {
        MyCallBack.loadFenxiaoData(url, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadFenxiaoDataSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void loadFyrecordData(String url, String pageIndex, String pageSize, String userNo, String billType, final SettingPersonInfoListener listener) {
        // billType is the only argument beyond the other paged loads, and it is passed on
        // untouched.
        MyCallBack.loadFyrecordData(url, pageIndex, pageSize, userNo, billType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadFyrecordDataSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    @Override
    public void loadShareContent(String url, String userNo, final ShareListener listener) {
        // same request shape as the distribution data, only the url differs
        MyCallBack.loadFenxiaoData(url, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadShareContentSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                // Share failures go to ShareListener.loadFailed, not settingFaild, because this
                // method uses a different listener type.
                listener.loadFailed(err);
            }
        });
    }
    /**
     * ISetting does not declare this method, so a caller must hold a SettingModle to reach it. It
     * reports through DiscernListener and passes the caller's apiName along unchanged.
     */
    public void aliDiscern(String url, String imgStr, String apiName, final DiscernListener listener){
        MyCallBack.aliDiscern(url, imgStr, apiName, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.discernSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.discernfailed(err);
            }
        });
    }
}
