/*
 * Logs a user in with a phone number and an SMS code through UserLoginPresenter, which reads the
 * inputs through getUserPhone and getAuthCode and reports back through the IUserLoginView
 * callbacks. Both buttons are gated on network availability. When login succeeds, jump2Home parses
 * the JSON reply, stores UserNo, Token and WYYaccid in shared preferences, hands the account to
 * DemoCache, and then routes to sex setup or to home. The presenter is attached in onCreate and
 * detached in onDestroy, and the countdown is cancelled before detaching.
 */
package com.lorvabex.yuedian.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.UserLoginPresenter;
import com.lorvabex.yuedian.mvp.view.IUserLoginView;
import com.netease.nim.demo.DemoCache;
import com.orhanobut.logger.Logger;

/**
 * 登录: phone number and SMS code.
 */
public class LoginActivity extends BaseActivity implements IUserLoginView {

    @BindView(R.id.et_login_phone)
    EditText mEtPhone;
    @BindView(R.id.et_login_code)
    EditText mEtCode;
    @BindView(R.id.bt_login_code)
    Button mBtCode;
    private UserLoginPresenter mPresenter;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mPresenter = new UserLoginPresenter();
        // Attached here, before any click can reach the presenter, so its view callbacks have a
        // target.
        mPresenter.attachView(this);
    }

    @OnClick({R.id.bt_login_code, R.id.bt_login})
    public void onViewClicked(View view) {
        // With no network, neither the code request nor the login is sent; only a toast is shown.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.bt_login_code) {
            mPresenter.getCode();
        } else {
            mPresenter.login();
        }
    }

    @Override
    public void showLoginFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGetCodeMsg(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void jump2Home(String response) {
        try {
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(response, UserInfoBean.class);
            // A state of "1" is the success case; any other state shows the server's msg and
            // leaves the user on this screen.
            if ("1".equals(userInfoBean.getState())) {
                UserInfoBean.DataBean data = userInfoBean.getData();
                SharedPreferencesUtils.setParam(this, "UserNo", data.getUserNo());
                SharedPreferencesUtils.setParam(this, "Token", data.getToken());
                SharedPreferencesUtils.setParam(this, "WYYaccid", data.getWYYaccid());
                // The IM account id is stored in preferences and is also set on DemoCache for the
                // running process.
                DemoCache.setAccount(data.getWYYaccid());
                // 新用户还没有性别: 先去设置性别
                readyGoThenKill(TextUtils.isEmpty(data.getSex()) ? SettingSexActivity.class : HomeActivity.class);
            } else {
                Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /** 获取验证码后 60 秒内不能再次获取 */
    @Override
    public void startTime() {
        mBtCode.setEnabled(false);
        // Runs 60000 ms in total and ticks every 1000 ms; integer division shows whole seconds
        // left, e.g. 42500 ms remaining displays "42s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Unlocks the button and restores its original label once the 60 seconds have
                // passed.
                mBtCode.setEnabled(true);
                mBtCode.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    @Override
    public String getUserPhone() {
        // Trimmed so that stray spaces around the input never reach the presenter.
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // mTimer is still null if no code was ever requested; cancelling stops ticks from updating
        // the button after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mPresenter.detachView();
        super.onDestroy();
    }
}
