/*
 * View contract for withdrawal: it receives the bank card list and the withdrawal result, and
 * supplies the amount and the chosen card number.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IWithdrawView extends IBaseView {
    void setBankData(String response);
    String getMoney();//要提现的金额
    String getUserBankNo();//要选择的银行卡的No
    void txSuccess(String response);//提现成功
}
