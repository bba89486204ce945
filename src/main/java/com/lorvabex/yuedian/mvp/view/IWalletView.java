/*
 * View contract for wallet top-up: it supplies the bill type, action and amount, and receives the
 * raw payment string from each of the three channels.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IWalletView extends IBaseView {


    String getBillType();    // 类型(格式： 1:支付宝充值,2:微信充值,3:连连充值)
    String getBillAction();    // 类型(格式： 4:金豆兑换钻石)
    String getMoney();

    void aliPayTopUp(String response);//充值得到的支付宝支付返回字符串
    void wxTopUp(String response);//充值得到的微信支付返回字符串
    void LlTopUp(String response);//充值得到的连连支付返回字符串

}
