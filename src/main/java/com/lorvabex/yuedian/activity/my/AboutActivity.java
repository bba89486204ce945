/*
 * Shows the "关于约点" title and the version from APPRelease.APPVERSION, and closes when back is
 * pressed.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.setting.APPRelease;

/**
 * 关于: 应用名称和版本号.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setNavTitle("关于约点");
        // Puts the label "版本" and a space in front of the version constant.
        mTvVersion.setText("版本 " + APPRelease.APPVERSION);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
