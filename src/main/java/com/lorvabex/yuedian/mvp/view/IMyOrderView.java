/*
 * View contract for the order list: it supplies the sender and receiver user numbers and receives
 * the raw delete-order response.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IMyOrderView extends IBaseView {
    String getOrderSendUserNo();//当前登录用户的orderNo
    String getOrderReceiveUserNo();//点击去详情界面对手的userNo
    void deleteOrderSuccess(String response);//删除订单
}
