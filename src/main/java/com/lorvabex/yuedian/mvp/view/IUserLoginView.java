/*
 * View contract for login by verification code: it supplies the phone and code, shows progress and
 * error messages, starts the countdown and goes home with the raw response.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * 登录视图接口
 */

public interface IUserLoginView extends IBaseView {

    void showProgressBar();

    void hideProgressBar();

    void showLoginFailed(String error);

    void showGetCodeMsg(String error);

    void jump2Home(String response);

    void startTime();//开始倒计时

    String getUserPhone(); //手机号获取

    String getAuthCode();  //验证码获取
}
