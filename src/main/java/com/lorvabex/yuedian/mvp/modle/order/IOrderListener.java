/*
 * Callback for OrderModel's order, payment and follow requests: each success method is given the
 * raw reply of its request, and loadFailed receives every failure.
 */
package com.lorvabex.yuedian.mvp.modle.order;

public interface IOrderListener {
    void loadUserInfoYDSuccess(String result);
    void commitOrderSuccess(String result);
    void loadMyOrderSuccess(String result);
    void changeOrderStateSucess(String result);
    void balancePaySuccess(String result);
    void getOrderStrSuccess(String result);
    void loadFailed(String error);
    void gzSuccess(String result);
    void getWxReqSuccess(String result);
    void getOrderByIdSuccess(String result);
}
