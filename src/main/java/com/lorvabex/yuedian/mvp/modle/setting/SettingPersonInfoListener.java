/*
 * Callback set shared by SettingModle's requests. Each request has its own success method carrying
 * the response string, and settingFaild receives the errors of all of them.
 */
package com.lorvabex.yuedian.mvp.modle.setting;

public interface SettingPersonInfoListener {
    void settingSuccess(String result);

    void postHeadSuccess(String result);

    void settingFaild(String err);

    void getUserInfoSuccess(String result);

    void authenticationSuccess(String result);

    void getServiceItemListSuccess(String result);

    void loadUserFocusListSuccess(String result);

    void loadMyIndexSuccess(String result);

    void loadCollectShopListSuccess(String result);

    void cancleAcitivitySuccess(String result);

    void loadFenxiaoDataSuccess(String result);

    void loadFyrecordDataSuccess(String result);
}
