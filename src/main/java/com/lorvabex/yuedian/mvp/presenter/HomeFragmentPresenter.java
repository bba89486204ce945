/*
 * Turns home-screen actions into network requests and routes their results back to the attached
 * IHomeFragmentView. Each request method reads its form values from the view's getters and hands
 * them, with this presenter as listener, to one shared HomeModel. Every request except
 * loginValidate also shows the progress bar first. The HomeListener callbacks pass the raw result
 * string or error to the view and hide the progress bar, but only while a view is still attached;
 * a reply that arrives with no view is dropped.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.home.HomeListener;
import com.lorvabex.yuedian.mvp.modle.home.HomeModel;
import com.lorvabex.yuedian.mvp.view.IHomeFragmentView;
import com.lorvabex.yuedian.setting.BaseApplication;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragmentView> implements HomeListener {

    /**
     * Created once with the presenter and used by every request below.
     */
    private  final  HomeModel mHomeModel = new HomeModel();


    /**
     * Sends the user number with the view's category, sex, age, time, site and person fields, all
     * read at the moment of the call, so the form must be filled first.
     */
    public void issue(){
        checkViewAttached();
        final  IHomeFragmentView mvpView = getMvpView();
        mvpView.showProgressBar();
        mHomeModel.issue("http://api.backend.example/Activity/FbActivity",mvpView.getUserNO(),mvpView.getCtContent(),mvpView.getSexContent(),
                mvpView.getAgeContent(),mvpView.getTimeContent(),mvpView.getSiteContent(),mvpView.getPsonContent(),this);
    }

    public void reward(){
        checkViewAttached();
        final  IHomeFragmentView mvpView = getMvpView();
        mvpView.showProgressBar();
        mHomeModel.reward("http://api.backend.example/Order/Submitxuanshang",mvpView.getUserNO(),mvpView.getServiceItemNo(),mvpView.getServiceType(),mvpView.getServiceItemName(),
                mvpView.getStartTime(),mvpView.getAddress(),mvpView.getAddress2(),mvpView.getTotalMoney(),mvpView.getSexContent(),mvpView.getAgeContent(),
                mvpView.getShichang(),this
        );
    }

    /**
     * The view counts pages from zero and the server is sent page+1, so page 0 is sent as "1",
     * with 20 items per page and the view's category, sex and age as filters.
     */
    public void matching(int page){
        checkViewAttached();
        final  IHomeFragmentView mvpView = getMvpView();
        mvpView.showProgressBar();
        mHomeModel.matching("http://api.backend.example/Activity/GetActivityList",mvpView.getUserNO(),(page+1)+"","20",mvpView.getCtContent(),mvpView.getSexContent(),mvpView.getAgeContent(),
                this);
    }
    /**
     * Same list request as matching, but the fixed value "不限" fills all three filter slots in
     * place of the view's choices, so the view's filter fields are never read here.
     */
    public void  norMatching(int page){
        checkViewAttached();
        final  IHomeFragmentView mvpView = getMvpView();
        mvpView.showProgressBar();
        mHomeModel.norMatching("http://api.backend.example/Activity/GetActivityList",mvpView.getUserNO(),(page+1)+"","20","不限","不限","不限",
                this);
    }

    /**
     * Reads the saved login token from shared preferences under "Token" and falls back to the
     * given default when none is stored. Unlike the other requests it shows no progress bar, and
     * loginValidateSuccess correspondingly hides none.
     */
    public void loginValidate(){
        checkViewAttached();
        final String token = (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "Token", "");
        mHomeModel.loginValidate("https://api.backend.example/Message/LoginValidate",token,this);
    }

    /**
     * Requests page page+1, with 20 items per page, for this user with two fixed filter values;
     * getRewardSuccess hands the result to the view's setData.
     */
    public  void getRewardList(int page){
        checkViewAttached();
        final  IHomeFragmentView mvpView = getMvpView();
        mvpView.showProgressBar();

        mHomeModel.getRewardList("http://api.backend.example/Order/GetOrderList",(page+1)+"","20",mvpView.getUserNO(),"0","悬赏",this);
    }



    @Override
    public void issueSuccess(String result) {
        if(isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.issueSuccess(result);
        }
    }

    @Override
    public void matchingSuccess(String result) {
        if (isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.matchingSuccess(result);
        }
    }

    @Override
    public void norMatchingSuccess(String result) {
        if (isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.norMatchingSuccess(result);
        }
    }

    /**
     * The only failure callback this presenter overrides; it hides the progress bar so a failed
     * request does not leave it shown, then passes the error text to the view.
     */
    @Override
    public void showFaild(String err) {
        if(isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(err);
        }
    }

    @Override
    public void loginValidateSuccess(String result) {
        if (isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.ValidSuccess(result);
        }
    }

    @Override
    public void rewardSuccess(String result) {
        if (isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.rewardSuccess(result);
        }
    }

    @Override
    public void getRewardSuccess(String result) {
        if (isViewAttached()){
            final  IHomeFragmentView mvpView = getMvpView();

            mvpView.hideProgressBar();
            mvpView.setData(result);
        }

    }

}
