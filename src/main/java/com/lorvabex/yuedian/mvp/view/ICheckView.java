/*
 * View contract for an order or activity detail screen: getters supply the order number, the
 * sender, receiver and other user numbers, the order state and the activity number. Callbacks
 * receive raw response strings for user info, order state changes, reward requests and status,
 * cancellations and the activity application list.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface ICheckView extends IBaseView {

    void setUserInfo(String response);//音乐或租赁用户信息
    String getOrderReceiveUserNo();//获取订单接收人
    String getOrderNo();//订单号
    String getOrderSendUserNo();//订单发送人
    String getOrderState();
    void changeOrderStateSuccess(String response);//同意或拒绝访问订单后结果
    void rewardApplyForSuccess(String response);//申请奖励
    void getRewardStateSuccess(String response);//获取奖励状态
    void cancleFbRewardSuccess(String response);//取消发布奖励成功
    void cancleActivitySuccess(String response);//取消活动成功
    void getSQlistSuccess(String response);//活动申请列表
    String getActivityNo();//获取活动编号
    String getXsUserNo();//小圈查看

}
