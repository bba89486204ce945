/*
 * Loads the service item list for the home screen and reports the user's coordinates, acting as
 * listener for both a HomeModel and an AddserveModle. Only a few of the many listener callbacks it
 * must implement do anything. The list result goes to the view's setData, and failures reported
 * through getFailed or settingFaild hide the progress bar and show the error. The location reply
 * is checked here without involving the view, and every other callback has an empty body, so those
 * results are ignored.
 */
package com.lorvabex.yuedian.mvp.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveListener;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveModle;
import com.lorvabex.yuedian.mvp.modle.home.HomeModel;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.view.IHomeView;
import com.lorvabex.yuedian.setting.BaseApplication;

public class HomePresenter extends BasePresenter<IHomeView> implements AddserveListener,SettingPersonInfoListener {

    private final AddserveModle mAddserveModle = new AddserveModle();
    private  final HomeModel mHomeModel = new HomeModel();

    /**
     * Shows the progress bar before the request; getServiceItemListSuccess or one of the failure
     * callbacks hides it again.
     */
    public  void getLabelList(){
        checkViewAttached();
        final IHomeView mvpView = getMvpView();
        mvpView.showProgressBar();
        mHomeModel.getServiceItemList("http://api.backend.example/User/ServiceItemList",this);
    }
    /**
     * Sends longitude before latitude as decimal strings built by concatenation, for example 116.4
     * becomes "116.4". No progress bar is shown, and the reply is handled by postLocationSuccess
     * without reaching the view.
     */
    public  void PostUserLocation(double lon,double lat){
        checkViewAttached();
        final IHomeView mvpView = getMvpView();
        mAddserveModle.postUserLocation("http://api.backend.example/User/SetJingDuWeiDu",mvpView.getUserNO(),lon+"",lat+"",this);
    }

    @Override
    public void getServiceItemListSuccess(String result) {
        if (isViewAttached()){
            final IHomeView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void getFailed(String err) {
        if(isViewAttached()){
            final IHomeView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void getAllServeSuccess(String result) {

    }

    @Override
    public void getAddServeSuccess(String result) {

    }

    @Override
    public void addServeSuccess(String result) {


    }

    /**
     * Any state other than the string "1" counts as failure and raises a short toast through the
     * application context, so it works with or without an attached view. A missing state field
     * gives null and also triggers the toast. A result that cannot be parsed is caught and only
     * printed.
     */
    @Override
    public void postLocationSuccess(String result) {
        try {
            JSONObject object = JSONObject.parseObject(result);
            String state = object.getString("state");
            if (!"1".equals(state)){
                Toast.makeText(BaseApplication.getContext(),"不能获取您当前位置信息",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void delServeSuccess(String result) {

    }

    @Override
    public void setServePicSuccess(String result) {

    }

    @Override
    public void getAllInterestSuccess(String result) {

    }

    @Override
    public void getMyInterestSuccess(String result) {

    }

    @Override
    public void delInterestSuccess(String result) {

    }

    @Override
    public void addInterestSuccess(String result) {

    }

    @Override
    public void settingSuccess(String result) {

    }

    /**
     * Same handling as getFailed, so the progress bar started by getLabelList is cleared when the
     * failure arrives through this listener instead.
     */
    @Override
    public void settingFaild(String err) {
        if (isViewAttached()){
            final IHomeView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void getUserInfoSuccess(String result) {

    }

    @Override
    public void postHeadSuccess(String result) {

    }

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
    public void loadFyrecordDataSuccess(String result) {

    }

    @Override
    public void cancleAcitivitySuccess(String result) {

    }
}
