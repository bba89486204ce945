/*
 * Handles identity-verification pictures. postIDPic uploads one base64 image, aliDiscern sends a
 * card image for recognition, and authentication submits the name, ID and three photos taken from
 * the view. All three requests go through a SettingModle, with this presenter acting as both
 * SettingPersonInfoListener and DiscernListener. Upload and authentication results reach the view
 * through setData, recognition results go through setDiscernInfo, and errors from either listener
 * go through showErr. Callbacks with no use here are left empty.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.DiscernListener;
import com.lorvabex.yuedian.mvp.modle.setting.SettingModle;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.view.IUploadPic;

public class UploadPicPresenter extends BasePresenter<IUploadPic>  implements SettingPersonInfoListener, DiscernListener {

    private final SettingModle mSettingModle;
    /**
     * Image side chosen by the latest aliDiscern call and sent with the card image.
     */
    private String imgType;

    public UploadPicPresenter() {
        mSettingModle = new SettingModle();
    }


    public void postIDPic(String imgBeas64) {
        checkViewAttached();
        // No progress bar is shown for this upload, and postHeadSuccess does not hide one.
        mSettingModle.postHeadimg("https://api.sample-host.example/Upload/UploadImage", imgBeas64, this);
    }

    public void authentication() {
        checkViewAttached();
        IUploadPic mvpView = getMvpView();
        getMvpView().showProgressBar();
        mSettingModle.authentication("https://api.sample-host.example/User/Authentication",mvpView.getUserNO(),
                mvpView.getTName(), mvpView.getID(), mvpView.getTPhoto1(), mvpView.getTPhoto2(),
                mvpView.getTPhoto3(), this);
    }

    public void aliDiscern(String cardImg, String type) {
        // Only the exact literal maps to "face"; every other type, null included, maps to "back",
        // because the literal is the receiver of equals and so it can't throw.
        imgType = ("正面").equals(type) ? "face" : "back";
        checkViewAttached();
        getMvpView().showProgressBar();
        mSettingModle.aliDiscern("https://api.sample-host.example/User/ALiYunSFYZ", cardImg, imgType, this);
    }

    @Override
    public void settingFaild(String err) {
        if(isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }

    @Override
    public void postHeadSuccess(String result) {
        if(isViewAttached()){
            IUploadPic mvpView = getMvpView();
            // Upload replies and authentication replies both reach the view through setData.
            mvpView.setData(result);
        }
    }

    @Override
    public void settingSuccess(String result) {

    }

    @Override
    public void getUserInfoSuccess(String result) {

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
    public void discernSuccess(String result) {
        if(isViewAttached()){
            IUploadPic mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setDiscernInfo(result);
        }
    }

    @Override
    public void discernfailed(String err) {
        if(isViewAttached()){
            // Recognition errors reach the view the same way as settingFaild errors.
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }

    @Override
    public void cancleAcitivitySuccess(String result) {

    }

    @Override
    public void authenticationSuccess(String result) {
        if(isViewAttached()){
            IUploadPic mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void getServiceItemListSuccess(String result) {
        
    }
}
