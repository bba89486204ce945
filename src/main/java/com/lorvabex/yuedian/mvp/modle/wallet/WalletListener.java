/*
 * Wallet callbacks: one success method per request carrying the response string, plus loadFailed
 * shared by every wallet failure.
 */
package com.lorvabex.yuedian.mvp.modle.wallet;

public interface WalletListener {
    void loadUserInfoSuccess(String result);

    void loadFailed(String err);

    void getOrderStrSuccess(String result);

    void getWxReqSuccess(String result);

    void loadBankSuccess(String result);

    void addBankCardSuccess(String result);

    void withdrawCashSuccess(String result);

    void getYlStrSuccess(String result);
}
