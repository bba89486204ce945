/*
 * View contract that supplies the cardholder name and card number for adding a bank card.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IAddBankView extends IBaseView {

    String getCardName();  //获取持卡人
    String getBankCard();  //获取银行卡号

}
