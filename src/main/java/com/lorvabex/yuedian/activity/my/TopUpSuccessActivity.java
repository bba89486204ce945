/*
 * Shows the outcome of a top-up: the amount handed over from the top-up screen, next to the
 * current balance fetched fresh through WalletPresenter.getUserInfo and shown in setData. Only
 * setData does work among the IWalletView methods. The order-related ones return null or do
 * nothing, because this screen never starts a payment.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.WalletPresenter;
import com.lorvabex.yuedian.mvp.view.IWalletView;

public class TopUpSuccessActivity extends BaseActivity implements IWalletView {
    @BindView(R.id.tv_topUp_success_czMoney)
    TextView mTvCzMoney;
    @BindView(R.id.tv_topUp_success_yeMoney)
    TextView mTvYeMoney;
    private WalletPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_success);
        ButterKnife.bind(this);
        mPresenter = new WalletPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
    }


    private void initView() {
        setNavTitle("充值成功");
        //获取传过来的值
        String czMoney = getIntent().getExtras().getString("czMoney", "");
        mTvCzMoney.setText(czMoney);
    }

    private void initData() {
        // When offline, no request is made and the balance label keeps its layout value.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else
            mPresenter.getUserInfo();
    }

    @OnClick({R.id.back, R.id.bt_topUp_success_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both the back button and the confirm button just close this screen.
            case R.id.bt_topUp_success_ok:
                finish();
                break;
        }
    }

    @Override
    public void setData(String result) {
        try {
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            if ("1".equals(userInfoBean.getState())) {
                String moneyTrue = userInfoBean.getData().getMoneyTrue();
                mTvYeMoney.setText(moneyTrue);
            } else {
                Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public String getMoney() {
        // Returns null, as do the other two getters, because this screen requests no order.
        return null;
    }

    @Override
    public String getBillType() {
        return null;
    }

    @Override
    public String getBillAction() {
        return null;
    }

    @Override
    public void aliPayTopUp(String result) {

    }

    @Override
    public void wxTopUp(String result) {

    }

    @Override
    public void LlTopUp(String result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in onCreate.
        if (mPresenter != null)
            mPresenter.detachView();
    }
}
