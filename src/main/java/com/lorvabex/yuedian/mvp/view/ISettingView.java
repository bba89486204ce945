package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

//完善资料
public interface ISettingView extends IBaseView {
    void getUserInfoSuccess(String response);    //获取包房用户信息(初始资料)
    String getNickName(); //获取用户昵称
    String getHeadPng(); //获取用户头像
    /**
     * Age comes back as a string like the other profile fields, not as a number.
     */
    String getAge(); //获取用户年龄
    String getUserSex();  //获取用户性别
    String getSign();   //获取用户签名
    String getDefaultImg(); //获取默认图片
    void postUserInfoSuccess(String response);  //完善资料提交成功
}
