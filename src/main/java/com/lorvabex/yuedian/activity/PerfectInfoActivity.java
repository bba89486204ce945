/*
 * Offers two ways forward: bt_per_info opens SettingActivity through readyGo, and
 * bt_per_info_login moves to HomeActivity through readyGoThenKill.
 */
package com.lorvabex.yuedian.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.my.SettingActivity;
import com.lorvabex.yuedian.base.BaseActivity;

public class PerfectInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_per_info, R.id.bt_per_info_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_per_info:
                readyGo(SettingActivity.class);
                break;
            case R.id.bt_per_info_login:
                readyGoThenKill(HomeActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
