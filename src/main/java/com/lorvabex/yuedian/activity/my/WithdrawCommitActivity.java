/*
 * Shows a submitted withdrawal from the Bundle WithdrawActivity sends: expected arrival date,
 * masked card number, remaining balance and requested amount. Both buttons simply close the
 * screen.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;

/**
 * 提交申请界面
 */

public class WithdrawCommitActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_commit_date)
    TextView mTvDate;
    @BindView(R.id.tv_withdraw_commit_bankCard)
    TextView mTvCard;
    @BindView(R.id.tv_withdraw_commit_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_withdraw_commit_money)
    TextView mTvMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_commit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("提现申请");
        // Each value defaults to an empty string if its key is missing from the extras.
        Bundle bundle = getIntent().getExtras();

        String dzDate = bundle.getString("dzDate", "");
        String balance = bundle.getString("balance", "");
        String money = bundle.getString("money", "");
        String bankCard = bundle.getString("bankCard", "");
        // Keeps the first and last four digits, e.g. "6222020200112233" becomes "6222 **** ****
        // 2233".
        String card = bankCard.substring(0, 4) + " **** **** " + bankCard.substring(bankCard.length() - 4, bankCard.length());

        mTvDate.setText(dzDate);
        mTvCard.setText(card);
        mTvBalance.setText(balance + " 元");
        // The amount text is parsed to a double before formatting, e.g. "100" becomes 100.0.
        mTvMoney.setText(CommonUtils.sPriceOrCoin(2, Double.parseDouble(money)) + " 元");
    }


    @OnClick({R.id.back, R.id.bt_withdraw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Confirm and back both only finish this activity, returning to the screen below it.
            case R.id.bt_withdraw_commit:
                finish();
                break;
        }
    }
}
