/*
 * Shows the notifications held in the static HomeActivity.items as a vertical list, one row per
 * notification's content, with an empty image when there are none. onCreate must inflate and bind
 * the views before touching mRcInform or mIvEmpty. The list is built once here, so notifications
 * that arrive later show only when the screen is opened again.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.adapter.my.InformAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知: 主页收到的通知(HomeActivity.items), 每条一个名称; 没有时显示空图.
 */
public class InformActivity extends BaseActivity {

    @BindView(R.id.rc_inform)
    RecyclerView mRcInform;
    @BindView(R.id.iv_inform_empty)
    ImageView mIvEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);
        ButterKnife.bind(this);
        setNavTitle("通知");
        // Each notification's content string becomes a HomeBean name, so three notifications give
        // three rows in the same order.
        List<HomeBean> list = new ArrayList<>();
        for (CustomNotification notification : HomeActivity.items) {
            list.add(new HomeBean(notification.getContent()));
        }
        mIvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mRcInform.setLayoutManager(new LinearLayoutManager(this));
        mRcInform.setAdapter(new InformAdapter(list));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
