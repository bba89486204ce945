/*
 * Lets the user enter an amount, pick one of three payment channels and pay through that channel's
 * SDK, then opens TopUpSuccessActivity with the entered amount. Pressing the confirm button only
 * asks WalletPresenter for a server order for the selected `type`. The JSON reply comes back
 * through the IWalletView callbacks aliPayTopUp, wxTopUp and LlTopUp, and each one starts its SDK.
 * Results return on three routes: PayTask posts to mHandler from a worker thread,
 * MobileSecurePayer posts to mPayHandler with what 1, and WeChat success reaches userEventBus. The
 * presenter and EventBus are attached in onCreate and released in onDestroy. `type` and the amount
 * field are shared by the click handler and all the result paths.
 */
package com.lorvabex.yuedian.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.alipay.PayResult;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.LyStrBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.bean.WxReqBean;
import com.lorvabex.yuedian.mvp.presenter.WalletPresenter;
import com.lorvabex.yuedian.mvp.view.IWalletView;
import com.lorvabex.yuedian.widget.BaseHelper;
import com.lorvabex.yuedian.widget.MobileSecurePayer;
import com.lorvabex.yuedian.widget.MoneyTextWatcher;
import com.lorvabex.yuedian.widget.PayOrder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopUpActivity extends BaseActivity implements IWalletView {

    /**
     * These three icons work as a radio group. After initView and after every selection click,
     * exactly one shows gou_bg, and it is the one that matches `type`.
     */
    @BindView(R.id.iv_top_wx)
    ImageView mIvTopWx;
    @BindView(R.id.iv_top_zhfb)
    ImageView mIvTopZhfb;
    @BindView(R.id.iv_top_yl)
    ImageView mIvTopYl;
    @BindView(R.id.tv_topUp_money)
    TextView mTvMoney;
    @BindView(R.id.et_topUp_money)
    EditText mEtMoney;
    /**
     * Only 0, 1 and 2 are ever assigned, so the confirm switch always finds a branch.
     */
    private int type; //0:微信充值 1:支付宝充值 2:银联充值
    private WalletPresenter mPresenter;
    /**
     * Created in onCreate before any request is sent, so it is ready by the time wxTopUp uses it.
     */
    private IWXAPI api;
    /**
     * The `what` tag that marks PayTask results for mHandler. Other messages fall through to the
     * default case and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // Binding must come before initView, because initView sets backgrounds and the hint on the
        // bound views.
        ButterKnife.bind(this);

        mPresenter = new WalletPresenter();
        // The presenter is attached before initData, which immediately calls getUserInfo.
        mPresenter.attachView(this);
        // Registered so that userEventBus can receive the WeChat success string. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        //注册微信
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        initView();
        initData();
    }

    private void initView() {
        setNavTitle("充值");
        // Defaults to WeChat, which matches the gou_bg set on mIvTopWx just below.
        type = 0;
        mIvTopWx.setBackgroundResource(R.mipmap.gou_bg);
        mIvTopZhfb.setBackgroundResource(R.mipmap.circle_nor);
        mIvTopYl.setBackgroundResource(R.mipmap.circle_nor);

        initEt();
    }


    private void initData() {
        // When offline, no request is made and the balance label keeps its layout value.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else
            mPresenter.getUserInfo();
    }

    private void initEt() {
        String hintStr = "请输入充值金额";
        SpannableString ss = new SpannableString(hintStr);
        // The `true` flag means 16 is in dip. The span covers the whole hint, 0 to length, so the
        // hint size does not depend on the typed text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtMoney.setHint(new SpannedString(ss));
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL); //设置输入框为小数输入框
        mEtMoney.addTextChangedListener(new MoneyTextWatcher(mEtMoney));
    }

    @OnClick({R.id.back, R.id.bt_topUp_ok, R.id.iv_top_wx, R.id.iv_top_zhfb, R.id.iv_top_yl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_topUp_ok:
                // Because of the trim, input made only of spaces counts as empty and is rejected.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each branch only requests an order from the presenter. Payment itself starts
                // later, in the matching callback, when the server reply arrives.
                switch (type) {
                    case 0:
                        getWxReq();
                        break;
                    case 1:
                        getOrderStr();
                        break;
                    case 2:
                        ylPay();
                        break;
                }
                break;
            case R.id.iv_top_wx:
                // The guard skips resetting the icons when the channel that is already selected is
                // tapped again.
                if (type != 0) {
                    type = 0;
                    mIvTopWx.setBackgroundResource(R.mipmap.gou_bg);
                    mIvTopZhfb.setBackgroundResource(R.mipmap.circle_nor);
                    mIvTopYl.setBackgroundResource(R.mipmap.circle_nor);
                }
                break;
            case R.id.iv_top_zhfb:
                if (type != 1) {
                    type = 1;
                    mIvTopZhfb.setBackgroundResource(R.mipmap.gou_bg);
                    mIvTopWx.setBackgroundResource(R.mipmap.circle_nor);
                    mIvTopYl.setBackgroundResource(R.mipmap.circle_nor);
                }
                break;
            case R.id.iv_top_yl:
                if (type != 2) {
                    type = 2;
                    mIvTopYl.setBackgroundResource(R.mipmap.gou_bg);
                    mIvTopZhfb.setBackgroundResource(R.mipmap.circle_nor);
                    mIvTopWx.setBackgroundResource(R.mipmap.circle_nor);
                }
                break;
        }
    }


    private void ylPay() {
        // The type 2 path. Like the other channels, it hands the request to the presenter.
        mPresenter.getYlStr();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        // The amount is read from the field when the result arrives, not saved
                        // when the order was sent.
                        bundle.putString("czMoney", mEtMoney.getText().toString().trim());
                        readyGoThenKill(TopUpSuccessActivity.class, bundle);
                    } else {
                        Toast.makeText(TopUpActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Built once when the field is initialised. It is passed to MobileSecurePayer.pay in LlTopUp,
     * and that call uses message what 1, which matches case 1 below.
     */
    private Handler mPayHandler = createHandler();


    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: { // 支付返回结果

                        // optString returns "" for absent keys, so a missing ret_code ends in the
                        // final else and shows an empty toast.
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // "0000" leads to the same success screen and amount bundle as the other
                        // two channels.
                        if ("0000".equals(retCode)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("czMoney", mEtMoney.getText().toString().trim());
                            readyGoThenKill(TopUpSuccessActivity.class, bundle);
                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                BaseHelper.showDialog(TopUpActivity.this, "提示", objContent.optString("ret_msg") + "交易状态码：" + retCode + " 返回报文:" + strRet,
                                        android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            Toast.makeText(TopUpActivity.this, retMsg, Toast.LENGTH_SHORT).show();
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }
                // super is called after the result has been handled, not before.
                super.handleMessage(msg);
            }
        };

    }

    private void getWxReq() {
        mPresenter.getWxReq();
    }

    private void getOrderStr() {
        mPresenter.getOrderStr();
    }


    @Override
    public String getMoney() {
        // Returns the same trimmed text that the confirm button checked was non-empty.
        return mEtMoney.getText().toString().trim();
    }

    @Override
    public String getBillType() {
        // The bill type and the bill action both return the same fixed label for top-ups.
        return "充值";
    }

    @Override
    public String getBillAction() {
        return "充值";
    }

    @Override
    public void setData(String result) {
        // When state is "1", the moneyTrue balance is shown. Otherwise the server msg is toasted.
        // Malformed JSON is only logged and the label stays unchanged.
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

    @Override
    public void aliPayTopUp(String result) {
        try {
            // The reply is parsed in two levels. `data` is read as a string and parsed again for
            // OrderString, for example {"state":"1","data":{"OrderString":"..."}}. The broad catch
            // below also turns a missing `data` into a log entry.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                String data = jsonObject.getString("data");
                String orderString = com.alibaba.fastjson.JSONObject.parseObject(data).getString("OrderString");
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the payment UI closes, so it runs on a new thread.
                        // The result is sent to mHandler rather than handled here.
                        PayTask alipay = new PayTask(TopUpActivity.this);
                        Map<String, String> result = alipay.payV2(orderString, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } else
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public void wxTopUp(String result) {
        try {
            WxReqBean wxReqBean = OtherUtils.getGson().fromJson(result, WxReqBean.class);
            // When state is "1", the server's data fields are copied one-to-one into PayReq.
            // packageValue comes from getPackageX.
            if ("1".equals(wxReqBean.getState())) {
                final WxReqBean.DataBean data = wxReqBean.getData();

                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.packageValue = data.getPackageX();
                req.sign = data.getSign();

                // The app is registered with the appid from the server reply just before sending.
                // sendReq returns no payment result, so this screen reacts only through
                // userEventBus.
                api.registerApp(data.getAppid());
                api.sendReq(req);
            } else {
                Toast.makeText(this, wxReqBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void LlTopUp(String result) {
        try {
            // When state is "1", the data is converted to a PayOrder and serialised with
            // BaseHelper.toJSONString. It is then passed to MobileSecurePayer together with
            // mPayHandler and what 1, and the result is handled by createHandler's case 1.
            final LyStrBean lyStrBean = OtherUtils.getGson().fromJson(result, LyStrBean.class);
            if ("1".equals(lyStrBean.getState())) {
                LyStrBean.DataBean data = lyStrBean.getData();

                PayOrder order = getOrder(data);
                String content4Pay = BaseHelper.toJSONString(order);
                MobileSecurePayer msp = new MobileSecurePayer();
                msp.pay(content4Pay, mPayHandler, 1, this, false);
            } else {
                Toast.makeText(this, lyStrBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /**
     * Copies ten fields straight from the server data. Nothing is computed or signed here, and
     * even `sign` comes from the reply.
     */
    private PayOrder getOrder(LyStrBean.DataBean data) {
        PayOrder order = new PayOrder();
        order.setBusi_partner(data.getBusi_partner());
        order.setDt_order(data.getDt_order());
        order.setMoney_order(data.getMoney_order());
        order.setName_goods(data.getName_goods());
        order.setNo_order(data.getNo_order());
        order.setNotify_url(data.getNotify_url());
        order.setOid_partner(data.getOid_partner());
        order.setSign_type(data.getSign_type());
        order.setRisk_item(data.getRisk_item());
        order.setSign(data.getSign());

        return order;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(String s) {
        if ("微信支付成功".equals(s)) {
            Bundle bundle = new Bundle();
            bundle.putString("czMoney", mEtMoney.getText().toString().trim());
            readyGoThenKill(TopUpSuccessActivity.class, bundle);
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters from EventBus, matching what onCreate set up.
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

}
