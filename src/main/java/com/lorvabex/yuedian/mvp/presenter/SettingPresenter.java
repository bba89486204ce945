/*
 * Backs a profile settings screen with three requests to a SettingModle: uploading the view's
 * default image, loading the user's info and saving the edited profile fields. Each request shows
 * the view's progress bar first and passes this presenter as the SettingPersonInfoListener. The
 * matching callbacks hide the bar and hand the raw result or error string to the view. Four
 * callbacks do work here (settingSuccess, settingFaild, postHeadSuccess and getUserInfoSuccess);
 * the others shown have empty bodies.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.setting.SettingModle;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.view.ISettingView;

public class SettingPresenter extends BasePresenter<ISettingView> implements SettingPersonInfoListener {

    private final SettingModle mSettingModle;

    public SettingPresenter() {
        mSettingModle = new SettingModle();
    }



    public void PostHeadImage() {
        checkViewAttached();
        ISettingView mvpView = getMvpView();
        mvpView.showProgressBar();
        // Uploads whatever getDefaultImg returns; the reply goes through postHeadSuccess to
        // setData.
        mSettingModle.postHeadimg("http://api.sample-host.example/Upload/UploadImage",mvpView.getDefaultImg(),this);
    }

    public void getUserInfo() {
        checkViewAttached();
        ISettingView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.getUserInfo("http://api.sample-host.example/User/GetUserInfo",mvpView.getUserNO(),this);
    }

    public void postUserInfo() {
        checkViewAttached();
        ISettingView mvpView = getMvpView();
        mvpView.showProgressBar();
        // Fields are sent in the order getUserNO, getHeadPng, getNickName, getAge, getSign,
        // getUserSex; the reply arrives in settingSuccess.
        mSettingModle.PostPersonInfo("http://api.sample-host.example/User/SetMeInfo", mvpView.getUserNO(),
                mvpView.getHeadPng(), mvpView.getNickName(), mvpView.getAge(),
                mvpView.getSign(), mvpView.getUserSex(), this);
    }



    @Override
    public void settingSuccess(String result) {
        if(isViewAttached()){
            ISettingView mvpView = getMvpView();
            mvpView.hideProgressBar();
            // A saved profile goes to postUserInfoSuccess, which keeps setData for the reply to
            // the head image upload.
            mvpView.postUserInfoSuccess(result);
        }
    }

    @Override
    public void settingFaild(String err) {
        if(isViewAttached()){
            ISettingView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void postHeadSuccess(String result) {
        if(isViewAttached()){
            ISettingView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void getUserInfoSuccess(String result) {
        if(isViewAttached()){
            ISettingView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.getUserInfoSuccess(result);
        }
    }

    /**
     * Empty here; UploadPicPresenter, which also implements this listener, is the one that acts on
     * authentication replies.
     */
    @Override
    public void authenticationSuccess(String result) {

    }

    @Override
    public void loadUserFocusListSuccess(String result) {

    }

    @Override
    public void loadMyIndexSuccess(String result) {

    }

    @Override
    public void loadCollectShopListSuccess(String result) {

    }

    @Override
    public void loadFenxiaoDataSuccess(String result) {

    }

    @Override
    public void loadFyrecordDataSuccess(String result){

    }

    @Override
    public void cancleAcitivitySuccess(String result) {

    }

    @Override
    public void getServiceItemListSuccess(String result) {

    }
}
