/*
 * Wallet home screen: shows the balance and links to bill records, withdrawal and top-up. The
 * balance is fetched through WalletPresenter in onResume rather than once in onCreate, so coming
 * back from a top-up or withdrawal screen shows a fresh value. The payment-related IWalletView
 * methods return null or do nothing, because this screen only uses setData.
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

public class WalletActivity extends BaseActivity implements IWalletView {
    @BindView(R.id.tv_wallet_money)
    TextView mTvMoney;
    private WalletPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        mPresenter = new WalletPresenter();
        // onCreate runs before onResume, so the presenter is always attached before the first
        // initData call.
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first display, so the balance is refreshed after
        // each return to this screen.
        initData();
        super.onResume();
    }

    private void initData() {
        // When offline, a toast is shown and the previous balance text stays.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else
            mPresenter.getUserInfo();
    }

    @Override
    public void setData(String result) {
        try {
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            if ("1".equals(userInfoBean.getState())) {
                String moneyTrue = userInfoBean.getData().getMoneyTrue();
                mTvMoney.setText(moneyTrue);
            } else {
                Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @OnClick({R.id.iv_wallt_back, R.id.iv_wallet_zd, R.id.bt_wallet_tx, R.id.bt_wallet_top_up})
    public void onViewClicked(View view) {
        // A new Bundle is built on each click. Only the bill-record branch fills it and passes it
        // on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_wallt_back:
                finish();
                break;
            case R.id.iv_wallet_zd:
                // Opens the record screen with the "billType" key set to this filter value.
                bundle.putString("billType", "不限");
                readyGo(FyRecordActivity.class, bundle);
                break;
            case R.id.bt_wallet_tx:
                // Withdraw and top-up open without extras. The balance is refreshed in onResume
                // when the user comes back.
                readyGo(WithdrawActivity.class);
                break;
            case R.id.bt_wallet_top_up:
                readyGo(TopUpActivity.class);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public String getMoney() {
        // Returns null, like the other getters, because no order is requested from this screen.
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
}
