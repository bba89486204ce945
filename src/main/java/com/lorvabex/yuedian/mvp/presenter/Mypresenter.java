/*
 * Drives the personal page: it fetches the user's profile, summary index, followed users, saved
 * shops, fenxiao data, bill records and share content through one SettingModle, and relays each
 * result to IMyView. Paged requests send page+1 with a page size of 10. Several different results
 * share the view's setData, so the view must know which request it last issued in order to read
 * the string; the index, fenxiao and share results have their own setters. Failures from either
 * listener, settingFaild or loadFailed, are handled identically.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.setting.SettingModle;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.modle.setting.ShareListener;
import com.lorvabex.yuedian.mvp.view.IMyView;

public class Mypresenter extends BasePresenter<IMyView> implements SettingPersonInfoListener,ShareListener{

    private final SettingModle mSettingModle = new SettingModle();
    /**
     * Shows the progress bar, then reads the user number again through getMvpView, which returns
     * the same attached view.
     */
    public void loadUserInfo(){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.getUserInfo("http://api.backend.example/User/GetUserInfo",getMvpView().getUserNO(),this);
    }
    /**
     * Unlike its siblings this starts no progress bar, though loadMyIndexSuccess still calls
     * hideProgressBar and delivers through setMyIndexData.
     */
    public void loadMyIndex(){
        checkViewAttached();
        mSettingModle.loadMyIndex("http://api.backend.example/User/MyIndex",getMvpView().getUserNO(),this);
    }
    /**
     * Page 0 is sent as "1", ten followed users per page; the result lands in the shared setData.
     */
    public  void loadUserFocusList(int page){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.loadUserFocusList("http://api.backend.example/User/GetGZUserList",(page+1)+"","10", getMvpView().getUserNO(),this);
    }
    public  void loadCollectShop(int page){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.loadCollectShopList("http://api.backend.example/Shop/GetUserShop",(page+1)+"","10", getMvpView().getUserNO(),this);
    }
    public  void loadFenxiaoData(){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.loadFenxiaoData("http://api.backend.example/User/FenXiao", getMvpView().getUserNO(),this);
    }
    /**
     * Besides the page, bill records are filtered by the view's bill type, read at the moment of
     * the call.
     */
    public  void  loadFyrecordData(int page){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.loadFyrecordData("http://api.backend.example/Bill/GetBillList",(page+1)+"","10", getMvpView().getUserNO(),getMvpView().getBillType(),this);
    }
    public  void  loadShareContent(){
        checkViewAttached();
        final IMyView mvpView = getMvpView();
        mvpView.showProgressBar();
        mSettingModle.loadShareContent("http://api.backend.example/User/FenXiang", getMvpView().getUserNO(),this);
    }

    @Override
    public void settingFaild(String err) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    /**
     * Profile, followed users, saved shops and bill records all arrive at this same setData, so
     * the view cannot tell them apart from the callback alone.
     */
    @Override
    public void getUserInfoSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void loadMyIndexSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setMyIndexData(result);
        }
    }

    @Override
    public void loadCollectShopListSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void loadFenxiaoDataSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setFxData(result);
        }
    }

    @Override
    public void loadFyrecordDataSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void loadShareContentSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setShareContent(result);
        }
    }

    @Override
    public void loadUserFocusListSuccess(String result) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    /**
     * These three callbacks are left empty because this presenter never issues a settings update,
     * head upload or authentication request; they exist only to satisfy SettingPersonInfoListener.
     */
    @Override
    public void settingSuccess(String result) {

    }

    @Override
    public void postHeadSuccess(String result) {

    }

    @Override
    public void authenticationSuccess(String result) {

    }

    /**
     * Failure callback from the second listener; its body is identical to settingFaild, so errors
     * look the same whichever model reports them.
     */
    @Override
    public void loadFailed(String err) {
        if (isViewAttached()){
            final IMyView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void cancleAcitivitySuccess(String result) {

    }

    @Override
    public void getServiceItemListSuccess(String result) {

    }
}
