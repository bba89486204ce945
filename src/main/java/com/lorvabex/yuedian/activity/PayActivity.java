/*
 * Lets the user pay an order from their account balance, through WeChat or through Alipay, then
 * asks for the order's state to be changed once the payment succeeds. The order details arrive as
 * intent extras and are returned by the IOrderInfoView getters. The confirm button picks a route
 * by payType and makes a presenter request. The view callbacks paySuccess, wxReq and orderStr
 * parse the server replies for the balance, WeChat and Alipay routes. A successful balance reply,
 * a 9000 result from Alipay, or the string "微信支付成功" posted on EventBus each set mOrderState and
 * call changeOrderState. A reply with state "1" in setData opens the success screen.
 */
package com.lorvabex.yuedian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.my.AuthenticationAcitivity;
import com.lorvabex.yuedian.activity.my.TopUpActivity;
import com.lorvabex.yuedian.alipay.PayResult;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.WxReqBean;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.mvp.view.IOrderInfoView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 * 传入的参数：
 * 1、BillAction：支付模块名字，比如：“定金”
 * 2、BillType：付款模块类型
 * 3、ServiceItemName：付款服务项目
 * 4、DeMoney：用户要支付的金钱
 * 5、OrderNo：支付的订单号
 * <p>
 * 支付成功后@mOrderState的值为：“定金”时为“已支付”，否则为“已到达”
 */
