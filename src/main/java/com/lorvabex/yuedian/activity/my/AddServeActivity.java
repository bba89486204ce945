/*
 * Shows service categories as a five-column label grid, and below it the chosen category's items,
 * whose layout and adapter switch between two forms. AddServePresenter loads the categories into
 * the label adapter through setData. The label adapter's selection callbacks, setServiceItemData
 * and setGlData, record the chosen position and install either a three-column grid backed by
 * AddServeAdapter or a vertical list backed by AddServeListAdapter. After a successful reply to
 * RefreshGlData, RefreshPic or showAddServeSuccess, the activity reselects the remembered label
 * and reloads the categories, so both lists refresh together.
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
import com.lorvabex.yuedian.adapter.my.AddServeAdapter;
import com.lorvabex.yuedian.adapter.my.AddServeListAdapter;
import com.lorvabex.yuedian.adapter.my.InterestLabelAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.GlServeBean;
import com.lorvabex.yuedian.bean.LoginBean;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.AddServePresenter;
import com.lorvabex.yuedian.mvp.view.IAddserveView;

import java.util.List;

public class AddServeActivity extends BaseActivity implements IAddserveView, InterestLabelAdapter.onSelItemListener {

    @BindView(R.id.rc_serve_label)
    RecyclerView mRcServeLabel;
    @BindView(R.id.rc_serve)
    RecyclerView mRcServe;
    private AddServePresenter mPresenter;
    private AddServeAdapter mAdapter;
    /**
     * Index of the label chosen last. The refresh callbacks reselect it after reloading, so the
     * user stays on the same category.
     */
    private int selPosition;
    private AddServeListAdapter mListAdapter;
    private InterestLabelAdapter mInterestLabelAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_serve);
        ButterKnife.bind(this);
        mPresenter = new AddServePresenter();
        mPresenter.attachView(this);
        // The presenter must exist before initView, because AddServeAdapter is built with it.
        // initLabel must run before initData, because the reply to getServeData fills
        // mInterestLabelAdapter in setData.
        initView();
        initLabel();
        initData();
    }

    private void initLabel() {
        mRcServeLabel.setHasFixedSize(true);
        // Five labels per row. The adapter starts with null data and is filled later by setData.
        mRcServeLabel.setLayoutManager(new GridLayoutManager(this, 5));
        mInterestLabelAdapter = new InterestLabelAdapter(null, this);
        mRcServeLabel.setAdapter(mInterestLabelAdapter);
        // Index 0 is preselected before any data has arrived.
        mInterestLabelAdapter.setSelItem(0);
        mInterestLabelAdapter.setOnItemSelListener(this);

    }

    private void initData() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.getServeData();
            mListAdapter = new AddServeListAdapter(null, this, mPresenter);

        }
    }

    private void initView() {
        setNavTitle("添加服务");
        mRcServe.setHasFixedSize(true);
        // Only the adapter is built here. mRcServe gets its layout manager and adapter later, when
        // a label is selected.
        mAdapter = new AddServeAdapter(null, mPresenter, this);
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
            // Parsed with Gson. On state "1" the category list replaces the label adapter's data;
            // otherwise the server message is shown. Only JsonSyntaxException is caught here.
            ServeBean serveBean = OtherUtils.getGson().fromJson(restul, ServeBean.class);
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
    public void setAllDataAdapter(String restul) {
        try {
            GlServeBean serveBean = OtherUtils.getGson().fromJson(restul, GlServeBean.class);
            // Only a failure shows anything; a state "1" reply changes nothing on screen.
            if (!"1".equals(serveBean.getState())) {
                Toast.makeText(this, serveBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void RefreshGlData(String result) {
        try {
            LoginBean bean = OtherUtils.getGson().fromJson(result, LoginBean.class);
            // On success, reselect the remembered label, then fetch the categories again, and the
            // result comes back through setData.
            if ("1".equals(bean.getState())) {
                mInterestLabelAdapter.setSelItem(selPosition);
                mPresenter.getServeData();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void RefreshPic(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String state = jsonObject.getString("state");
            if ("1".equals(state)) {
                mInterestLabelAdapter.setSelItem(selPosition);
                mPresenter.getServeData();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void showAddServeSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            String state = jsonObject.getString("state");
            // Unlike RefreshPic, this shows the server message on success as well as on failure.
            if ("1".equals(state)) {
                mInterestLabelAdapter.setSelItem(selPosition);
                mPresenter.getServeData();
            }
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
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
        mRcServe.setLayoutManager(new GridLayoutManager(this, 3));
        mRcServe.setAdapter(mAdapter);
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
