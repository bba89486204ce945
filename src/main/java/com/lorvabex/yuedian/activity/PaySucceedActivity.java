/*
 * Shows the order number passed in the "orderNo" extra after a payment, and closes when either the
 * back button or the OK button is pressed.
 */
package com.lorvabex.yuedian.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.base.BaseActivity;

/**
 * 支付成功页面, PayActivity 传入订单编号 orderNo
 */
public class PaySucceedActivity extends BaseActivity {
    @BindView(R.id.tv_pay_succeed_orderNo)
    TextView mTvOrderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        ButterKnife.bind(this);
        setNavTitle("支付成功");
        // If the extras have no orderNo key, the text is set to an empty string.
        mTvOrderNo.setText(getIntent().getExtras().getString("orderNo", ""));
    }

    @OnClick({R.id.back, R.id.bt_pay_succeed_ok})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and either one simply closes the screen.
        finish();
    }
}
