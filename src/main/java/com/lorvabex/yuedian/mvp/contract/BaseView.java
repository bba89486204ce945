package com.lorvabex.yuedian.mvp.contract;

/**
 * 基础 界面 接口 规范
 */

public interface BaseView {
    /**
     * Separate from IBaseView; CircleContract.View extends IBaseView, not this interface.
     */
    void showLoading();
    void hideLoading();
    void showError(String msg);
}
