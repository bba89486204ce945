/*
 * Collects a cardholder name and a card number, checks them on the device, and passes submission
 * to a WalletPresenter, which reads the two fields back through getCardName and getBankCard.
 * onCreate attaches the presenter before any click can reach it, and onDestroy detaches it. The
 * JSON reply arrives in setData, which closes the screen when state is "1" and shows the server
 * message in either case.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.mvp.presenter.WalletPresenter;
import com.lorvabex.yuedian.mvp.view.IAddBankView;

public class AddBankActivity extends BaseActivity implements IAddBankView {

    @BindView(R.id.et_addBank_name)
    EditText mEtName;
    @BindView(R.id.et_addBank_card)
    EditText mEtCard;
    private WalletPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        mPresenter = new WalletPresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        setNavTitle("添加银行卡");
    }

    /**
     * The checks run in order: network, then name, then card number. Only the first failing check
     * shows a toast, and addBankCard runs only when all three pass.
     */
    @OnClick({R.id.back, R.id.bt_addBank_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_addBank_ok:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(getCardName())) {
                        Toast.makeText(this, "请填写持卡人", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(getBankCard())) {
                        Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    } else {
                        // No values are passed here; the field contents are available through the
                        // IAddBankView getters below.
                        mPresenter.addBankCard();
                    }
                }
                break;
        }
    }

    @Override
    public void setData(String result) {
        try {
            // Parsed with fastjson. Calling finish() on state "1" does not skip the toast below,
            // so the message still shows while the screen closes. A parse exception is caught and
            // only logged, and the screen stays open.
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                finish();
            }
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public String getCardName() {
        // Trimmed, so the emptiness check in onViewClicked rejects input made only of spaces, and
        // every caller gets the trimmed value.
        return mEtName.getText().toString().trim();
    }

    @Override
    public String getBankCard() {
        return mEtCard.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
