/*
 * Lets the user add interest tags from a 5-column grid of categories, with the selected category's
 * items shown below in mRcServe. AddServePresenter is attached in onCreate and detached in
 * onDestroy. Its getInterestData response arrives in setData and fills the category adapter.
 * Picking a category leads to setServiceItemData, which shows a 3-column grid backed by
 * AddServeAdapter, or to setGlData, which shows a vertical list backed by AddInterestAdapter; both
 * record the chosen position. After a successful change, RefreshGlData and showAddServeSuccess
 * reselect that position and reload, so the user stays on the same category.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.AddInterestAdapter;
import com.lorvabex.yuedian.adapter.my.AddServeAdapter;
import com.lorvabex.yuedian.adapter.my.InterestLabelAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.LoginBean;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.AddServePresenter;
import com.lorvabex.yuedian.mvp.view.IAddserveView;

import java.util.List;

public class InterestAcitvity extends BaseActivity implements IAddserveView, InterestLabelAdapter.onSelItemListener {

    @BindView(R.id.rc_serve)
    RecyclerView mRcServe;
    @BindView(R.id.rc_interest_label)
    RecyclerView mRcLabel;

    private AddServePresenter mPresenter;
    private AddServeAdapter mAdapter;
    private AddInterestAdapter mListAdapter;
    private InterestLabelAdapter mInterestLabelAdapter;
    private int selPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
        mPresenter = new AddServePresenter();
        mPresenter.attachView(this);
        initView();
        initLabel();
        initData();
    }

    private void initLabel() {
        mRcLabel.setHasFixedSize(true);
        mRcLabel.setLayoutManager(new GridLayoutManager(this, 5));
        mInterestLabelAdapter = new InterestLabelAdapter(null, this);
        mRcLabel.setAdapter(mInterestLabelAdapter);
        // Preselects the first category before any data has arrived.
        mInterestLabelAdapter.setSelItem(0);
        mInterestLabelAdapter.setOnItemSelListener(this);

    }

    private void initData() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getInterestData();
            // The list adapter also receives the presenter, so actions in that list go through the
            // same presenter and come back through this activity's callbacks.
            mListAdapter = new AddInterestAdapter(null, mPresenter);
        }
    }

    private void initView() {
        setNavTitle("添加标签");
        // No layout manager is set here because the two display modes each install their own,
        // together with their adapter, when a category is chosen.
        mRcServe.setHasFixedSize(true);
        mAdapter = new AddServeAdapter(null, mPresenter, this);
        mAdapter.setType(1);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setData(String restul) {
        try {
            ServeBean serveBean = OtherUtils.getGson().fromJson(restul, ServeBean.class);
            // Only state "1" replaces the categories; any other state keeps the old ones and
            // toasts the server message.
            if ("1".equals(serveBean.getState())) {
                List<ServeBean.DataBean> data = serveBean.getData();
                mInterestLabelAdapter.setNewData(data);
            } else {
                Toast.makeText(this, serveBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void RefreshPic(String result) {

    }


    @Override
    public void RefreshGlData(String restul) {
        try {
            LoginBean bean = OtherUtils.getGson().fromJson(restul, LoginBean.class);
            if ("1".equals(bean.getState())) {
                // The remembered position is selected again before reloading, so the refreshed
                // categories keep the one the user was editing.
                mInterestLabelAdapter.setSelItem(selPosition);
                mPresenter.getInterestData();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public void showAddServeSuccess(String result) {
        try {
            // This response is parsed with fastjson, and any exception, not only syntax errors, is
            // caught and logged.
            JSONObject jsonObject = JSONObject.parseObject(result);
            String state = jsonObject.getString("state");
            if ("1".equals(state)) {
                mInterestLabelAdapter.setSelItem(selPosition);
                mPresenter.getInterestData();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void setAllDataAdapter(String restul) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void setServiceItemData(int position, List<ServeBean.DataBean.ServiceItemBean> serviceItemDatas) {
        selPosition = position;
        // The adapter and layout manager are both replaced on every call because the grid mode and
        // the list mode share mRcServe; for example, going from setGlData to here swaps the linear
        // list for a 3-column grid.
        mRcServe.setAdapter(mAdapter);
        mRcServe.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter.setNewData(serviceItemDatas);
    }

    @Override
    public void setGlData(int position, List<ServeBean.DataBean.ServiceItemBean> serviceItemDatas) {
        selPosition = position;
        mRcServe.setLayoutManager(new LinearLayoutManager(this));
        mRcServe.setAdapter(mListAdapter);
        mListAdapter.setNewData(serviceItemDatas);
    }
}