public class PayActivity extends BaseActivity implements IOrderInfoView {
    @BindView(R.id.iv_pay_ye)
    ImageView mIvPayYe;
    @BindView(R.id.iv_pay_wx)
    ImageView mIvPayWx;
    @BindView(R.id.iv_pay_zhfb)
    ImageView mIvPayZhfb;
    @BindView(R.id.tv_pay_totalMoney)
    TextView mTvTotalMoney;
    private OrderPresenter mPresenter;
    /**
     * It is set by the icon taps in onViewClicked and read when bt_pay_ok is pressed. Because it
     * starts at 0, the balance route is used if the user never taps an icon.
     */
    private int payType = 0;//0 为余额支付 1为微信支付 2为支付宝支付
    private IWXAPI api;
    /**
     * Null until a payment succeeds. Each success path sets it just before changeOrderState, and
     * getOrderState returns it.
     */
    private String mOrderState;//订单状态
    private String mBillType;//其付款模块类型
    private String mServiceItemName;// 其付款服务项目
    private String mOrderNo;//订单编号
    /**
     * The amount exactly as passed in the extras. It is shown unchanged in the total field and
     * returned by getMoney, and it is never parsed as a number here.
     */
    private String mDeMoney;
    private String mBillAction;//支付的商品action
    /**
     * Message code that carries the Alipay result from the worker thread in orderStr to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        // This one api instance is used for the version check in onViewClicked and for registerApp
        // and sendReq in wxReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registering lets userEventBus receive the WeChat result string. onDestroy unregisters it
        // to match this call.
        EventBus.getDefault().register(this);
        initView();
    }
    private void initView() {
        setNavTitle("支付");
        Bundle bundle = getIntent().getExtras();
        // Each extra falls back to an empty string when its key is absent, so the later
        // mBillAction.equals calls compare "" instead of null.
        mBillAction = bundle.getString("BillAction", "");
        mBillType = bundle.getString("BillType", "");
        mServiceItemName = bundle.getString("ServiceItemName", "");
        mDeMoney = bundle.getString("DeMoney", "");
        mOrderNo = bundle.getString("OrderNo", "");
        mTvTotalMoney.setText(mDeMoney);
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //noinspection unchecked
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(mBillAction.equals("定金")){
                            mOrderState = "已支付";
                        }else{
                            mOrderState = "已到达";
                        }
                        mPresenter.changeOrderState();
                    } else {//若支付宝支付不成功
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @OnClick({R.id.back, R.id.bt_pay_ok, R.id.iv_pay_zhfb, R.id.iv_pay_wx, R.id.iv_pay_ye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://回退
                finish();
                break;
            case R.id.iv_pay_ye://余额支付
                payType = 0;
                mIvPayYe.setImageResource(R.mipmap.gou_bg);
                mIvPayWx.setImageResource(R.mipmap.circle_nor);
                mIvPayZhfb.setImageResource(R.mipmap.circle_nor);
                break;
            case R.id.iv_pay_wx://微信支付
                payType = 1;
                mIvPayYe.setImageResource(R.mipmap.circle_nor);
                mIvPayWx.setImageResource(R.mipmap.gou_bg);
                mIvPayZhfb.setImageResource(R.mipmap.circle_nor);
                break;
            case R.id.iv_pay_zhfb://支付宝支付
                payType = 2;
                mIvPayYe.setImageResource(R.mipmap.circle_nor);
                mIvPayWx.setImageResource(R.mipmap.circle_nor);
                mIvPayZhfb.setImageResource(R.mipmap.gou_bg);
                break;
            case R.id.bt_pay_ok:
                // payType selects the route. Only the WeChat route checks anything on the device
                // first: it blocks the request when the installed WeChat API level is below
                // Build.PAY_SUPPORTED_SDK_INT.
                switch (payType) {
                    case 0:
                        balancePay();
                        break;
                    case 1:
                        // 微信支付所需的最低版本
                        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                        if (!isPaySupported) {
                            Toast.makeText(PayActivity.this, "当前微信版本不支持支付或未安装微信", Toast.LENGTH_SHORT).show();
                        } else {
                            getReq();
                        }
                        // 微信支付
                        break;
                    case 2:
                        // 支付宝支付
                        getOrderStr();
                        break;
                }
                break;
        }
    }
    @Override
    public void setData(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", mOrderNo);
                readyGoThenKill(PaySucceedActivity.class, bundle);
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void paySuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {//如果数据为1
                if(mBillAction.equals("定金")){
                    mOrderState = "已支付";
                }else{
                    mOrderState = "已到达";
                }
                mPresenter.changeOrderState();
            }
            if ("余额不足".equals(jsonObject.getString("msg"))) { //如果返回数据为“余额不足”
                readyGo(TopUpActivity.class);
            }
            if ("该用户未认证".equals(jsonObject.getString("msg"))) { //如果返回数据为“该用户未认证”
                // The "data" field is itself a JSON string, so it is parsed a second time to read
                // AuthenticationFlag. That value is passed on as "authenState".
                String AuthenticationFlag = JSONObject.parseObject(jsonObject.getString("data")).getString("AuthenticationFlag");
                Bundle bundle = new Bundle();
                bundle.putString("authenState", AuthenticationFlag);
                readyGo(AuthenticationAcitivity.class, bundle);
            } else {//其他错误信息
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取订单的字符串数据并解析处理
    @Override
    public void orderStr(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                String data = jsonObject.getString("data");
                // Declared final so that the anonymous Runnable below can capture it.
                final String orderString = JSONObject.parseObject(data).getString("OrderString");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(orderString, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {//其他错误信息
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(String s){
        if("微信支付成功".equals(s)){
            if(mBillAction.equals("定金")){
                mOrderState = "已支付";
            }else{
                mOrderState = "已到达";
            }
            mPresenter.changeOrderState();
        }
    }
    /**
     * 处理微信请求接口
     * @param result
     */
    @Override
    public void wxReq(String result) {
        try {
            WxReqBean wxReqBean = OtherUtils.getGson().fromJson(result, WxReqBean.class);
            if ("1".equals(wxReqBean.getState())) {
                WxReqBean.DataBean data = wxReqBean.getData();
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.packageValue = data.getPackageX();
                req.sign = data.getSign();
                // The app id comes from the server reply and is registered just before sendReq.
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
    /**
     * 余额支付
     */
    private void balancePay() {
        // Offline, it only shows a toast and sends no request. getOrderStr and getReq follow the
        // same guard.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.balancePay();
        }
    }
    @Override
    public String getOrderNo() {
        return mOrderNo;
    }
    @Override
    public String getOrderState() {
        return mOrderState;
    }
    @Override
    public String getMoney() {
        return mDeMoney;
    }
    @Override
    public String getBillType() {
        return mBillType;
    }
    @Override
    public String getBillAction() {//action的格式
        // For example, ServiceItemName "保洁" with BillAction "定金" gives "支付保洁服务的定金".
        return "支付" + mServiceItemName + "服务的" + mBillAction;
    }
    //刷新订单
    @Override
    public void setRefreshOrderData(String result) {
    }
    @Override
    protected void onDestroy() {
        // It releases this view from the presenter and unregisters from EventBus, undoing the
        // attachView and register calls in onCreate.
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);

    }
    /**
     * 获取支付宝支付的订单字符串
     */
    public void getOrderStr() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getOrderStr();
        }
    }
    /**
     * 获取微信支付请求
     */
    private void getReq() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getWxReq();
        }
    }
}
