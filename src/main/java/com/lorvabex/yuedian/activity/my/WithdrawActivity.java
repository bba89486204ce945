/*
 * Runs the withdrawal screen. Each resume asks the presenter for the user's bank cards and
 * balance, and the IWithdrawView callbacks parse the JSON replies into the balance label and the
 * card list. A card chosen elsewhere arrives as a BankCardInfoBean.DataBean EventBus event, which
 * stores its numbers and closes the popup. The withdraw button calls the presenter only after
 * checking the network, a chosen card and a non-empty amount. On a success reply, the new balance,
 * amount, card and a date one day ahead go in a Bundle to WithdrawCommitActivity.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.WithdrawPopAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.BankCardInfoBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.WalletPresenter;
import com.lorvabex.yuedian.mvp.view.IWithdrawView;
import com.lorvabex.yuedian.widget.MoneyTextWatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity implements IWithdrawView {


    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_withdraw_bank)
    TextView mTvSelBank;
    @BindView(R.id.et_withdraw_money)
    EditText mEtMoney;
    private WalletPresenter mPresenter;
    /**
     * Balance string from the last successful setData; the withdraw-all link copies it into the
     * amount field, and it is null until that reply arrives.
     */
    private String mMoneyTrue;
    /**
     * Card list from the last successful setBankData, handed to each new popup adapter; it keeps
     * its old value when a reply fails.
     */
    private List<BankCardInfoBean.DataBean> mData;
    private WithdrawPopAdapter mAdapter;
    private PopupWindow mPop;
    /**
     * Set only by userEventBus and returned by getUserBankNo.
     */
    private String mUserBankNo;
    /**
     * Full card number of the chosen card; while empty, the withdraw click stops at the card
     * check.
     */
    private String mBankCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        mPresenter = new WalletPresenter();
        mPresenter.attachView(this);
        // Registered here and unregistered in onDestroy, so card events still arrive while another
        // screen is on top.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and card list after returning from
        // AddBankActivity.
        initData();
    }

    private void initView() {
        setNavTitle("提现");
        initEt();
    }

    private void initEt() {
        String hintStr = "请输入提现金额";
        SpannableString ss = new SpannableString(hintStr);
        // The span covers the whole hint at 16 dp (the true flag makes the size
        // density-independent); wrapping it in a SpannedString keeps the size on the hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtMoney.setHint(new SpannedString(ss));
        // Decimal number keyboard, with MoneyTextWatcher watching the same field.
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtMoney.addTextChangedListener(new MoneyTextWatcher(mEtMoney));
    }


    private void initData() {
        // Offline shows a toast and skips both loads, leaving the earlier balance and cards in
        // place.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadBankData();
            mPresenter.getBlance();
        }
    }


    @OnClick({R.id.tv_withdraw_bank, R.id.tv_withdraw_txAll, R.id.back, R.id.bt_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_bank:
                showPopupWindow();
                break;
            case R.id.tv_withdraw_txAll:
                // If the balance has not loaded yet, mMoneyTrue is null and the field is set
                // empty.
                mEtMoney.setText(mMoneyTrue);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_withdraw:
                // Checks run in order (network, card, amount), so only the first failing toast
                // shows; the amount is checked here only for emptiness.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mBankCard)) {
                    Toast.makeText(this, "请选择到账银行卡", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.withdrawCash();
                }
                break;
        }
    }

    private void showPopupWindow() {
        // The popup is inflated afresh on each click, and its adapter gets whatever mData holds at
        // that moment.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_withdraw_bank, null);
        RecyclerView rc_pop = (RecyclerView) view.findViewById(R.id.rc_withdraw_pop);
        rc_pop.setLayoutManager(new LinearLayoutManager(this));
        rc_pop.setHasFixedSize(true);
        mAdapter = new WithdrawPopAdapter(mData);
        rc_pop.setAdapter(mAdapter);

        OtherUtils utils = new OtherUtils(this);
        mPop = utils.show(view, view);

        // The add-card row opens AddBankActivity and closes the popup; onResume reloads the cards
        // on return.
        view.findViewById(R.id.ll_popWithdraw_addBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(AddBankActivity.class);
                mPop.dismiss();
            }
        });


    }

    @Override
    public void setData(String result) {
        try {
            // A state of "1" means success; any other state shows the server's msg. A
            // JsonSyntaxException is only logged, so the balance stays as it was.
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            String state = userInfoBean.getState();
            if ("1".equals(state)) {
                mMoneyTrue = userInfoBean.getData().getMoneyTrue();
                mTvBalance.setText(mMoneyTrue);
            } else {
                Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void setBankData(String result) {
        try {
            // Same pattern as setData; on failure or a parse error, mData keeps its previous list.
            BankCardInfoBean bankCardInfoBean = OtherUtils.getGson().fromJson(result, BankCardInfoBean.class);
            String state = bankCardInfoBean.getState();
            if ("1".equals(state)) {
                mData = bankCardInfoBean.getData();
            } else {
                Toast.makeText(this, bankCardInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void txSuccess(String result) {
        try {
            // Parsed with fastjson. The "data" member is read as a string and parsed again, and
            // any exception is caught and logged.
            JSONObject jsonObject = JSONObject.parseObject(result);
            String state = jsonObject.getString("state");
            if ("1".equals(state)) {
                Bundle bundle = new Bundle();

                JSONObject data = JSONObject.parseObject(jsonObject.getString("data"));
                mTvBalance.setText(data.getString("MoneyTrue"));

                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day after now, which still fits in an
                // int; format type 2 is passed to CommonUtils.
                String dzDate = CommonUtils.dateFormatConversion(System.currentTimeMillis() + 24 * 60 * 60 * 1000, 2);
                bundle.putString("dzDate", dzDate);
                bundle.putString("balance", (data.getString("MoneyTrue")));
                // getMoney reads the field again at reply time, so the next screen shows the text
                // currently in the field.
                bundle.putString("money", getMoney());
                bundle.putString("bankCard", mBankCard);
                readyGo(WithdrawCommitActivity.class, bundle);
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(BankCardInfoBean.DataBean bean) {
        mUserBankNo = bean.getUserBankNo();
        mBankCard = bean.getBankCard();
        // The label is the bank name with the last four digits, e.g. card "6222020200112233" gives
        // "Name(2233)".
        mTvSelBank.setText(bean.getBankName() + "(" + mBankCard.substring(mBankCard.length() - 4, mBankCard.length()) + ")");
        mPop.dismiss();
    }

    @Override
    public String getUserBankNo() {
        return mUserBankNo;
    }

    @Override
    public String getMoney() {
        // Trimmed text of the amount field, the same value the empty check in onViewClicked tests.
        return mEtMoney.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Null check guards detachView in case onCreate did not reach the presenter setup.
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }
}
