/*
 * Turns each order operation into one MyCallBack request. The arguments, including the URL, go
 * through unchanged, and an anonymous HttpRequestInterfaces adapter relays the reply string to the
 * matching IOrderListener success method. Every failure, whatever the operation, lands in the
 * single loadFailed method, so a listener that serves several requests cannot tell from the error
 * alone which one failed. No fields are kept, so calls do not depend on each other's order.
 */
package com.lorvabex.yuedian.mvp.modle.order;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

public class OrderModel implements IOrderModel{

    @Override
    public void loadUserInfoYD(String url, String UserNo, String UserNoMe, final IOrderListener listener) {
        // Both user numbers, UserNo and UserNoMe, are passed in that order; the reply goes to
        // loadUserInfoYDSuccess.
        MyCallBack.loadUserInfoYD(url, UserNo, UserNoMe, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadUserInfoYDSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void commitOrder(String url, String UserNo, String OrderReceiveUserNo, String ServiceItemNo, String ServiceType, String ServiceItemName, String Unit, String StartTime, String Address1, String Address2, String TotalMoney, String DeMoney, final IOrderListener listener) {
        // Eleven fields plus the URL are positional Strings. TotalMoney and DeMoney go out exactly
        // as given, so "100.00" stays "100.00", with no numeric check here.
        MyCallBack.commitOrder(url, UserNo, OrderReceiveUserNo, ServiceItemNo, ServiceType, ServiceItemName, Unit, StartTime, Address1, Address2, TotalMoney, DeMoney, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.commitOrderSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void loadMyOrder(String url, String pageIndex, String pageSize, String UserNo, String OrderSendUserNo, String OrderReceiveUserNo, final IOrderListener listener) {
        // The paging strings and the user, sender and receiver numbers pass straight through; the
        // reply goes to loadMyOrderSuccess.
        MyCallBack.loadMyOrder(url, pageIndex, pageSize, UserNo, OrderSendUserNo, OrderReceiveUserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadMyOrderSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void changeOrderState(String url, String OrderNo, String OrderState, final IOrderListener listener) {
        // OrderState is forwarded as the caller's string. The listener method that receives the
        // reply is spelled changeOrderStateSucess.
        MyCallBack.changeOrderState(url, OrderNo, OrderState, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.changeOrderStateSucess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void balancePay(String url, String OrderNo, String Money, String BillType, String BillAction, final IOrderListener listener) {
        // OrderNo, Money, BillType and BillAction go through untouched; the reply reaches
        // balancePaySuccess.
        MyCallBack.balancePay(url, OrderNo, Money, BillType, BillAction, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.balancePaySuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void getOrderStr(String url, String UserNo, String Money, String BillType, String BillAction, final IOrderListener listener) {
        // This shares MyCallBack.getOrderStr with getWxReq, but this method reports to
        // getOrderStrSuccess.
        MyCallBack.getOrderStr(url, UserNo, Money, BillType, BillAction, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getOrderStrSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void getWxReq(String wxReqUrl, String UserNo, String money, String billType, String billAction, final IOrderListener listener) {
        // This reuses MyCallBack.getOrderStr with the wxReqUrl endpoint. The two payment paths
        // differ only by URL and by which success callback receives the reply, here
        // getWxReqSuccess.
        MyCallBack.getOrderStr(wxReqUrl, UserNo, money, billType, billAction, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getWxReqSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void attentionFriend(String url, String UserNo, String ThatUserNo,final IOrderListener listener) {
        // Success is reported through gzSuccess, while errors share loadFailed with the order
        // calls.
        MyCallBack.attentionFriend(url, UserNo, ThatUserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.gzSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    /**
     * This method is not declared in IOrderModel, so callers need an OrderModel reference. It
     * fetches by OrderNo through MyCallBack.GetOrderById and answers at getOrderByIdSuccess.
     */
    public void getOrderById(String url, String OrderNo, final IOrderListener listener){
        MyCallBack.GetOrderById(url, OrderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getOrderByIdSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }



}
