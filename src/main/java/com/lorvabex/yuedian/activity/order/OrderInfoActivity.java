/*
 * Shows one order's details to either the party who sent it or the one serving it, and moves the
 * order through its states. The order comes from the launching intent or, when none is passed,
 * from OrderPresenter, which calls back setRefreshOrderData; incoming NIM messages of the order
 * type for this order and role trigger the same reload. The role in mSrType decides which side's
 * profile fields fill the header and whether initBut or setBtUi lays out the buttons.
 * onViewClicked then picks an action from each button's current label, so those labels carry the
 * order state from layout to click. State changes go out through setOrderState, which
 * getOrderState returns to the presenter. Payment, map, dialer, chat and complaint actions open
 * other screens, and the message observer registered in onCreate is removed in onDestroy.
 */
package com.lorvabex.yuedian.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.PayActivity;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.InterestItemBean;
import com.lorvabex.yuedian.bean.NimMsgBean;
import com.lorvabex.yuedian.bean.OnlyOrderInfoBean;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.constant.Constant;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.mvp.view.IOrderInfoView;
import com.lorvabex.yuedian.nim.SessionHelper;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IOrderInfoView so OrderPresenter can hand results to setData and setRefreshOrderData
 * and read the order number and target state back. PermissionCallbacks receives the
 * EasyPermissions results that onRequestPermissionsResult forwards.
 */
