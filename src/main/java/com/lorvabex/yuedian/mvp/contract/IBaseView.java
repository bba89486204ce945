/*
 * Generic view callbacks for raw string results, user number, progress display and errors.
 */
package com.lorvabex.yuedian.mvp.contract;

/**
 * 基础 界面 接口 规范
 */

public interface IBaseView {
    void setData(String result);
    String getUserNO();
    void showProgressBar();
    void hideProgressBar();
    void showErr(String err);
}
