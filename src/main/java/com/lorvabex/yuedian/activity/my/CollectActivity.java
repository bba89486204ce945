/*
 * Shows the user's collected shops in a vertical list with pull-down refresh and pull-up loading.
 * onCreate binds the views, attaches the activity to a Mypresenter as its IMyView, sets up the
 * list and requests index 0. Each refresh or load gesture records in pullType which kind of
 * request it started and asks the presenter for the given index. setData then parses a JSON reply
 * into a SearchBean and either replaces or appends the list items, depending on that flag. The
 * other IMyView callbacks are left empty here.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.CollectAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.SearchBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

public class CollectActivity extends BaseActivity implements IMyView, SwipyRefreshLayout.OnRefreshListener {


    @BindView(R.id.rc_collect)
    RecyclerView mRcCollect;
    @BindView(R.id.sr_collect)
    SwipyRefreshLayout mSrCollect;
    private Mypresenter mMypresenter;
    private CollectAdapter mCollectAdapter;
    private int pullType;  // 若 pullType = 0 下拉刷新, =1 上拉加载

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must happen before initView, which reads the bound RecyclerView and refresh
        // layout; without it those fields would still be null there.
        ButterKnife.bind(this);
        mMypresenter = new Mypresenter();
        mMypresenter.attachView(this);
        initView();
        initData();
    }

    private void initView() {
        setNavTitle("收藏");
        pullType = 0;
        mRcCollect.setHasFixedSize(true);
        mRcCollect.setLayoutManager(new LinearLayoutManager(this));
        mCollectAdapter = new CollectAdapter(null);
        mRcCollect.setAdapter(mCollectAdapter);
        mSrCollect.setOnRefreshListener(this);
    }

    private void initData() {
        mMypresenter.loadCollectShop(0);
    }


    @Override
    public void onRefresh(int index) {
        pullType = 0;
        // The refresh indicator is cleared right after the request is issued, not when the reply
        // arrives.
        mMypresenter.loadCollectShop(index);
        mSrCollect.setRefreshing(false);
    }

    @Override
    public void onLoad(int index) {
        // Marks the next reply as a page to append; for example, a reply of 10 items after an
        // earlier 10 leaves 20 rows.
        pullType = 1;
        mMypresenter.loadCollectShop(index);
        mSrCollect.setRefreshing(false);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(String result) {

        try {
            SearchBean searchBean = OtherUtils.getGson().fromJson(result, SearchBean.class);
            // Only state "1" counts as success; any other state shows the server's msg and leaves
            // the list as it is.
            if ("1".equals(searchBean.getState())) {
                List<SearchBean.DataBean> list = searchBean.getData();
                // 0 replaces all rows with this reply; 1 appends it after the existing rows.
                if (pullType == 0) {
                    mCollectAdapter.setNewData(list);
                } else {
                    mCollectAdapter.addData(list);
                }
            } else {
                Toast.makeText(this, searchBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged, and the list keeps its current rows.
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public void setMyIndexData(String result) {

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
