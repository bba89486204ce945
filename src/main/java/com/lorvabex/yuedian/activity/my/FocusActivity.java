/*
 * Shows the users the current user follows in a three-column grid with pull-down refresh and
 * pull-up loading. onCreate attaches the activity to a Mypresenter, binds the views, requests
 * index 0 when the network is available, and then sets up the grid. Refresh and load gestures
 * store the request kind in pullTpye and ask for the given index. setData parses the JSON into a
 * ShopFjUserBean and replaces or appends rows from it, showing an error image when a fresh load
 * reports state "-1".
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.FocusAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.ShopFjUserBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

//关注
public class FocusActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, IMyView {
    @BindView(R.id.rc_focus)
    RecyclerView mRcFocus;
    @BindView(R.id.sr_focus)
    SwipyRefreshLayout mSrFocus;
    @BindView(R.id.iv_focus_err)
    ImageView mIvErr;

    private Mypresenter mMypresenter;
    private FocusAdapter mAdapter;
    private int pullTpye;  // pullTpye =0 下拉刷新  =1 上拉加载

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);

        mMypresenter = new Mypresenter();
        mMypresenter.attachView(this);
        // Binding must come before initView, which uses the bound views; initData only talks to
        // the presenter, so it does not depend on them.
        ButterKnife.bind(this);
        initData();
        initView();

    }



    private void initData() {
       // Without a network no request is made, and nothing here retries it.
       if(!CommonUtils.isNetworkAvailable(this)){
           Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
       }else {
           mMypresenter.loadUserFocusList(0);
       }
    }

    private void initView() {
        setNavTitle("关注");
        pullTpye = 0;
        // Three columns: for example, eight followed users take two full rows and two cells of a
        // third row.
        mRcFocus.setLayoutManager(new GridLayoutManager(this, 3));
        mRcFocus.setHasFixedSize(true);

        mAdapter = new FocusAdapter(null);
        mRcFocus.setAdapter(mAdapter);
        mSrFocus.setOnRefreshListener(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(int index) {
        pullTpye = 0;
        mMypresenter.loadUserFocusList(index);
        // Clears the indicator right after issuing the request, without waiting for the reply.
        mSrFocus.setRefreshing(false);
    }

    @Override
    public void onLoad(int index) {
        pullTpye = 1;
        // Clears the indicator right after issuing the request, without waiting for the reply.
        mMypresenter.loadUserFocusList(index);
        mSrFocus.setRefreshing(false);
    }


    @Override
    public void setMyIndexData(String result) {

    }


    @Override
    public void setData(String result) {
        try {
            ShopFjUserBean fjUserBean = OtherUtils.getGson().fromJson(result, ShopFjUserBean.class);
            if ("1".equals(fjUserBean.getState())) {
                // A successful reply always hides the error image, even if an earlier fresh load
                // showed it.
                mIvErr.setVisibility(View.GONE);
                List<ShopFjUserBean.DataBean> list = fjUserBean.getData();
                // 0 replaces all rows; 1 appends after the current ones.
                if (pullTpye == 0) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }

            }else if("-1".equals(fjUserBean.getState())){
                // State "-1" shows the error image only on a pull-down load, so a failed later
                // page keeps the rows already shown visible; both cases still show msg.
                if(pullTpye==0){
                    mIvErr.setVisibility(View.VISIBLE);
                }
                Toast.makeText(this, fjUserBean.getMsg(), Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, fjUserBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged, and the grid keeps its rows.
            e.printStackTrace();
            Logger.d(e.toString());
        }


    }

    @Override
    public void setFxData(String result) {

    }

    @Override
    public String getBillType() {
        return null;
    }

    @Override
    public void setShareContent(String result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMypresenter != null) {
            // Drops the view that was attached to the presenter in onCreate.
            mMypresenter.detachView();
        }
    }
}
