/*
 * Serves three wallet screens from one presenter. It extends the raw BasePresenter and casts
 * getMvpView to IWalletView, IWithdrawView or IAddBankView depending on the method, so each method
 * may be called only while a view of that type is attached; otherwise the cast throws
 * ClassCastException. Requests go to a WalletModel with this presenter as WalletListener. They
 * cover user info, top-up order strings for three payment channels, listing and adding bank cards,
 * and cash withdrawal. Every request shows a progress bar, and every callback hides it before
 * passing the raw result to the matching view method.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.wallet.WalletListener;
import com.lorvabex.yuedian.mvp.modle.wallet.WalletModel;
import com.lorvabex.yuedian.mvp.view.IAddBankView;
import com.lorvabex.yuedian.mvp.view.IWalletView;
import com.lorvabex.yuedian.mvp.view.IWithdrawView;

public class WalletPresenter extends BasePresenter implements WalletListener {

    private final WalletModel mWalletModel;

    public WalletPresenter() {
        mWalletModel = new WalletModel();
    }

    public void getUserInfo() {
        checkViewAttached();
        IWalletView mvpView = (IWalletView) getMvpView();
        mvpView.showProgressBar();
        mWalletModel.getUserInfo("http://api.sample-host.example/User/GetUserInfo", mvpView.getUserNO(), this);
    }

    public void getBlance(){
        checkViewAttached();
        // Same request as getUserInfo but for the withdraw screen; its reply also arrives in
        // loadUserInfoSuccess.
        IWithdrawView mvpView = (IWithdrawView) getMvpView();
        mvpView.showProgressBar();
        mWalletModel.getUserInfo("http://api.sample-host.example/User/GetUserInfo", mvpView.getUserNO(), this);
    }

    public void getOrderStr() {
        checkViewAttached();
        IWalletView mvpView = (IWalletView) getMvpView();
        mvpView.showProgressBar();
        // The three top-up requests send the same user number, money, bill type and bill action.
        // They differ only in endpoint and in which callback and view method take the reply:
        // getOrderStrSuccess goes to aliPayTopUp, getWxReqSuccess to wxTopUp, and getYlStrSuccess
        // to LlTopUp.
        mWalletModel.getOrderStr("http://api.sample-host.example/Bill/GetOrderString",mvpView.getUserNO(),
                mvpView.getMoney(), mvpView.getBillType(), mvpView.getBillAction(), this);
    }

    public void getWxReq() {
        checkViewAttached();
        IWalletView mvpView = (IWalletView) getMvpView();
        mvpView.showProgressBar();
        mWalletModel.getWxReq("http://api.sample-host.example/Bill/GetWXString", mvpView.getUserNO(),
                mvpView.getMoney(), mvpView.getBillType(), mvpView.getBillAction(), this);
    }

    public void getYlStr() {
        checkViewAttached();
        IWalletView mvpView=(IWalletView)getMvpView();
        mvpView.showProgressBar();
        mWalletModel.getYlStr("http://api.sample-host.example/Bill/GetLLString", mvpView.getUserNO(),
                mvpView.getMoney(), mvpView.getBillType(), mvpView.getBillAction(), this);
    }

    public void loadBankData() {

        checkViewAttached();
        IWithdrawView mvpView = (IWithdrawView) getMvpView();
        mvpView.showProgressBar();
        mWalletModel.loadBankData("https://api.sample-host.example/Bill/GetBankCardList", mvpView.getUserNO(), this);

    }

    public void addBankCard() {

        checkViewAttached();
        IAddBankView mvpView = (IAddBankView) getMvpView();
        mvpView.showProgressBar();
        // Sends the card name and card number from IAddBankView; the reply goes to setData on that
        // view.
        mWalletModel.addBankCard("https://api.sample-host.example/Bill/BangKa", mvpView.getUserNO(),
                mvpView.getCardName(), mvpView.getBankCard(), this);

    }

    public void withdrawCash() {
        checkViewAttached();
        IWithdrawView mvpView = (IWithdrawView) getMvpView();
        mvpView.showProgressBar();
        // Sends the chosen bank entry's number and the amount, not the user number.
        mWalletModel.withdrawCash("http://api.sample-host.example/Bill/Tixian", mvpView.getUserBankNo(), mvpView.getMoney(), this);

    }


    @Override
    public void loadUserInfoSuccess(String result) {
        if(isViewAttached()){
            // No cast here, since getUserInfo and getBlance both reply through this method from
            // different screens.
            getMvpView().hideProgressBar();
            getMvpView().setData(result);
        }
    }

    @Override
    public void getOrderStrSuccess(String result) {
        if(isViewAttached()){
            IWalletView mvpView = (IWalletView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.aliPayTopUp(result);
        }
    }

    @Override
    public void getWxReqSuccess(String result) {
        if(isViewAttached()){
            IWalletView mvpView = (IWalletView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.wxTopUp(result);
        }
    }

    @Override
    public void loadFailed(String err) {
        // Shared failure path for every request; it uses the uncast view, so any of the three
        // screens can be attached.
        if(isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }

    @Override
    public void loadBankSuccess(String result) {
        if(isViewAttached()){
            IWithdrawView mvpView = (IWithdrawView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setBankData(result);
        }
    }



    @Override
    public void addBankCardSuccess(String result) {
        if(isViewAttached()){
            IAddBankView mvpView = (IAddBankView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void withdrawCashSuccess(String result) {
        if(isViewAttached()){
            IWithdrawView mvpView = (IWithdrawView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.txSuccess(result);
        }
    }

    @Override
    public void getYlStrSuccess(String result) {
        if(isViewAttached()){
            IWalletView mvpView = (IWalletView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.LlTopUp(result);

        }
    }
}
