/*
 * Sends one request, accepting a reward for an order, through HomeModel, taking the order from the
 * view and the user number from the caller. Of the CheckRewardListener callbacks only
 * acceptRewardSuccess and showFailed act, each hiding the progress bar before passing the raw
 * string to the view; the rest are left empty.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.home.CheckRewardListener;
import com.lorvabex.yuedian.mvp.modle.home.HomeModel;
import com.lorvabex.yuedian.mvp.view.ApplyForView;

public class ApplyForRewardPresenter extends BasePresenter<ApplyForView> implements CheckRewardListener{
    private final HomeModel mHomeModel;

    public ApplyForRewardPresenter() {
        mHomeModel = new HomeModel();
    }

    /**
     * userNo comes from the caller rather than from the view; the order is read from the view at
     * call time, so it must be set there before this runs.
     */
    public void acceptReward(String userNo) {
        checkViewAttached();
        ApplyForView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Order/XZXuanShangS";
        mHomeModel.acceptReward(url, mvpView.getOrder(), userNo, this);
    }

    @Override
    public void acceptRewardSuccess(String result) {
        if (isViewAttached()) {
            ApplyForView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void rewardApplyForSuccess(String result) {

    }

    @Override
    public void changeOrderStateSuccess(String result) {

    }

    @Override
    public void cancleFbRewardSuccess(String result) {

    }

    @Override
    public void getRewardStateSuccess(String result) {

    }

    @Override
    public void getSQlistSuccess(String result) {

    }

    @Override
    public void showFailed(String err) {
        if (isViewAttached()) {
            ApplyForView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }
}
