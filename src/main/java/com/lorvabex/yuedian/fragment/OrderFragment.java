/*
 * Shows the user's orders for either the sponsor side (sponsorOrServer 0) or the server side (1),
 * each held in its own OrderAdapter on the same RecyclerView. The side is chosen by the two tabs
 * or by String events on EventBus, and each resume keeps whichever side was last shown. Choosing a
 * side builds a fresh adapter, resets paging and asks OrderPresenter for page 0. Replies come back
 * through setData, which replaces or appends rows according to pullType. An incoming NIM message
 * whose payload type is 订单消息 triggers the same reload as a pull-down.
 */
package com.lorvabex.yuedian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.adapter.order.OrderAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.MyOrderBean;
import com.lorvabex.yuedian.bean.NimMsgBean;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.bean.TestBean;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.mvp.view.IMyOrderView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */

public class OrderFragment extends BaseFragment implements IMyOrderView, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rc_order)
    RecyclerView mRcMoney;
    Unbinder unbinder;
    @BindView(R.id.tv_NavTitle)
    TextView mTvNavTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_order_init)
    TextView mTvOrderInit;
    @BindView(R.id.tv_order_serve)
    TextView mTvOrderServe;
    @BindView(R.id.sr_order)
    SwipyRefreshLayout mSrOrder;
    private OrderAdapter mMoneyAdapter;
    /**
     * Holds the server-side adapter, while mMoneyAdapter holds the sponsor side; setData picks
     * between them by sponsorOrServer.
     */
    private OrderAdapter mOrderAdapter;

    /**
     * The field starts at 0, so the first resume shows the sponsor list.
     */
    private int sponsorOrServer;
    private OrderPresenter mPresenter;
    /**
     * 0 makes the next setData replace the rows; 1 makes it append.
     */
    private int pullType;
    @BindView(R.id.iv_Order_err)
    ImageView mIvErr;

    private static OrderFragment mOrderFragment;

    /**
     * Creates the fragment once and keeps it in a static field, so every later call returns that
     * same instance.
     */
    public static OrderFragment getInstance() {
        if (mOrderFragment == null) {
            mOrderFragment = new OrderFragment();
        }
        return mOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_money, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the String and TestBean
        // subscribers fire only while the view exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before onResume, since initRv and initServerRv pass it to the
        // adapters.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The title is reset, the list shown (sponsor at first, or the one an
        // EventBus string chose) reloads page 0, and the message observer is registered again.
        ininView();
        initData();
        registerObservers(true);
    }

    /**
     * @param register true注册消息监听 false注销监听
     */
    private void registerObservers(boolean register) {
        // The same incomingMessageObserver field is passed for both register and unregister, so
        // the false call names the observer that was added earlier.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    // A message without a key1 payload (an ordinary chat message) is skipped, and
                    // the later messages in the same batch are still checked.
                    for (int i = 0; i < messages.size(); i++) {
                        Map<String, Object> pushPayload = messages.get(i).getPushPayload();
                        if (pushPayload == null || pushPayload.get("key1") == null) {
                            continue;
                        }
                        // The key1 value is turned back into text and parsed into NimMsgBean. Only
                        // type 订单消息 reloads, and two matching messages in one batch reload twice.
                        NimMsgBean nimMsgBean = OtherUtils.getGson().fromJson(pushPayload.get("key1").toString(), NimMsgBean.class);
                        if ("订单消息".equals(nimMsgBean.getType())) {
                            onRefresh(0);
                        }
                    }
                }
            };

    private void ininView() {
        mBack.setVisibility(View.INVISIBLE);
        mTvNavTitle.setText("我的订单");
    }

    private void initData() {
        pullType = 0;
        // Reloads whichever side was active. With no network, only a toast is shown and the
        // refresh listener is not attached on this pass.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            if (sponsorOrServer == 1) receiver(); else sponsor();
            mSrOrder.setOnRefreshListener(this);
        }

    }

    private void initRv() {
        mRcMoney.setHasFixedSize(true);
        mRcMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        // sponsorOrServer is read when the adapter is built, which is why sponsor and receiver set
        // it before calling initRv or initServerRv.
        mMoneyAdapter = new OrderAdapter(null, sponsorOrServer, mPresenter);
        mRcMoney.setAdapter(mMoneyAdapter);
    }

    public void initServerRv() {
        mRcMoney.setHasFixedSize(true);
        mRcMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new OrderAdapter(null, sponsorOrServer, mPresenter);
        mRcMoney.setAdapter(mOrderAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        registerObservers(false);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @OnClick({R.id.tv_order_init, R.id.tv_order_serve})
    public void onViewClicked(View view) {
        // Tapping the tab of the side already shown does nothing; tapping the other tab switches
        // sides and reloads.
        switch (view.getId()) {
            case R.id.tv_order_init:
                if (sponsorOrServer != 0) {
                    sponsor();
                }
                break;
            case R.id.tv_order_serve:
                if (sponsorOrServer != 1) {
                    receiver();
                }
                break;
        }
    }

    // 我是服务者
    private void receiver() {
        // The mode is set first so that the new adapter and the reply routing both see 1. pullType
        // 0 makes page 0 replace the rows, and the refresh layout's index is reset to match.
        sponsorOrServer = 1;
        pullType = 0;
        initServerRv();
        mPresenter.loadMyOrder(0);
        mSrOrder.index = 0;
        // The inactive tab gets #7C64FB text on the bt2 shape and the active tab gets white text
        // on bt1; sponsor applies the reverse.
        mTvOrderInit.setTextColor(Color.parseColor("#7C64FB"));
        mTvOrderInit.setBackgroundResource(R.drawable.shape_order_bt2_bg);
        mTvOrderServe.setTextColor(Color.WHITE);
        mTvOrderServe.setBackgroundResource(R.drawable.shape_order_bt1_bg);
    }

    // 我是发起者
    private void sponsor() {
        sponsorOrServer = 0;
        pullType = 0;
        initRv();
        mPresenter.loadMyOrder(0);
        mSrOrder.index = 0;
        mTvOrderInit.setTextColor(Color.WHITE);
        mTvOrderInit.setBackgroundResource(R.drawable.shape_order_bt1_bg);
        mTvOrderServe.setTextColor(Color.parseColor("#7C64FB"));
        mTvOrderServe.setBackgroundResource(R.drawable.shape_order_bt2_bg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Delete(TestBean testBean) {
        // Any TestBean event redraws only the sponsor-side adapter, mMoneyAdapter.
        mMoneyAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String s) {
        // Only these two exact strings switch sides, and each runs a full switch with a fresh
        // adapter and a page 0 reload even if that side is already shown. Any other posted String
        // is ignored.
        switch (s) {
            case "我是发起者":
                sponsor();
                break;
            case "我是服务者":
                receiver();
                break;
        }
    }

    @Override
    public void onRefresh(int index) {
        pullType = 0;
        mSrOrder.setRefreshing(false);
        mPresenter.loadMyOrder(index);
    }

    @Override
    public void onLoad(int index) {
        // pullType 1 makes the reply append. For example, a pull-up on the server side adds that
        // page's rows to mOrderAdapter.
        pullType = 1;
        mSrOrder.setRefreshing(false);
        mPresenter.loadMyOrder(index);
    }

    @Override
    public void setData(String result) {
        try {
            MyOrderBean myOrderBean = OtherUtils.getGson().fromJson(result, MyOrderBean.class);
            // State 1 fills the current side's adapter and shows the list. State -1 shows the
            // error image only on a replace, so a pull-up that returns -1 keeps the rows already
            // shown. Any other state toasts msg.
            if ("1".equals(myOrderBean.getState())) {
                List<OrderContentBean> data = myOrderBean.getData();
                if (pullType == 0) {
                    if (sponsorOrServer == 0) {
                        mMoneyAdapter.setNewData(data);
                    } else {
                        mOrderAdapter.setNewData(data);
                    }
                } else {
                    if (sponsorOrServer == 0) {
                        mMoneyAdapter.addData(data);
                    } else {
                        mOrderAdapter.addData(data);
                    }
                }
                mIvErr.setVisibility(View.GONE);
                mRcMoney.setVisibility(View.VISIBLE);

            } else if ("-1".equals(myOrderBean.getState())) {
                if (pullType == 0) {
                    mIvErr.setVisibility(View.VISIBLE);
                    mRcMoney.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getContext(), myOrderBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public String getOrderSendUserNo() {
        // Returns the saved UserNo on the sponsor side and the empty string on the server side;
        // getOrderReceiveUserNo does the reverse.
        return sponsorOrServer == 0 ? (String) SharedPreferencesUtils.getParam(getContext(), "UserNo", "") : "";
    }

    @Override
    public String getOrderReceiveUserNo() {
        return sponsorOrServer == 1 ? (String) SharedPreferencesUtils.getParam(getContext(), "UserNo", "") : "";
    }

    @Override
    public void deleteOrderSuccess(String result) {
        try {
            // Parsed with fastjson. State "1" reloads page 0 of the current side, and msg is
            // toasted for every state. Any exception is only logged.
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {

                onRefresh(0);
            }
            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }


}
