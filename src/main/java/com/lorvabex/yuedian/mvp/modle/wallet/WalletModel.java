/*
 * Runs the wallet requests by forwarding each call's arguments to a MyCallBack static method and
 * turning that callback into the WalletListener method for the request. Seven methods rely on only
 * four distinct MyCallBack calls. getOrderStr, getWxReq and getYlStr all use getOrderStr, and
 * loadBankData reuses getUserInfo. So the listener method that fires is the only thing that tells
 * those results apart. Every failure goes to loadFailed.
 */
package com.lorvabex.yuedian.mvp.modle.wallet;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

public class WalletModel implements IWallet {
    @Override
    public void getUserInfo(String useInfoUrl, String userNo, final WalletListener listener) {
        MyCallBack.getUserInfo(useInfoUrl, userNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadUserInfoSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void getOrderStr(String getAliOrdUrl, String UserNo, String Money, String BillType, String BillAction, final WalletListener listener) {
        MyCallBack.getOrderStr(getAliOrdUrl, UserNo, Money, BillType, BillAction, new HttpRequestInterfaces() {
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
    public void getWxReq(String wxReqUrl, String UserNo, String money, String billType, String billAction, final WalletListener listener) {
        // same request shape as the order string, only the url differs
        MyCallBack.getOrderStr(wxReqUrl, UserNo, money, billType, billAction, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // Only the success callback differs from getOrderStr, so a listener that handled
                // only getOrderStrSuccess would miss this result.
                listener.getWxReqSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void loadBankData(String bankDataUrl, String userNO, final WalletListener listener) {
        // same request shape as the user info, only the url differs
        MyCallBack.getUserInfo(bankDataUrl, userNO, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // Bank data arrives through loadBankSuccess, even though the request itself goes
                // through getUserInfo.
                listener.loadBankSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void addBankCard(String url, String UserNo, String CardName, String BankCard, final WalletListener listener) {
        MyCallBack.addBankCard(url, UserNo, CardName, BankCard, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.addBankCardSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void withdrawCash(String url, String UserNo, String Money, final WalletListener listener) {
        MyCallBack.withdrawCash(url, UserNo, Money, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.withdrawCashSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    /**
     * IWallet does not include this method, so a caller needs a WalletModel reference. It sends
     * the same request shape as getOrderStr to the caller's URL and reports through
     * getYlStrSuccess.
     */
    public void getYlStr(String Url, String UserNo, String Money, String BillType, String BillAction, final WalletListener listener){
        MyCallBack.getOrderStr(Url, UserNo, Money, BillType, BillAction, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getYlStrSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }
}
