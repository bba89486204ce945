/*
 * View contract for registration: it supplies phone and sex, shows failures, and moves to profile
 * completion or to home with the raw response.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * 注册视图接口
 */

public interface IRegisterView extends IBaseView {

    String getUserPhone(); //手机号获取

    String getUserSex();  //性别获取
    void showFailed(String error);
    void jump2PerfectInfo();  //跳转到完善信息
    void jump2Home(String response); //跳转至主页
}
