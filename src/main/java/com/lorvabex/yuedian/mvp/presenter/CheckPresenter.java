/*
 * Backs a detail screen that mixes user info, interests, activities and reward orders, so it
 * implements three listener interfaces and holds one model for each area. Every request method
 * checks the view, shows the progress bar, pulls identifiers such as order, activity and user
 * numbers from the view at call time and calls a model with itself as the listener. Callbacks with
 * a matching view method hide the progress bar and forward the raw string; the empty ones leave
 * the progress bar as it is. Failures can arrive through getFailed, settingFaild or showFailed,
 * and all three behave identically.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveListener;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveModle;
import com.lorvabex.yuedian.mvp.modle.home.CheckRewardListener;
import com.lorvabex.yuedian.mvp.modle.home.HomeModel;
import com.lorvabex.yuedian.mvp.modle.setting.SettingModle;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.view.ICheckView;

public class CheckPresenter extends BasePresenter<ICheckView> implements AddserveListener, SettingPersonInfoListener, CheckRewardListener {
    /**
     * All three models receive this presenter as their listener, which is why it implements all
     * three interfaces.
     */
    private final AddserveModle mAddserveModle;
    private final SettingModle mSettingModle;
    private final HomeModel mHomeModel;

    public CheckPresenter() {
        mAddserveModle = new AddserveModle();
        mSettingModle = new SettingModle();
        mHomeModel = new HomeModel();
    }

    /**
     * Uses getXsUserNo rather than the getUserNO that the other requests send, so the interests
     * fetched belong to whichever user number the view returns there.
     */
    public void getInterestList() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/GetInterest";
        mAddserveModle.getMyInterest(url, mvpView.getXsUserNo(), this);
    }

    public void getUserInfo() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/GetUserInfo";
        mSettingModle.getUserInfo(url, mvpView.getUserNO(), this);
    }

    public void cancleActivity() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Activity/DelActivity";
        mHomeModel.cancleActivity(url, mvpView.getActivityNo(), this);
    }

    /**
     * Deleting reuses HomeModel.changeOrderState, only pointed at the DelOrder endpoint; it sends
     * the order number with both the sending and the receiving user numbers.
     */
    public void deleteOrder() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/DelOrder";
        mHomeModel.changeOrderState(url, mvpView.getOrderNo(), mvpView.getOrderSendUserNo(), mvpView.getOrderReceiveUserNo(), this);
    }

    public void rewardApplyFor() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/XuanShangShenQing";
        mHomeModel.rewardApplyFor(url, mvpView.getOrderNo(), mvpView.getUserNO(), this);
    }

    public void cancleFbReward() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/XuanShangQuXiao";
        mHomeModel.cancleFbReward(url, mvpView.getOrderNo(), mvpView.getUserNO(), this);
    }

    public void getRewardState() {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/GetXuanShangShenQingZT";
        mHomeModel.getRewardState(url, mvpView.getOrderNo(), mvpView.getUserNO(), this);
    }

    /**
     * index is shifted by one before sending and the page size is fixed at "10": index 0 requests
     * page "1", index 2 requests page "3" with 10 per page.
     */
    public void getSQList(int index) {
        checkViewAttached();
        ICheckView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/GetXuanShangShenQingList";
        mHomeModel.getSQlist(url, ""+(index+1), "10", mvpView.getOrderNo(), mvpView.getUserNO(), this);
    }

    /**
     * The AddserveListener callbacks other than getMyInterestSuccess are empty here, since
     * getInterestList is the only AddserveModle call this presenter makes.
     */
    @Override
    public void getServiceItemListSuccess(String restul) {
    }

    @Override
    public void getAddServeSuccess(String restul) {
    }

    @Override
    public void getAllServeSuccess(String restul) {
    }

    @Override
    public void addServeSuccess(String restul) {

    }

    @Override
    public void delServeSuccess(String restul) {

    }

    @Override
    public void setServePicSuccess(String restul) {
    }

    @Override
    public void postLocationSuccess(String restul) {

    }

    @Override
    public void getAllInterestSuccess(String restul) {

    }

    /**
     * Hides the progress bar and hands the raw interest response to setData.
     */
    @Override
    public void getMyInterestSuccess(String restul) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(restul);
        }
    }

    @Override
    public void delInterestSuccess(String restul) {

    }


    /**
     * The result goes to setUserInfo unparsed; any parsing is up to the view.
     */
    @Override
    public void getUserInfoSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setUserInfo(result);
        }
    }

    @Override
    public void addInterestSuccess(String restul) {

    }

    @Override
    public void getFailed(String info) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(info);
        }
    }

    /**
     * From here down to authenticationSuccess every callback is empty except settingFaild.
     */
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
    public void settingSuccess(String result) {

    }

    /**
     * Same handling as getFailed and showFailed, so the view cannot tell from the call which model
     * failed.
     */
    @Override
    public void settingFaild(String errMsg) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(errMsg);
        }
    }

    @Override
    public void postHeadSuccess(String result) {

    }

    @Override
    public void authenticationSuccess(String result) {

    }

    /**
     * The listener method is spelled cancleAcitivitySuccess while the view method is
     * cancleActivitySuccess; these are distinct names and a rename must keep each matching its own
     * interface.
     */
    @Override
    public void cancleAcitivitySuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.cancleActivitySuccess(result);
        }
    }

    @Override
    public void showFailed(String err) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void changeOrderStateSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.changeOrderStateSuccess(result);
        }
    }

    @Override
    public void rewardApplyForSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.rewardApplyForSuccess(result);
        }
    }

    /**
     * Empty because no method here calls mHomeModel.acceptReward.
     */
    @Override
    public void acceptRewardSuccess(String result) {

    }

    @Override
    public void cancleFbRewardSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.cancleFbRewardSuccess(result);
        }
    }

    @Override
    public void getRewardStateSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.getRewardStateSuccess(result);
        }
    }

    /**
     * getRewardStateSuccess and getSQlistSuccess forward to view methods of the same names; the
     * index used in getSQList is not passed back, so the view must track which page it asked for.
     */
    @Override
    public void getSQlistSuccess(String result) {
        if (isViewAttached()) {
            ICheckView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.getSQlistSuccess(result);
        }
    }
}
