package com.lorvabex.yuedian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.base.BaseActivity;
import com.netease.nim.demo.DemoCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the bottom tab bar. The EventBus string "6" logs out.
 */
public class HomeActivity extends BaseActivity {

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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("6".equals(event)) {
            SharedPreferencesUtils.setParam(this, "UserNo", "");
            SharedPreferencesUtils.setParam(this, "Token", "");
            SharedPreferencesUtils.setParam(this, "WYYaccid", "");
            DemoCache.setAccount("");
            readyGoThenKill(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
