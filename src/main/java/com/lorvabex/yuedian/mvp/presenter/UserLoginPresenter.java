/*
 * Runs phone login with a verification code. login and getCode both check the phone number from
 * the view first. An empty number, or one shorter than 11 characters, stops with a toast, and
 * login also requires a non-empty code. Only input that passes reaches the UserLogin model, with
 * this presenter as the OnUserLoginListener. Login results hide the progress bar and go to
 * jump2Home or showLoginFailed, while code results of either kind go to showGetCodeMsg.
 */
package com.lorvabex.yuedian.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.login.OnUserLoginListener;
import com.lorvabex.yuedian.mvp.modle.login.UserLogin;
import com.lorvabex.yuedian.mvp.view.IUserLoginView;
import com.lorvabex.yuedian.setting.BaseApplication;

public class UserLoginPresenter extends BasePresenter<IUserLoginView> implements OnUserLoginListener {


    private final UserLogin mUserLogin;

    public UserLoginPresenter() {
        mUserLogin = new UserLogin();
    }


    public void login() {
        checkViewAttached();
        IUserLoginView mvpView = getMvpView();
        String authCode = mvpView.getAuthCode();
        String userPhone = mvpView.getUserPhone();

        if (TextUtils.isEmpty(userPhone)) {
            Toast.makeText(BaseApplication.getContext(),"请输入手机号码",Toast.LENGTH_SHORT).show();
        }else if(userPhone.length()<11){
            Toast.makeText(BaseApplication.getContext(),"手机号码不正确",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(authCode)){
            Toast.makeText(BaseApplication.getContext(),"请输入验证码",Toast.LENGTH_SHORT).show();
        }else{
            // The bar is shown only after the checks pass, so a rejected input never leaves it
            // visible.
            mvpView.showProgressBar();
            mUserLogin.login(userPhone, authCode, this);
        }
    }


    public  void getCode(){

        checkViewAttached();
        IUserLoginView mvpView=getMvpView();
        String  userPhone=mvpView.getUserPhone();

        if (TextUtils.isEmpty(userPhone)) {
            Toast.makeText(BaseApplication.getContext(),"请输入手机号码",Toast.LENGTH_SHORT).show();
        }else if(userPhone.length()<11){
            Toast.makeText(BaseApplication.getContext(),"手机号码不正确",Toast.LENGTH_SHORT).show();
        }else{
            // The view's timer starts before the request, whether or not the code request later
            // succeeds.
            mvpView.startTime();
            mUserLogin.getCode(userPhone,this);
        }

    }


    @Override
    public void loginSuccess(String result) {
        if(isViewAttached()){
            IUserLoginView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.jump2Home(result);
        }
    }

    @Override
    public void loginFailed(String err) {
        if(isViewAttached()){
            IUserLoginView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showLoginFailed(err);
        }
    }

    @Override
    public void getCodeSuccess(String result) {
        if(isViewAttached()){
            IUserLoginView mvpView = getMvpView();
            // getCode showed no progress bar, so both code callbacks only pass the message on.
            mvpView.showGetCodeMsg(result);
        }

    }

    @Override
    public void getCodeFailed(String err) {
        if(isViewAttached()){
            IUserLoginView mvpView = getMvpView();
            mvpView.showGetCodeMsg(err);
        }
    }
}
