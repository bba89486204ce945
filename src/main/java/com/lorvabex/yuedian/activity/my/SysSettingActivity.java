/*
 * Shows the system settings screen: the user's head image and nickname from the "data" extra,
 * sound and vibration toggles for message notifications, the local cache size with a clear action,
 * and links to the profile, about and blacklist screens. Each toggle tap flips its flag, writes
 * both flags through setMessageNotify to UserPreferences, SharedPreferences and the NIMClient
 * status bar config, and then updates its icon.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CleanMessageUtil;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.lorvabex.yuedian.widget.CircleImageView;

public class SysSettingActivity extends BaseActivity {
    @BindView(R.id.civ_sys_setting_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_sys_setting_name)
    TextView mTvName;
    @BindView(R.id.iv_sys_setting_shake)
    ImageView mIvShake;
    @BindView(R.id.iv_sys_setting_sound)
    ImageView mIvSound;
    @BindView(R.id.tv_sys_cache)
    TextView mTvCache;
    /**
     * Current ring and vibrate states, seeded from UserPreferences in initView; setMessageNotify
     * writes both of them on every change.
     */
    private boolean isSoundOn;
    private boolean isShakeOn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        try {
            // Cache size is computed once on create; a failure is only logged and leaves the label
            // as laid out.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(BaseApplication.getContext());
            mTvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setNavTitle("设置");
        // The starting intent must carry a serialized UserInfoBean.DataBean under "data"; the head
        // image is loaded only when its path is non-empty.
        UserInfoBean.DataBean data = (UserInfoBean.DataBean) getIntent().getExtras().getSerializable("data");
        if (!TextUtils.isEmpty(data.getDefaultImg())) {
            OtherUtils.getGlide(this, "http://web.example/" + data.getDefaultImg(), R.mipmap.icon_user_nor, mCivHead);
        }
        mTvName.setText(data.getNickName());

        isSoundOn = UserPreferences.getRingToggle();
        isShakeOn = UserPreferences.getVibrateToggle();
        setToggleNotification(mIvSound, isSoundOn);
        setToggleNotification(mIvShake, isShakeOn);
    }

    @OnClick({R.id.back, R.id.rl_sys_personSetting, R.id.iv_sys_setting_sound, R.id.iv_sys_setting_shake, R.id.rl_sys_setting_clean, R.id.rl_sys_setting_gy, R.id.rl_sys_setting_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_sys_personSetting:
                readyGo(SettingActivity.class);
                break;
            case R.id.iv_sys_setting_sound:
                // Flipping sound leaves the vibrate flag alone, but setMessageNotify still
                // rewrites both.
                if (isSoundOn) {
                    isSoundOn = false;
                } else {
                    isSoundOn = true;
                }
                setMessageNotify();
                setToggleNotification(mIvSound, isSoundOn);
                break;
            case R.id.iv_sys_setting_shake:
                if (isShakeOn) {
                    isShakeOn = false;
                } else {
                    isShakeOn = true;
                }
                setMessageNotify();
                setToggleNotification(mIvShake, isShakeOn);
                break;
            case R.id.rl_sys_setting_clean:
                // After clearing, the size is computed again so the label shows what remains.
                CommonUtils.setDialog(this, "提示", "确定清除本地缓存?", "", "取消", "确定", new CommonUtils.DialogListener() {
                    @Override
                    public void DialogLeft() {

                    }

                    @Override
                    public void DialogRight() {
                        CleanMessageUtil.clearAllCache(BaseApplication.getContext());

                        try {
                            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(BaseApplication.getContext());
                            mTvCache.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.rl_sys_setting_gy:
                readyGo(AboutActivity.class);
                break;
            case R.id.rl_sys_setting_black:
                readyGo(BlackListActivity.class);
                break;

        }
    }

    /**
     * Writes both toggles to UserPreferences and SharedPreferences. It then updates the stored
     * status bar config with ring, vibrate and the app's raw message sound, saves it back and
     * passes it to NIMClient, so later notifications follow the new settings.
     */
    private void setMessageNotify() {
        // state change
        UserPreferences.setRingToggle(isSoundOn);
        UserPreferences.setVibrateToggle(isShakeOn);
        // 启动页按这两个键读回开关
        SharedPreferencesUtils.setParam(this, "isSoundOff", isSoundOn);
        SharedPreferencesUtils.setParam(this, "isShakeOff", isShakeOn);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.ring = isSoundOn;
        config.vibrate = isShakeOn;
        config.notificationSound = "android.resource://com.lorvabex.yuedian/raw/msg";
        UserPreferences.setStatusConfig(config);
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Shows the open icon for true and the closed icon for false.
     */
    private void setToggleNotification(ImageView view, boolean toggle) {
        if (toggle) {
            view.setImageResource(R.mipmap.icon_open_btn);
        } else {
            view.setImageResource(R.mipmap.icon_close_btn);
        }
    }
}
