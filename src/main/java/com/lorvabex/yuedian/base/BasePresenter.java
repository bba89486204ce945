/*
 * Holds a view reference between attachView and detachView. checkViewAttached throws
 * IllegalStateException when no view is attached, so callers attach before they request data and
 * detach when the view is destroyed.
 */
package com.lorvabex.yuedian.base;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * 基础 Presenter: holds the view between attachView and detachView.
 */
public class BasePresenter<T extends IBaseView> {

    private T mMvpView;

    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public T getMvpView() {
        return mMvpView;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("请求数据前请先调用 attachView(view) 方法与View建立连接");
        }
    }
}
