/*
 * Serves several order screens at once. It extends the raw BasePresenter and casts the attached
 * view to IOrderView, ICommitOrderView, IMyOrderView or IOrderInfoView depending on the method, so
 * each method may only be called while a view of that type is attached; otherwise the cast throws
 * ClassCastException. Order and payment requests go to OrderModel, the profile request to
 * SettingModle and deletion to HomeModel, all with this presenter as listener. Each non-empty
 * callback hides the progress bar and hands the raw result to the matching view method, and
 * callbacks for results this presenter never requests are empty.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.home.CheckRewardListener;
import com.lorvabex.yuedian.mvp.modle.home.HomeModel;
import com.lorvabex.yuedian.mvp.modle.order.IOrderListener;
import com.lorvabex.yuedian.mvp.modle.order.OrderModel;
import com.lorvabex.yuedian.mvp.modle.setting.SettingModle;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;
import com.lorvabex.yuedian.mvp.view.ICommitOrderView;
import com.lorvabex.yuedian.mvp.view.IMyOrderView;
import com.lorvabex.yuedian.mvp.view.IOrderInfoView;
import com.lorvabex.yuedian.mvp.view.IOrderView;

public class OrderPresenter extends BasePresenter  implements IOrderListener,SettingPersonInfoListener,CheckRewardListener{
    private final OrderModel mOrderModel = new OrderModel();
    private final SettingModle mSettingModle = new SettingModle();
    private  final  HomeModel mHomeModel= new HomeModel();
    /**
     * Needs an IOrderView: it sends both the view's user number and its getuserNoMe value;
     * loadUserInfoYDSuccess later passes the reply to setData.
     */
    public void loadUserInfoYD(){
        checkViewAttached();
        final IOrderView mvpView = (IOrderView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.loadUserInfoYD("http://api.backend.example/User/GetUserInfoyuedan",getMvpView().getUserNO(),mvpView.getuserNoMe(),this);
    }

    /**
     * Needs an ICommitOrderView. Every order field, from the receiver and item through the date,
     * site, addresses and the getDjSum and getDj values, is read from the view at this moment, so
     * the form must be complete before calling.
     */
    public  void commitOrder(){
        checkViewAttached();
        final ICommitOrderView mvpView = (ICommitOrderView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.commitOrder("http://api.backend.example/Order/SubmitOrder",mvpView.getUserNO(),mvpView.getOrderReceiveUserNo(),
                mvpView.getItemNo(),mvpView.getType(),mvpView.getItemName(),mvpView.getUnit(),
                mvpView.getYyDate(),mvpView.getSite(), mvpView.getAddress2(),mvpView.getDjSum(),
                mvpView.getDj(),this);
    }

    /**
     * Needs an IMyOrderView; page 0 is sent as "1" with 20 orders per page, narrowed by the view's
     * sender and receiver numbers.
     */
    public  void  loadMyOrder(int page){
        checkViewAttached();
        final IMyOrderView mvpView = (IMyOrderView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.loadMyOrder("http://api.backend.example/Order/GetOrderList",(page+1)+"","20",mvpView.getUserNO(),
                mvpView.getOrderSendUserNo(),mvpView.getOrderReceiveUserNo(),this);
    }

    /**
     * Needs an IOrderInfoView and sends that view's order number with the state it reports;
     * changeOrderStateSucess returns the reply to setData.
     */
    public void changeOrderState(){
        checkViewAttached();
        final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.changeOrderState("http://api.backend.example/Order/SetOrderState",mvpView.getOrderNo(),mvpView.getOrderState(),
               this);
    }
    /**
     * balancePay, getOrderStr and getWxReq all read the money, bill type and bill action from the
     * same IOrderInfoView, but this call sends the order number where the other two send the user
     * number.
     */
    public void balancePay(){
        checkViewAttached();
        final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.balancePay("http://api.backend.example/Order/YuEZhiFu",mvpView.getOrderNo(),mvpView.getMoney(),
                mvpView.getBillType(),
               mvpView.getBillAction(),
                this);
    }
    /**
     * The reply goes to the view's orderStr, while getWxReq's reply goes to wxReq, so the two
     * payment strings reach separate view methods.
     */
    public void getOrderStr(){
        checkViewAttached();
        final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.getOrderStr("http://api.backend.example/Bill/GetOrderString",mvpView.getUserNO(),mvpView.getMoney(),
                mvpView.getBillType(),
                mvpView.getBillAction(),
                this);
    }
    public void getWxReq(){
        checkViewAttached();
        final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.getWxReq("http://api.backend.example/Bill/GetWXString",mvpView.getUserNO(),mvpView.getMoney(),
                mvpView.getBillType(),
                mvpView.getBillAction(),
                this);
    }
    /**
     * Needs an IOrderView; the arguments are getuserNoMe first and then getUserNO, the reverse of
     * their order in loadUserInfoYD.
     */
    public void attentionFriend(){
        checkViewAttached();
        final IOrderView mvpView = (IOrderView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.attentionFriend("http://api.backend.example/User/GuanZhu",mvpView.getuserNoMe(),mvpView.getUserNO(),this);
    }
    /**
     * The order number comes from the caller, not the view; the reply goes to setRefreshOrderData
     * rather than setData.
     */
    public void getOrderById(String order){
        checkViewAttached();
        final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
        mvpView.showProgressBar();
        mOrderModel.getOrderById("http://api.backend.example/Order/GetOrderById",order,this);
    }
    /**
     * Reuses SettingModle's profile request for the commit-order screen; getUserInfoSuccess sends
     * the reply to setUserInfo, so it stays apart from the commitOrder result delivered through
     * setData.
     */
    public void getUserInfo(){
        checkViewAttached();
        final ICommitOrderView mvpView = (ICommitOrderView) getMvpView();
        mvpView.showProgressBar();
        mSettingModle.getUserInfo("http://api.backend.example/User/GetUserInfo",mvpView.getUserNO(),this);
    }
    /**
     * Deletion goes through HomeModel rather than OrderModel, with the order number from the
     * caller plus the IMyOrderView sender and receiver numbers. changeOrderStateSuccess below
     * expects this IMyOrderView and calls its deleteOrderSuccess; it is separate from
     * changeOrderStateSucess, which serves IOrderInfoView.
     */
    public void deleteOreder(String order){
        checkViewAttached();
        final IMyOrderView mvpView = (IMyOrderView) getMvpView();
        mvpView.showProgressBar();
        mHomeModel.changeOrderState("http://api.backend.example/Order/DelOrder",order,mvpView.getOrderSendUserNo(),
                mvpView.getOrderReceiveUserNo(),this);
    }

    /**
     * No cast here: hideProgressBar and setData are called on the view exactly as getMvpView
     * returns it.
     */
    @Override
    public void loadUserInfoYDSuccess(String result) {
        if (isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().setData(result);
        }
    }

    /**
     * Failure callback for order requests; showFailed at the end of the class has the same body.
     */
    @Override
    public void loadFailed(String err) {
        if (isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }

    @Override
    public void commitOrderSuccess(String result) {
        if (isViewAttached()){
            final ICommitOrderView mvpView = (ICommitOrderView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    /**
     * Hides the progress bar through the uncast getMvpView and delivers the data through the cast
     * one; both refer to the same attached view.
     */
    @Override
    public void loadMyOrderSuccess(String result){
        if (isViewAttached()){
           final IMyOrderView mvpView = (IMyOrderView) getMvpView();
           getMvpView().hideProgressBar();
            mvpView.setData(result);
        }
    }

    /**
     * Serves changeOrderState on the order-info screen; it is not the deletion callback.
     */
    @Override
    public void changeOrderStateSucess(String result) {
        if (isViewAttached()){
           final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(result);
        }
    }

    @Override
    public void balancePaySuccess(String result) {
        if (isViewAttached()){
            final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.paySuccess(result);
        }
    }

    @Override
    public void getOrderStrSuccess(String result) {
        if (isViewAttached()){
            final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.orderStr(result);
        }
    }

    @Override
    public void getWxReqSuccess(String result) {
        if (isViewAttached()){
            final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.wxReq(result);
        }
    }

    @Override
    public void gzSuccess(String result) {
        if (isViewAttached()){
            final IOrderView mvpView = (IOrderView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.gzSuccess(result);
        }
    }

    @Override
    public void getOrderByIdSuccess(String result) {
        if (isViewAttached()){
          final IOrderInfoView mvpView = (IOrderInfoView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setRefreshOrderData(result);
        }
    }
    @Override
    public void getUserInfoSuccess(String result) {
        if (isViewAttached()){
            final ICommitOrderView mvpView = (ICommitOrderView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.setUserInfo(result);
        }
    }

    /**
     * This and the following empty callbacks up to cancleFbRewardSuccess drop their results; they
     * are present only because the implemented listener interfaces declare them.
     */
    @Override
    public void settingSuccess(String result) {

    }

    @Override
    public void settingFaild(String err) {

    }

    @Override
    public void postHeadSuccess(String result) {

    }

    @Override
    public void authenticationSuccess(String result) {

    }

    @Override
    public void loadUserFocusListSuccess(String result) {

    }

    @Override
    public void loadMyIndexSuccess(String result) {

    }

    @Override
    public void loadCollectShopListSuccess(String result) {

    }

    @Override
    public void loadFenxiaoDataSuccess(String result) {

    }

    @Override
    public void loadFyrecordDataSuccess(String result) {

    }

    @Override
    public void cancleAcitivitySuccess(String result) {

    }

    @Override
    public void getServiceItemListSuccess(String result) {

    }

    @Override
    public void cancleFbRewardSuccess(String result) {

    }

    /**
     * Expects an IMyOrderView, the screen that deleteOreder runs on, and reports the deletion
     * result through deleteOrderSuccess after hiding the progress bar.
     */
    @Override
    public void changeOrderStateSuccess(String result) {
        if (isViewAttached()){
            final IMyOrderView mvpView = (IMyOrderView) getMvpView();
            mvpView.hideProgressBar();
            mvpView.deleteOrderSuccess(result);
        }

    }

    /**
     * Empty: this presenter requests no rewards, so these four reward callbacks only satisfy
     * CheckRewardListener.
     */
    @Override
    public void rewardApplyForSuccess(String result) {

    }

    @Override
    public void getRewardStateSuccess(String result) {

    }

    @Override
    public void getSQlistSuccess(String result) {

    }

    @Override
    public void acceptRewardSuccess(String result) {

    }

    /**
     * Same handling as loadFailed: hides the progress bar, then shows the error on the uncast
     * view.
     */
    @Override
    public void showFailed(String err) {
        if (isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }
}
