/*
 * Wallet contract: user info, payment order strings, bank card listing and adding, and cash
 * withdrawal. Each method takes its endpoint URL from the caller and reports to a WalletListener.
 */
package com.lorvabex.yuedian.mvp.modle.wallet;

public interface IWallet {
    void getUserInfo(String useInfoUrl,String userNo,WalletListener listener);

    void getOrderStr(String getAliOrdUrl, String UserNo, String Money, String BillType, String BillAction,WalletListener listener);

    void getWxReq(String wxReqUrl, String userNO, String money, String billType, String billAction, WalletListener listener);

    void loadBankData(String bankDataUrl, String userNO, WalletListener listener);

    void addBankCard(String addbankcardurl, String UserNo, String CardName, String CardNo,WalletListener listener);

    void withdrawCash(String url, String UserNo, String Money,WalletListener listener);

}
