/*
 * Shows a paged list of billing records titled "分佣记录" when the billType extra is "抽成", and "账单"
 * otherwise. Mypresenter is attached in onCreate and detached in onDestroy. It is asked for pages
 * by index and answers through setData with the raw JSON, while getBillType exposes the extra to
 * it. pullType records whether the pending request came from pull-down (0, replace the list) or
 * pull-up (1, append), and setData branches on it. The first page, index 0, is requested only when
 * the network check passes; otherwise a toast is shown and the list stays empty.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.FyRecordAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.FyRecordBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

public class FyRecordActivity extends BaseActivity implements IMyView, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rc_fy_record)
    RecyclerView mRcFyRecord;
    @BindView(R.id.sr_fy_record)
    SwipyRefreshLayout mSrFyRecord;
    @BindView(R.id.iv_err)
    ImageView mIvErr;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;

    private String mBillType;
    private Mypresenter mMypresenter;
    private FyRecordAdapter mAdapter;
    private int pullType; //0下拉1上拉

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fy_record);
        ButterKnife.bind(this);
        mMypresenter = new Mypresenter();
        mMypresenter.attachView(this);
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Requires a non-null extras bundle; a missing billType becomes "", which selects the "账单"
        // title.
        mBillType = bundle.getString("billType", "");
        if ("抽成".equals(mBillType)) {
            setNavTitle("分佣记录");
        } else {
            setNavTitle("账单");
        }
        pullType = 0;
        mRcFyRecord.setHasFixedSize(true);
        mRcFyRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled only by setData.
        mAdapter = new FyRecordAdapter(null);
        mRcFyRecord.setAdapter(mAdapter);
        mSrFyRecord.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(int index) {
        // Set before the request so the response replaces the list rather than appending to it.
        pullType = 0;
        mMypresenter.loadFyrecordData(index);
        // The spinner is cleared as soon as the request is issued here, not when setData receives
        // the response.
        mSrFyRecord.setRefreshing(false);
    }

    @Override
    public void onLoad(int index) {
        pullType = 1;
        mMypresenter.loadFyrecordData(index);
        mSrFyRecord.setRefreshing(false);
    }

    private void initData() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mMypresenter.loadFyrecordData(0);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(String result) {
        try {
            FyRecordBean fyRecordBean = OtherUtils.getGson().fromJson(result, FyRecordBean.class);
            // State "1" fills the list and shows it. State "-1" on a refresh swaps the list for
            // the error image, while on a load-more it keeps the rows already shown. Any other
            // state only toasts the server message.
            if ("1".equals(fyRecordBean.getState())) {
                List<FyRecordBean.DataBean> data = fyRecordBean.getData();
                if (pullType == 0) {
                    mAdapter.setNewData(data);
                } else if (pullType == 1) {
                    mAdapter.addData(data);
                }
                mIvErr.setVisibility(View.GONE);
                mLlList.setVisibility(View.VISIBLE);
            } else if ("-1".equals(fyRecordBean.getState())) {
                if (pullType==0){
                    mIvErr.setVisibility(View.VISIBLE);
                    mLlList.setVisibility(View.GONE);
                }
                Toast.makeText(this, fyRecordBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, fyRecordBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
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
        // Returns the extra read in initView, or "" when it was absent.
        return mBillType;
    }

    @Override
    public void setShareContent(String result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMypresenter != null) {
            mMypresenter.detachView();
        }
    }
}
