/*
 * Lets the user pick a sex and posts it through SettingPresenter, then moves on to
 * PerfectInfoActivity. The two labels act as a toggle that keeps sexType and their styling in
 * step. Of the ISettingView getters, only getUserSex reflects the user's choice; the others return
 * fixed defaults. A reply with state "1" in postUserInfoSuccess opens the next screen, and any
 * other reply shows its msg.
 */
package com.lorvabex.yuedian.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.mvp.presenter.SettingPresenter;
import com.lorvabex.yuedian.mvp.view.ISettingView;

/**
 * 设置性别
 */
public class SettingSexActivity extends BaseActivity implements ISettingView {

    @BindView(R.id.tv_sex_man)
    TextView mTvSexMan;
    @BindView(R.id.tv_sex_woman)
    TextView mTvSexWoman;
    private SettingPresenter mPresenter;
    /**
     * Starts as "男", and initView sets it again through setManUi, so a user who taps nothing
     * submits "男".
     */
    private String sexType = "男";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sex);
        ButterKnife.bind(this);
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        setManUi();
    }

    @OnClick({R.id.tv_sex_man, R.id.tv_sex_woman, R.id.bt_sex_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex_man:
                setManUi();
                break;
            case R.id.tv_sex_woman:
                // The reverse of setManUi: the woman label gets the selected background and white
                // text, and the man label gets the unselected style.
                sexType = "女";
                mTvSexMan.setBackgroundResource(R.drawable.shape_btn_sex_bg2);
                mTvSexMan.setTextColor(getResources().getColor(R.color.text_gray2));
                mTvSexWoman.setBackgroundResource(R.drawable.shape_btn_sex_bg);
                mTvSexWoman.setTextColor(getResources().getColor(R.color.text_white));
                break;
            case R.id.bt_sex_next:
                // Offline, it shows a toast and sends nothing, so sexType is kept until the user
                // taps again.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.postUserInfo();
                }
                break;
        }
    }

    /**
     * Marks the man option as selected by setting sexType and swapping the two labels' backgrounds
     * and text colours. Because it is used both at start-up and on tap, the initial UI and the
     * initial value always agree.
     */
    private void setManUi() {
        sexType = "男";
        mTvSexMan.setBackgroundResource(R.drawable.shape_btn_sex_bg);
        mTvSexMan.setTextColor(getResources().getColor(R.color.text_white));
        mTvSexWoman.setBackgroundResource(R.drawable.shape_btn_sex_bg2);
        mTvSexWoman.setTextColor(getResources().getColor(R.color.text_gray2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    @Override
    public String getDefaultImg() {
        return "";
    }

    @Override
    public String getNickName() {
        return "未设置";
    }

    @Override
    public String getAge() {
        return "0";
    }

    @Override
    public String getSign() {
        return "";
    }

    @Override
    public void getUserInfoSuccess(String result) {

    }

    @Override
    public String getHeadPng() {
        return "";
    }

    @Override
    public String getUserSex() {
        return sexType;
    }

    @Override
    public void postUserInfoSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                readyGoThenKill(PerfectInfoActivity.class);
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
