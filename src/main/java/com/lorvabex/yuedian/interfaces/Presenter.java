package com.lorvabex.yuedian.interfaces;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * 建立View和Presenter之间的关系
 *
 */
public interface Presenter<T extends IBaseView> {

    /**
     * 绑定View
     *
     * @param view 指定 View 的类型
     */
    void attachView(T view);

    /**
     * 解除绑定View
     *
     */

    void detachView();
}
