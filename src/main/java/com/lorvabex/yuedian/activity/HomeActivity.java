package com.lorvabex.yuedian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.fragment.CustomNotificationFragment;
import com.lorvabex.yuedian.fragment.OrderFragment;
import com.lorvabex.yuedian.fragment.SearchFragment;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the bottom tab bar; each tab's fragment is added once, then hidden and shown.
 * The EventBus string "6" logs out; "我是发起者"/"我是服务者" open the orders tab.
 */
public class HomeActivity extends BaseActivity {

    private RadioGroup mRgTab;
    private Fragment mShown;

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        EventBus.getDefault().register(this);
        // 首页的朋友圈入口: 所有人的动态
        findViewById(R.id.tv_home_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPerson", false);
                bundle.putString("userNo", getUserNO());
                readyGo(FriendsCircleActivity.class, bundle);
            }
        });
        mRgTab = (RadioGroup) findViewById(R.id.rg_home_tab);
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        registerNoticeObservers(true);
    }

    /** The fragment of a tab, or null for a tab that has none yet. */
    private Fragment tabFragment(int checkedId) {
        switch (checkedId) {
            case R.id.rb_search:
                return SearchFragment.getInstance();
            case R.id.rb_order:
                return OrderFragment.getInstance();
            case R.id.rb_message:
                if (mMessageFragment == null) {
                    mMessageFragment = new CustomNotificationFragment();
                }
                return mMessageFragment;
            default:
                return null;
        }
    }

    private void showTab(int checkedId) {
        findViewById(R.id.tv_home_circle).setVisibility(checkedId == R.id.rb_home ? View.VISIBLE : View.GONE);
        Fragment next = tabFragment(checkedId);
        if (next == mShown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShown != null) {
            transaction.hide(mShown);
        }
        if (next != null && next.isAdded()) {
            transaction.show(next);
        } else if (next != null) {
            transaction.add(R.id.fl_home_content, next);
        }
        // The orders tab can be asked for while another screen is on top (after this one is stopped).
        transaction.commitAllowingStateLoss();
        mShown = next;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("6".equals(event)) {
            SharedPreferencesUtils.setParam(this, "UserNo", "");
            SharedPreferencesUtils.setParam(this, "Token", "");
            SharedPreferencesUtils.setParam(this, "WYYaccid", "");
            DemoCache.setAccount("");
            readyGoThenKill(LoginActivity.class);
        } else if ("我是发起者".equals(event) || "我是服务者".equals(event)) {
            mRgTab.check(R.id.rb_order);
        } else if ("消除红点".equals(event)) {
            isAddFriend = false;
        }
    }

    @Override
    protected void onDestroy() {
        registerNoticeObservers(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // ---- 通知和好友申请: 消息页、通知页和我的页读这里 ----

    /** 收到的自定义通知, 新的在前; 这一次登录内有效 */
    public static List<CustomNotification> items = new ArrayList<>();
    /** 有没看过的好友申请(我的页和好友页的红点), 打开好友申请时清掉 */
    public boolean isAddFriend;
    /** 消息页 */
    private CustomNotificationFragment mMessageFragment;

    private void registerNoticeObservers(boolean register) {
        if (register) {
            items.clear();
        }
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    private final Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage systemMessage) {
            Object attach = systemMessage.getAttachObject();
            if (attach instanceof AddFriendNotify
                    && ((AddFriendNotify) attach).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                isAddFriend = true;
                EventBus.getDefault().post("添加好友");
            }
        }
    };

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            items.add(0, notification);
            EventBus.getDefault().post("refresh");
        }
    };
}
