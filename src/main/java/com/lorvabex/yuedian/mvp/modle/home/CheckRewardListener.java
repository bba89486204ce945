/*
 * Callback for HomeModel's reward-order requests: each success method gets that request's raw
 * reply, and showFailed gets the error of any failure.
 */
package com.lorvabex.yuedian.mvp.modle.home;

public interface CheckRewardListener {
    void cancleFbRewardSuccess(String result);
    void changeOrderStateSuccess(String result);
    void rewardApplyForSuccess(String result);
    void getRewardStateSuccess(String result);
    void acceptRewardSuccess(String result);
    void getSQlistSuccess(String result);
    void showFailed(String error);
}
