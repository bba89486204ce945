/*
 * Callback for HomeModel's publish, matching, reward and login-check requests; showFaild receives
 * the error when any of them fails.
 */
package com.lorvabex.yuedian.mvp.modle.home;

public interface HomeListener {
    void issueSuccess(String result);
    void matchingSuccess(String result);
    void norMatchingSuccess(String result);
    void rewardSuccess(String result);
    void getRewardSuccess(String result);
    void loginValidateSuccess(String result);
    void showFaild(String error);

}
