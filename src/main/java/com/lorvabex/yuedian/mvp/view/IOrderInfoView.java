/*
 * View contract for order payment: getters supply the bill type, order number, amount, order state
 * and bill action. Callbacks receive refreshed order data, the payment strings for the payment
 * channels and the response after a payment succeeds.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IOrderInfoView extends IBaseView {

    void setRefreshOrderData(String response);    //设置刷新订单消息内容
    String getBillType();     //类型(格式： 1:支付宝充值,2:微信充值,3:连连充值,4:金豆兑换钻石)
    String getOrderNo();
    String getMoney();
    String getOrderState();//获取订单状态
    void orderStr(String response); //获取支付宝支付信息
    void paySuccess(String response); //微信支付成功后逻辑
    String getBillAction();//消费类型
    void wxReq(String response);//微信支付字符串
}