public class OrderInfoActivity extends BaseActivity implements IOrderInfoView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_order_info_chat)
    ImageView mIvChat;
    @BindView(R.id.civ_order_info_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_order_info_name)
    TextView mTvName;
    @BindView(R.id.tv_order_info_age)
    TextView mTvAge;
    @BindView(R.id.ll_order_info_sexBg)
    LinearLayout mLlSexBg;
    @BindView(R.id.iv_order_info_sex)
    ImageView mIvSex;
    @BindView(R.id.iv_order_info_xy)
    ImageView mIvXy;
    @BindView(R.id.iv_order_info_rz)
    ImageView mIvRz;
    @BindView(R.id.tv_order_info_state)
    TextView mTvState;
    @BindView(R.id.tv_order_info_jl)
    TextView mTvJl;
    @BindView(R.id.tv_order_info_fbTime)
    TextView mTvFbTime;
    @BindView(R.id.tv_order_info_yyTime)
    TextView mTvYyTime;
    @BindView(R.id.ll_order_info_service1)
    LinearLayout mLlService1;
    @BindView(R.id.tv_order_info_service1)
    TextView mTvService1;
    @BindView(R.id.ll_order_info_service2)
    LinearLayout mLlService2;
    @BindView(R.id.tv_order_info_service2)
    TextView mTvService2;
    @BindView(R.id.ll_order_info_service3)
    LinearLayout mLlService3;
    @BindView(R.id.tv_order_info_service3)
    TextView mTvService3;
    @BindView(R.id.tv_order_info_project)
    TextView mTvProject;
    @BindView(R.id.tv_order_info_site)
    TextView mTvSite;
    @BindView(R.id.tv_order_info_detailSite)
    TextView mTvDetailSite;
    @BindView(R.id.tv_order_info_money)
    TextView mTvMoney;
    @BindView(R.id.tv_order_info_PayMoney)
    TextView mTvPayMoney;
    @BindView(R.id.tv_order_info_hint)
    TextView mTvHint;
    @BindView(R.id.bt_order_info_dial)
    Button mBtDial;
    @BindView(R.id.bt_order_info_location)
    Button mBtLocation;
    @BindView(R.id.ll_order_info_dialOrlocation)
    LinearLayout mLlDialOrlocation;
    @BindView(R.id.bt_order_info_ok)
    Button mBtOk;
    @BindView(R.id.tv_order_info_serviceTime)
    TextView mTvserviceTime;
    @BindView(R.id.ll_order_info_xs)
    LinearLayout mLLXs;
    @BindView(R.id.tv_order_info_yqsex)
    TextView mTvYqSex;
    @BindView(R.id.tv_order_info_yqage)
    TextView mTvYqAge;
    @BindView(R.id.bt_ok)
    TextView mBtTs;
    private Bundle mBundle;
    /**
     * Role of the viewer in this order, read from the SRType extra and defaulting to 0. Any value
     * other than 0 or 1 leaves the header unfilled and makes the back paths post an empty string.
     */
    private int mSrType;
    /**
     * The order being shown. It is null until the fetch returns when the intent carries no bean,
     * and the pay, call and location actions all read from it.
     */
    private OrderContentBean mBean;
    private OrderPresenter mPresenter;
    /**
     * Order number used to match pushed messages and returned by getOrderNo. It is set only from a
     * loaded bean, so it is null while the first fetch is pending and no push can match then.
     */
    private String mOrderNo;
    /**
     * User number of the other party, passed to the profile screen when the header row is tapped.
     */
    private String mShowUserNo;
    /**
     * Phone number set by dial and read later by setRequestPhonePermission, so dial must run
     * first.
     */
    private String mobile;
    /**
     * Payment labels written into the bundle just before PayActivity is opened.
     */
    private String BillAction;
    private String BillType;
    //要修改成的订单状态
    private String setOrderState;
    //定位相关
    private double mLat;
    /**
     * mLat and mLon hold the coordinates of the party shown in the header, and mSlat and mSlon
     * hold those of the viewer's side. location fills all four just before the permission check
     * reads them.
     */
    private double mLon;
    private double mSlat;
    private double mSlon;
    /**
     * Avatar file names paired with the two coordinate pairs and sent as rHead and sHead.
     */
    private String mR_defaultImg;
    private String mS_defaultImg;
    /**
     * Chat account id of the other party. It is derived from their user number in initService or
     * initConsumer and used for the friend check and for opening a chat.
     */
    private String mWyYaccid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // The presenter is attached before initView because initView may call getOrderById at once
        // when no bean was passed.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        initView();
        // Registered here and removed in onDestroy with false, so the observer stops receiving
        // once the screen is gone.
        registerObservers(true);
    }

    /**
     * 注册/注销网易云信消息通知的观察对象
     */
    private void registerObservers(boolean register) {
        // The boolean chooses between adding and removing incomingMessageObserver; the same field
        // is passed in both cases.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * 网易云信，订阅系统推送消息
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Messages are handled in order; one without a push payload or its "key1" entry (an
            // ordinary chat message) is skipped, and later messages in the same batch are still
            // looked at.
            for (int i = 0; i < messages.size(); i++) {
                Map<String, Object> pushPayload = messages.get(i).getPushPayload();
                Logger.d(pushPayload);
                if (pushPayload != null && pushPayload.get("key1") != null) {
                    // The key1 value is parsed as JSON into NimMsgBean. Nothing here catches a
                    // parse error, so a malformed value throws out of onEvent.
                    NimMsgBean nimMsgBean = OtherUtils.getGson().fromJson(pushPayload.get("key1").toString(), NimMsgBean.class);
                    // Only the order-message type (订单消息) leads to a check; messages of other types
                    // are ignored.
                    if ("订单消息".equals(nimMsgBean.getType())) {
                        verifyOrderNo(nimMsgBean.getData().getOrderNo(), nimMsgBean.getData().getSendtype());
                    }
                } else {
                    continue;
                }
            }
        }
    };

    /**
     * Maps the sender role onto the numbering of mSrType: a sendtype of 发起者 gives 0 and any other
     * value gives 1. The order is reloaded only when both the number and the role match, so a push
     * for this order that carries the other role is ignored. The reload arrives in
     * setRefreshOrderData.
     */
    private void verifyOrderNo(String orderNo, String sendtype) {
        //首先判断是否是本账号订单
        int status = "发起者".equals(sendtype) ? 0 : 1;
        if (orderNo.equals(mOrderNo) && status == mSrType) {
            mPresenter.getOrderById(orderNo);
        }
    }

    /**
     * Reads the launching extras. getExtras must return a bundle, because getString on a null
     * bundle throws, so callers always pass extras.
     */
    private void initView() {
        mBundle = getIntent().getExtras();
        mBtTs.setText("投诉");
        // The orderNo extra is used only when no bean is passed; when a bean is passed, mOrderNo
        // comes from the bean instead.
        String orderNo = mBundle.getString("orderNo", "");
        mSrType = mBundle.getInt("SRType", 0);
        mBean = (OrderContentBean) mBundle.getSerializable("bean");
        // Without a bean the screen stays empty until setRefreshOrderData redraws it with the
        // fetched order.
        if (mBean == null) {
            mPresenter.getOrderById(orderNo);
        } else {
            mOrderNo = mBean.getOrderNo();
            //订单类型  0是发起者  1是服务者
            if (mSrType == 0) {
                initService(mBean);
                //获取展示用户编号，用于跳转附近详情显示
                mShowUserNo = mBean.getOrderReceiveUserNo();
            } else if (mSrType == 1) {
                initConsumer(mBean);
                mShowUserNo = mBean.getOrderSendUserNo();
            }
        }
    }

    /**
     * Fills the header from the receiving party's R_ fields. This is the layout for the initiator
     * (role 0).
     */
    private void initService(OrderContentBean bean) {
        //设置普通和悬赏 悬赏有服务时长  年龄  性别
        if ("普通".equals(bean.getOrder_type())) {
            setNavTitle("查看约单");
            mLLXs.setVisibility(View.GONE);
        } else {
            setNavTitle("查看悬赏");
            mLLXs.setVisibility(View.VISIBLE);
            mTvserviceTime.setText(bean.getShichang() + "小时");
            mTvYqAge.setText(bean.getYQAge());
            mTvYqSex.setText(bean.getYQSex());
        }
        OtherUtils.getGlide(this, "http://img.example/" + bean.getR_DefaultImg(), R.mipmap.icon_user_nor, mCivHead);
        mTvName.setText(bean.getR_NickName());
        mTvAge.setText(bean.getR_Age());
        mTvFbTime.setText(bean.getCreateTime());
        mTvYyTime.setText(bean.getStartTime());
        //获取网易云信ID，判断是否是已有好友
        String orderReceiveUserNo = bean.getOrderReceiveUserNo();
        // replace swaps every occurrence, so a number like UN1001 becomes the account id un1001.
        // The bean must carry a receive user number, or this line throws.
        mWyYaccid = orderReceiveUserNo.replace("UN", "un");
        isMyFriend(mWyYaccid);
        //获取距离
        String juli = bean.getJuli();
        // Only an exact empty string gets the default; null or non-numeric text makes parseDouble
        // throw.
        if ("".equals(juli)) {
            juli = "0.00";
        }
        // juli is read as kilometres. For example, 1.234 becomes 1234 and shows as 1km because of
        // integer division, while 0.5 shows as 500m. The cast drops any fraction of a metre.
        double dJl = Double.parseDouble(juli) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            mTvJl.setText((iJL / 1000) + "km");
        } else {
            mTvJl.setText(iJL + "m");
        }
        //根据信誉值显示信用标识
        String sReputation = bean.getR_Reputation();
        // An empty reputation leaves the badge as it was. A value of 75 shows it, 59 hides it, and
        // non-integer text throws NumberFormatException.
        if (!TextUtils.isEmpty(sReputation)) {
            int reputation = Integer.parseInt(sReputation);
            if (reputation >= 60) {
                mIvXy.setVisibility(View.VISIBLE);
            } else {
                mIvXy.setVisibility(View.GONE);
            }
        }
        //判断性别和背景颜色
        String sex = bean.getR_Sex();
        // Any sex value other than these two leaves the background and icon unchanged.
        if ("男".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.color.text_blue);
            mIvSex.setImageResource(R.mipmap.man_img);
        } else if ("女".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.color.woman);
            mIvSex.setImageResource(R.mipmap.woman_img);
        }
        //判断是否认证
        String rzFlag = bean.getR_AuthenticationFlag();
        if ("审核通过".equals(rzFlag)) {
            mIvRz.setVisibility(View.VISIBLE);
        } else {
            mIvRz.setVisibility(View.GONE);
        }
        //设置标签
        List<InterestItemBean> r_interestItem = bean.getR_InterestItem();
        // Up to three tags are shown, one per fixed slot. Further items are ignored, and a null
        // item leaves its slot as it was.
        if (r_interestItem != null && r_interestItem.size() > 0) {
            InterestItemBean interestItemBean = r_interestItem.get(0);
            if (interestItemBean != null) {
                mLlService1.setVisibility(View.VISIBLE);
                mTvService1.setText(interestItemBean.getServiceItemName());
            }
            if (r_interestItem.size() > 1) {
                InterestItemBean interestItemBean1 = r_interestItem.get(1);
                if (interestItemBean1 != null) {
                    mLlService2.setVisibility(View.VISIBLE);
                    mTvService2.setText(interestItemBean1.getServiceItemName());
                }
            }
            if (r_interestItem.size() > 2) {
                InterestItemBean interestItemBean2 = r_interestItem.get(2);
                if (interestItemBean2 != null) {
                    mLlService3.setVisibility(View.VISIBLE);
                    mTvService3.setText(interestItemBean2.getServiceItemName());
                }
            }
        }
        String stateSend = bean.getStateSend();
        // Role 0 lays out its buttons through initBut; initConsumer uses setBtUi instead.
        initBut(stateSend);
        mTvProject.setText(bean.getServiceItemName());
        mTvSite.setText(bean.getAddress1());
        mTvDetailSite.setText(bean.getAddress2());
        mTvMoney.setText(bean.getTotalMoney() + "元");
        mTvPayMoney.setText(bean.getDeMoney() + "元");
    }

    /**
     * Mirror of initService for the serving viewer (role 1). The header shows the sender's S_
     * fields and the buttons go through setBtUi. Distance, reputation, sex, verification and tags
     * follow the same rules as in initService, including the exceptions on bad numbers.
     */
    private void initConsumer(OrderContentBean bean) {
        //设置普通和悬赏 悬赏有服务时长 年龄 性别
        if ("普通".equals(bean.getOrder_type())) {
            setNavTitle("查看约单");
            mLLXs.setVisibility(View.GONE);
        } else {
            setNavTitle("查看悬赏");
            mLLXs.setVisibility(View.VISIBLE);
            mTvserviceTime.setText(bean.getShichang() + "小时");
            mTvYqAge.setText(bean.getYQAge());
            mTvYqSex.setText(bean.getYQSex());
        }
        OtherUtils.getGlide(this, "http://img.example/" + (bean.getS_DefaultImg()), R.mipmap.icon_user_nor, mCivHead);
        mTvName.setText(bean.getS_NickName());
        mTvAge.setText(bean.getS_Age());
        mTvFbTime.setText(bean.getCreateTime());
        mTvYyTime.setText(bean.getStartTime());
        //获取网易云信ID，判断是否是已有好友
        mWyYaccid = bean.getOrderSendUserNo().replace("UN", "un");
        isMyFriend(mWyYaccid);

        String juli = bean.getJuli();
        if ("".equals(juli)) {
            juli = "0.00";
        }
        double dJl = Double.parseDouble(juli) * 1000;
        int iJL = (int) dJl;
        if (iJL >= 1000) {
            mTvJl.setText((iJL / 1000) + "km");
        } else {
            mTvJl.setText(iJL + "m");
        }
        String sReputation = bean.getS_Reputation();
        if (!TextUtils.isEmpty(sReputation)) {
            int reputation = Integer.parseInt(sReputation);
            if (reputation >= 60) {
                mIvXy.setVisibility(View.VISIBLE);
            } else {
                mIvXy.setVisibility(View.GONE);
            }
        }
        String sex = bean.getS_Sex();
        if ("男".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.color.text_blue);
            mIvSex.setImageResource(R.mipmap.man_img);
        } else if ("女".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.color.woman);
            mIvSex.setImageResource(R.mipmap.woman_img);
        }
        //判断是否认证
        String rzFlag = bean.getS_AuthenticationFlag();
        if ("审核通过".equals(rzFlag)) {
            mIvRz.setVisibility(View.VISIBLE);
        } else {
            mIvRz.setVisibility(View.GONE);
        }
        //设置标签
        List<InterestItemBean> r_interestItem = bean.getS_InterestItem();
        if (r_interestItem != null && r_interestItem.size() > 0) {
            InterestItemBean interestItemBean = r_interestItem.get(0);
            if (interestItemBean != null) {
                mLlService1.setVisibility(View.VISIBLE);
                mTvService1.setText(interestItemBean.getServiceItemName());
            }
            if (r_interestItem.size() > 1) {
                InterestItemBean interestItemBean1 = r_interestItem.get(1);
                if (interestItemBean1 != null) {
                    mLlService2.setVisibility(View.VISIBLE);
                    mTvService2.setText(interestItemBean1.getServiceItemName());
                }
            }
            if (r_interestItem.size() > 2) {
                InterestItemBean interestItemBean2 = r_interestItem.get(2);
                if (interestItemBean2 != null) {
                    mLlService3.setVisibility(View.VISIBLE);
                    mTvService3.setText(interestItemBean2.getServiceItemName());
                }
            }
        }
        String stateSend = bean.getStateSend();
        setBtUi(stateSend);
        mTvProject.setText(bean.getServiceItemName());
        mTvSite.setText(bean.getAddress1());
        mTvDetailSite.setText(bean.getAddress2());
        mTvMoney.setText(bean.getTotalMoney() + "元");
        mTvPayMoney.setText(bean.getDeMoney() + "元");
    }

    /**
     * Lays out the initiator's controls. The state label always shows stateSend, and the main
     * button's text becomes the action that onViewClicked later matches: 去支付 pays the deposit,
     * 取消订单 cancels, 确认到达 pays the balance and 完成服务 completes. stateSend must be non-null, since a
     * switch on a null String throws NullPointerException. An unknown state changes only the
     * label.
     */
    private void initBut(String stateSend) {
        mTvState.setText(stateSend);
        switch (stateSend) {
            case "待支付":
                //待支付
                mLlDialOrlocation.setVisibility(View.GONE);
                mBtOk.setText("去支付");
                break;
            case "已支付":
                //已支付
                mLlDialOrlocation.setVisibility(View.GONE);
                mBtOk.setText("取消订单");
                break;
            case "已接单":
                //已接单
                mLlDialOrlocation.setVisibility(View.VISIBLE);
                mBtOk.setText("确认到达");
                break;
            case "已到达":
                //已到达
                mLlDialOrlocation.setVisibility(View.VISIBLE);
                mBtOk.setText("完成服务");
                break;
            case "已完成":
                //已完成
                mLlDialOrlocation.setVisibility(View.GONE);
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            case "已拒绝":
                //已拒绝
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                mBtOk.setVisibility(View.INVISIBLE);
                mTvHint.setVisibility(View.VISIBLE);
                break;
            case "订单取消":
            case "服务完成":
                //订单取消
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    //根据订单状态设置按钮
    public void setBtUi(String stateSend) {
        // Lays out the serving viewer's controls. All of them live in the two side buttons, and
        // the main button is hidden in every listed state. In the paid state the buttons read 接单
        // and 拒绝 (accept and refuse); once the order is accepted or arrived they read 呼叫 and 位置
        // (call and location). onViewClicked picks the action from those exact texts. As in
        // initBut, stateSend must be non-null.
        mTvState.setText(stateSend);
        switch (stateSend) {
            case "已支付":
                //已支付
                mLlDialOrlocation.setVisibility(View.VISIBLE);
                mBtDial.setText("接单");
                mBtLocation.setText("拒绝");
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            case "已接单":
            case "已到达":
                //已接单或者已到达
                mLlDialOrlocation.setVisibility(View.VISIBLE);
                mBtDial.setText("呼叫");
                mBtLocation.setText("位置");
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            case "已拒绝":
                //已拒绝
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            case "服务完成":
                //服务完成
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                mBtOk.setVisibility(View.INVISIBLE);
            case "待支付":
                //待支付
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                mBtOk.setVisibility(View.INVISIBLE);
                break;
            case "订单取消":
                //订单取消
                mBtOk.setVisibility(View.INVISIBLE);
                mLlDialOrlocation.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.back, R.id.rl_order_info, R.id.bt_order_info_location, R.id.bt_order_info_dial, R.id.bt_order_info_ok, R.id.bt_ok, R.id.iv_order_info_chat})
    public void onViewClicked(View view) {
        // A fresh bundle is built on each click for the screens that need new extras; the pay
        // branches extend mBundle instead.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_order_info_chat:
                //用户聊天
                onChat();
                break;
            case R.id.back:
                // Posts the viewer's role as a plain string on EventBus before going home,
                // matching the back-key path in onKeyDown. A role other than 0 or 1 posts an empty
                // string.
                String str = "";
                if (mSrType == 0) {
                    str = "我是发起者";
                } else if (mSrType == 1) {
                    str = "我是服务者";
                }
                EventBus.getDefault().post(str);
                readyGoThenKill(HomeActivity.class);
                break;
            case R.id.bt_ok:
                bundle.putString("mOrderNo", mOrderNo);
                // The complaint is about the order itself, so the user number is left empty and
                // the type is 订单.
                bundle.putString("mUserNo", "");
                bundle.putString("Ts_type", "订单");
                readyGo(ComplainActivity.class, bundle);
                break;
            case R.id.bt_order_info_dial:
                // The label written by setBtUi decides the action, so these strings must match it
                // exactly. trim removes any surrounding spaces before the comparison.
                if ("接单".equals(mBtDial.getText().toString().trim())) {
                    showOrderReceiving();
                }
                if ("呼叫".equals(mBtDial.getText().toString().trim())) {
                    dial();
                }
                break;
            case R.id.rl_order_info:
                //进入其他用户详情
                bundle.putString("userNo", mShowUserNo);
                readyGoThenKill(SendOrderActivity.class, bundle);
                break;
            case R.id.bt_order_info_location:
                if ("拒绝".equals(mBtLocation.getText().toString().trim())) {
                    showResist();
                }
                if ("位置".equals(mBtLocation.getText().toString().trim())) {
                    location();
                }
                break;
            case R.id.bt_order_info_ok:
                // Each check compares the current label. The four labels are distinct and none of
                // the branches changes the label, so at most one branch runs per click.
                if ("取消订单".equals(mBtOk.getText().toString().trim())) {
                    //点击取消订单
                    setOrderState = "订单取消";
                    mPresenter.changeOrderState();
                }
                if ("完成服务".equals(mBtOk.getText().toString().trim())) {
                    //点击完成服务
                    setOrderState = "服务完成";
                    mPresenter.changeOrderState();
                }
                if ("去支付".equals(mBtOk.getText().toString().trim())) {
                    //去支付
                    BillAction = "定金";
                    BillType = "消费";
                    mBundle.putString("BillAction", BillAction);
                    mBundle.putString("BillType", BillType);
                    mBundle.putString("ServiceItemName", mBean.getServiceItemName());
                    mBundle.putString("DeMoney", mBean.getDeMoney());
                    mBundle.putString("OrderNo", mBean.getOrderNo());
                    readyGoThenKill(PayActivity.class, mBundle);
                }
                if ("确认到达".equals(mBtOk.getText().toString().trim())) {
                    //确认到达
                    BillAction = "尾款";
                    BillType = "消费";
                    mBundle.putString("BillAction", BillAction);
                    mBundle.putString("BillType", BillType);
                    mBundle.putString("ServiceItemName", mBean.getServiceItemName());
                    // The balance to pay is TrueMoney minus DeMoney, e.g. "200" and "50" give
                    // "150.0". It is rounded to the fen, so 0.3 − 0.1 gives "0.2", not
                    // "0.19999999999999998". The result still travels under the "DeMoney" key.
                    String tMoney = mBean.getTrueMoney();
                    String tDeMoney = mBean.getDeMoney();
                    double dTMoney = Double.parseDouble(tMoney);
                    double dTDEMoney = Double.parseDouble(tDeMoney);
                    double dPMoney = dTMoney - dTDEMoney;
                    mBundle.putString("DeMoney", Math.round(dPMoney * 100) / 100.0 + "");
                    mBundle.putString("OrderNo", mBean.getOrderNo());
                    readyGoThenKill(PayActivity.class, mBundle);
                }
                break;
        }
    }

    private void onChat() {
        // Opens a one-to-one chat with the account id derived in initService or initConsumer. The
        // icon that leads here is visible only when isMyFriend found that account among the
        // friends.
        SessionHelper.startP2PSession(this, mWyYaccid);
    }

    //位置
    private void location() {
        // Parses the four coordinate strings of the order, so each must be numeric text. Role 0
        // puts the receiver's position first and role 1 puts the sender's first, which keeps the
        // shown party's coordinates and avatar in the lat, lon and rHead slots.
        if (mSrType == 0) {
            //当前是发起者
            mLat = Double.parseDouble(mBean.getR_WeiDu());
            mLon = Double.parseDouble(mBean.getR_JingDu());
            mSlat = Double.parseDouble(mBean.getS_WeiDu());
            mSlon = Double.parseDouble(mBean.getS_JingDu());
            mR_defaultImg = mBean.getR_DefaultImg();
            mS_defaultImg = mBean.getS_DefaultImg();
        } else if (1 == mSrType) {
            //当前是服务者
            mLat = Double.parseDouble(mBean.getS_WeiDu());
            mLon = Double.parseDouble(mBean.getS_JingDu());
            mSlat = Double.parseDouble(mBean.getR_WeiDu());
            mSlon = Double.parseDouble(mBean.getR_JingDu());
            mR_defaultImg = mBean.getS_DefaultImg();
            mS_defaultImg = mBean.getR_DefaultImg();
        }
        // Opening the map waits on the location permission check, which reads the fields set
        // above.
        setRequestLocationPermission(Constant.pLOCATION);
    }

    //拨打电话
    private void dial() {
        // Picks the shown party's phone number: the receiver's for role 0 and the sender's for
        // role 1.
        if (mSrType == 0) {
            //当前是发起者
            mobile = mBean.getR_Mobile();
        } else if (1 == mSrType) {
            //当前是服务者
            mobile = mBean.getS_Mobile();
        }
        // Only the left-hand dialog callback goes on to the permission check and the call; the
        // right-hand one does nothing.
        CommonUtils.callPhone(this, mobile, new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {
                setRequestPhonePermission(Constant.pPHONE);
            }

            @Override
            public void DialogRight() {

            }
        });
    }

    /**
     * When the location permissions are held, opens LocationActivity with the joined address and
     * both coordinate pairs. Otherwise it requests them with code 125, which onPermissionsDenied
     * maps to its location message. A grant only logs in onPermissionsGranted, so the map opens on
     * the next tap.
     */
    public void setRequestLocationPermission(String[] permission) {
        if (EasyPermissions.hasPermissions(this, permission)) {
            Bundle bundle = new Bundle();
            // The two address parts are joined with no separator between them.
            bundle.putString("site", mBean.getAddress1() + mBean.getAddress2());

            bundle.putDouble("lat", mLat);
            bundle.putDouble("lon", mLon);
            //获取另外一外经纬度
            bundle.putDouble("sLat", mSlat);
            bundle.putDouble("sLon", mSlon);
            bundle.putString("rHead", mR_defaultImg);
            bundle.putString("sHead", mS_defaultImg);
            readyGo(LocationActivity.class, bundle);
        } else {
            // 125 is the code that onPermissionsDenied checks for the location case.
            EasyPermissions.requestPermissions(this, getString(R.string.hint), 125, permission);
        }
    }

    private void setRequestPhonePermission(String[] permission) {
        if (EasyPermissions.hasPermissions(this, permission)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            // ACTION_CALL needs CALL_PHONE. Without that permission, ACTION_DIAL opens the dialer
            // with the number filled in, and the method returns before the direct call.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                return;
            }
            startActivity(intent);
        } else {
            // Request code 129 pairs with the dialing message in onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.hint), 129, permission);
        }
    }

    //确认接受订单
    private void showOrderReceiving() {
        // Confirmation for the serving viewer. Only the right-hand choice sets the accepted state
        // (已接单) and sends it; the left-hand one does nothing here.
        CommonUtils.setDialog(this, "提示", "确定接受对方发起的约单?", "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {

            }

            @Override
            public void DialogRight() {
                //接受订单,接受者将状态改为已经接受
                setOrderState = "已接单";
                mPresenter.changeOrderState();
            }
        });
    }

    //确认拒绝订单
    private void showResist() {
        // Same confirmation pattern as showOrderReceiving, except the right-hand choice sends the
        // refused state (已拒绝).
        CommonUtils.setDialog(this, "提示", "是否确定拒绝对方发起的约单?", "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {

            }

            @Override
            public void DialogRight() {
                //拒绝订单，接受者将订单状态改为已拒绝
                setOrderState = "已拒绝";
                mPresenter.changeOrderState();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes both setup steps of onCreate: the presenter is detached from this view, and the
        // observer registered with true is removed.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        registerObservers(false);
    }

    //获取订单状态信息进行初始化用
    @Override
    public void setData(String result) {
        // Handles a presenter reply whose data object carries StateSend. Only the state label and
        // the buttons are redrawn, not the rest of the order. A state of 1 means success; any
        // other state shows msg as a toast. Every exception, including parse errors and a null
        // StateSend reaching the switch, is caught and logged, and the screen stays as it was.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                JSONObject dataObj = JSONObject.parseObject(jsonObject.getString("data"));
                String stateSend = dataObj.getString("StateSend");
                if (mSrType == 0) {
                    initBut(stateSend);
                } else if (mSrType == 1) {
                    setBtUi(stateSend);
                }
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void setRefreshOrderData(String result) {
        try {
            // Only JsonSyntaxException is caught here; other exceptions propagate. The loaded order
            // becomes mBean, which the buttons read.
            OnlyOrderInfoBean onlyOrderInfoBean = OtherUtils.getGson().fromJson(result, OnlyOrderInfoBean.class);
            // State 1 replaces the held order and redraws the whole screen for the viewer's role,
            // doing the same work as the bean branch of initView.
            if ("1".equals(onlyOrderInfoBean.getState())) {
                OrderContentBean dataBean = onlyOrderInfoBean.getData();
                mBean = dataBean;
                mOrderNo = dataBean.getOrderNo();
                if (mSrType == 0) {
                    initService(dataBean);
                    //获取展示用户编号，用于跳转附近详情显示
                    mShowUserNo = dataBean.getOrderReceiveUserNo();
                } else if (mSrType == 1) {
                    initConsumer(dataBean);
                    mShowUserNo = dataBean.getOrderSendUserNo();
                }
            } else {
                Toast.makeText(this, onlyOrderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public String getOrderNo() {
        // Supplies the order number through IOrderInfoView; it is null until a bean has been
        // loaded.
        return mOrderNo;
    }

    @Override
    public String getOrderState() {
        // Returns the target state last written by a click or a dialog, or null before any has
        // been written.
        return setOrderState;
    }

    @Override
    public String getMoney() {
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
    public void paySuccess(String result) {
    }

    @Override
    public void orderStr(String result) {

    }

    @Override
    public void wxReq(String result) {

    }

    //权限
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only logs; the action that asked for the permission is not retried.
        Logger.d("权限被允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Maps the request codes used above to the feature name for the message. When the user has
        // permanently refused, OtherUtils.showAlertDialog is shown with that name; otherwise
        // nothing happens. An unknown code passes an empty name.
        String msg = "";
        if (requestCode == 129) msg = "拨号";
        else if (requestCode == 125) msg = "位置信息";
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            OtherUtils.showAlertDialog(this, msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what drives onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //判断聊天方是否为好友
    public void isMyFriend(String wyYaccid) {
        // The chat icon is shown only when the SDK's friend list holds this account. INVISIBLE
        // keeps the icon's space in the layout.
        if (NIMClient.getService(FriendService.class).isMyFriend(wyYaccid)) {
            mIvChat.setVisibility(View.VISIBLE);
        } else {
            mIvChat.setVisibility(View.INVISIBLE);
        }

    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same role string as the back button and goes home, finishing this
        // screen. The event is still passed to super afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            String str = "";
            if (mSrType == 0) {
                str = "我是发起者";
            } else if (mSrType == 1) {
                str = "我是服务者";
            }
            EventBus.getDefault().post(str);
            readyGoThenKill(HomeActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
