/*
 * Callbacks that AddserveModle invokes with the raw server response for each skill, interest and
 * location request; every failure from those requests arrives through getFailed.
 */
package com.lorvabex.yuedian.mvp.modle.addSerce;

/**
 * 技能管理 逻辑监听
 */

public interface AddserveListener {
    void getAddServeSuccess(String result);
    void getAllServeSuccess(String result);
    void addServeSuccess(String result);
    void delServeSuccess(String result);
    void setServePicSuccess(String result);
    void getMyInterestSuccess(String result);
    void getAllInterestSuccess(String result);
    void addInterestSuccess(String result);
    void delInterestSuccess(String result);
    void getFailed(String error);
    void postLocationSuccess(String result);
}
