/*
 * Contract for profile and account requests. Every method takes its endpoint URL from the caller
 * and reports to a listener, so the caller chooses the server address for each call.
 */
package com.lorvabex.yuedian.mvp.modle.setting;

public interface ISetting {
    void PostPersonInfo(String url, String UserNo, String DefaultImg, String NickName, String age, String Sign, String sex, SettingPersonInfoListener listener);

    void postHeadimg(String url, String imageStr,SettingPersonInfoListener listener);

    void getUserInfo(String url,String userNo,SettingPersonInfoListener listener);

    void authentication(String url, String UserNo, String TName, String TCard, String TPhoto1, String TPhoto2, String TPhoto3,SettingPersonInfoListener listener);

    /**
     * Paged loads take pageIndex and pageSize as strings, and this contract does no numeric
     * checking.
     */
    void loadUserFocusList(String loadUserFocusListUrl, String pageIndex, String pageSize, String userNo, SettingPersonInfoListener listener);

    void loadMyIndex(String url, String userNo, SettingPersonInfoListener listener);

    void loadCollectShopList(String url, String pageIndex, String pageSize, String UserNo, SettingPersonInfoListener listener);

    void loadFenxiaoData(String url, String UserNo, SettingPersonInfoListener listener);

    void loadFyrecordData(String url, String pageIndex, String pageSize, String UserNo, String billType, SettingPersonInfoListener listener);

    /**
     * The only method here that takes a ShareListener instead of a SettingPersonInfoListener, so
     * share results and share failures are delivered apart from the profile callbacks.
     */
    void loadShareContent(String url, String UserNo, ShareListener listener);
}
