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

    public void acceptReward(String userNo) {
        checkViewAttached();
        ApplyForView order = getMvpView();
        order.showProgressBar();
        String url = "http://api.service.example/Order/XZXuanShangS";
        mHomeModel.acceptReward(url, order.getOrder(), userNo, this);
    }

    @Override
    public void acceptRewardSuccess(String result) {
        if (isViewAttached()) {
            ApplyForView order = getMvpView();
            order.hideProgressBar();
            order.setData(result);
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
            ApplyForView order = getMvpView();
            order.hideProgressBar();
            order.showErr(err);
        }
    }
}
