/*
 * Contract for the order requests: user details, placing, listing and changing orders, balance
 * payment, payment request strings and following a user. Every method takes the endpoint URL first
 * and the listener last. All values are Strings, so formatting such as money amounts is the
 * caller's job. getOrderById exists on OrderModel but is not declared here.
 */
package com.lorvabex.yuedian.mvp.modle.order;

public interface IOrderModel {
    void loadUserInfoYD(String url, String UserNo, String UserNoMe, IOrderListener listener);
    void commitOrder(String url,String UserNo,String OrderReceiveUserNo,String ServiceItemNo,String ServiceType,String ServiceItemName,String Unit,String StartTime,String Address1,String Address2,String TotalMoney,String DeMoney,IOrderListener listener);
    void loadMyOrder(String url,String pageIndex, String pageSize,String UserNo,String OrderSendUserNo,String OrderReceiveUserNo,IOrderListener listener);
    void changeOrderState(String url,String OrderNo,String OrderState,IOrderListener listener);
    void balancePay(String url, String OrderNo, String Money, String BillType, String BillAction, IOrderListener listener);
    void getOrderStr(String url, String UserNo, String Money, String BillType, String BillAction, IOrderListener listener);
    void getWxReq(String wxReqUrl, String UserNo, String money, String BillType, String BillAction, IOrderListener listener);
    void attentionFriend(String url,String userNo,String ThatUserNo,IOrderListener listener);

}
