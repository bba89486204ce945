/*
 * Wraps the home-screen server calls. Each method passes its arguments, including the caller's
 * URL, straight to one MyCallBack request together with an anonymous HttpRequestInterfaces
 * adapter. On success the adapter hands the reply string, unchanged, to one success method of the
 * listener it captured; on failure it hands the error to that listener's failure method. The class
 * holds no fields, so calls are independent and can be made in any order. Which listener type is
 * needed (HomeListener, CheckRewardListener or SettingPersonInfoListener) depends on the method,
 * and only issue and matching can be reached through IHomeModel.
 */
package com.lorvabex.yuedian.mvp.modle.home;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.modle.setting.SettingPersonInfoListener;

public class HomeModel implements IHomeModel{


    @Override
    public void issue(String url, String userNo, String ServiceItemName, String YQSex, String YQAge, String StartTime, String ActivityAddress, String XDCount, HomeListener listener) {
        // The eight request fields go through exactly as given, with no trimming, parsing or
        // checks here; for example, XDCount is sent as whatever string the caller passed.
        MyCallBack.issue(url, userNo, ServiceItemName, YQSex, YQAge, StartTime, ActivityAddress, XDCount, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.issueSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * This sends the same MyCallBack.matchting request, with the same arguments, as norMatching.
     * Only the listener method that receives the reply differs, so the caller can tell the two
     * result sets apart.
     */
    @Override
    public void matching(String url, String userNo, String pageIndex, String pageSize, String ServiceItemName, String YQSex, String YQAge, HomeListener listener) {
        MyCallBack.matchting(url, userNo, pageIndex, pageSize, ServiceItemName, YQSex, YQAge, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.matchingSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * This sends the identical matchting request as matching but reports success through
     * norMatchingSuccess. Failures still go to showFaild, so one error handler serves both paths.
     */
    public void norMatching(String url, String userNo, String pageIndex, String pageSize, String ServiceItemName, String YQSex, String YQAge, HomeListener listener){
        MyCallBack.matchting(url, userNo, pageIndex, pageSize, ServiceItemName, YQSex, YQAge, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.norMatchingSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * This reports to SettingPersonInfoListener rather than HomeListener: success goes to
     * cancleAcitivitySuccess and failure to settingFaild. The caller must therefore pass a
     * listener that implements that interface.
     */
    public void cancleActivity(String url,String ActivityNo,final SettingPersonInfoListener listener){
        MyCallBack.cancleActivity(url, ActivityNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.cancleAcitivitySuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    /**
     * Only the URL is needed. The reply is handed unparsed to getServiceItemListSuccess, or the
     * error to settingFaild.
     */
    public void getServiceItemList(String url,final SettingPersonInfoListener listener){
        MyCallBack.getServiceItemList(url,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getServiceItemListSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.settingFaild(err);
            }
        });
    }

    /**
     * Eleven fields plus the URL are forwarded in the fixed order MyCallBack.reward expects.
     * Because all of them are Strings, swapping two arguments still compiles, so keep the order
     * when editing.
     */
    public void reward(String url, String UserNo, String ServiceItemNo, String ServiceType, String ServiceItemName, String StartTime, String Address, String Address2, String TotalMoney, String Sex, String Age, String shichang, HomeListener listener){
        MyCallBack.reward(url, UserNo, ServiceItemNo, ServiceType, ServiceItemName, StartTime, Address, Address2, TotalMoney, Sex, Age, shichang, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.rewardSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * The reward-order methods from here on report to CheckRewardListener, whose failure method is
     * showFailed, not HomeListener's showFaild.
     */
    public void cancleFbReward(String url,String OrderNo,String Xs_UserNo,final CheckRewardListener listener){
        MyCallBack.cancleFbReward(url, OrderNo, Xs_UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.cancleFbRewardSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

    /**
     * This sends the order number together with the sender and receiver user numbers through
     * MyCallBack.deleteOrder. The reply arrives at changeOrderStateSuccess.
     */
    public void changeOrderState(String url,String OrderNo,String OrderSendUserNo,String OrderReceiveUserNo,final CheckRewardListener listener){
        MyCallBack.deleteOrder(url, OrderNo, OrderSendUserNo, OrderReceiveUserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.changeOrderStateSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

    /**
     * OrderNo and Xs_UserNo go through MyCallBack.rewardApplyFor; success is reported to
     * rewardApplyForSuccess.
     */
    public void rewardApplyFor(String url,String OrderNo,String Xs_UserNo,final CheckRewardListener listener){
        MyCallBack.rewardApplyFor(url, OrderNo, Xs_UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.rewardApplyForSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

    public void getRewardState(String url,String OrderNo,String Xs_UserNo,final CheckRewardListener listener){
        MyCallBack.rewardApplyFor(url, OrderNo, Xs_UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getRewardStateSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

    /**
     * Token is forwarded as given. The reply goes to loadValidateSuccess unparsed, so any decision
     * drawn from it is left to the listener.
     */
    public void loginValidate(String url,String Token,final HomeListener listener){
        MyCallBack.loginValidate(url, Token, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loginValidateSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * The paging values arrive as strings and are forwarded unchanged, for example pageIndex "1"
     * and pageSize "10". Jd_flag and Order_type pass through as given, and the reply goes to
     * getRewardSuccess.
     */
    public void getRewardList(String url,String pageIndex, String pageSize,String UserNo,String Jd_flag,String Order_type,final HomeListener listener){
        MyCallBack.getRewardList(url, pageIndex, pageSize, UserNo, Jd_flag, Order_type, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getRewardSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFaild(err);
            }
        });
    }

    /**
     * The paging strings, OrderNo and UserNo go to MyCallBack.getSQlist in that order, and the
     * reply reaches getSQlistSuccess.
     */
    public void getSQlist(String url,String pageIndex, String pageSize,String OrderNo,String UserNo,final CheckRewardListener listener){
        MyCallBack.getSQlist(url, pageIndex, pageSize, OrderNo,UserNo,new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getSQlistSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

    /**
     * OrderNo and Xs_UserNo go through MyCallBack.acceptReward; success is answered at
     * acceptRewardSuccess and failure at showFailed.
     */
    public void acceptReward(String url,String OrderNo,String Xs_UserNo,final CheckRewardListener listener){
        MyCallBack.acceptReward(url, OrderNo, Xs_UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.acceptRewardSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.showFailed(err);
            }
        });
    }

}
