/*
 * Shows the applications filed for one order as a list that is paged by swipe gestures, and routes
 * the presenter's replies to the order details screen. onRefresh and onLoad set pullType and call
 * initData. initData requests one page of 20 through MyCallBack.getSQlist, and its callback either
 * replaces or appends the adapter's rows depending on pullType at the time the reply arrives. The
 * ApplyForRewardPresenter is attached in onCreate and handed to the adapter. Its replies come back
 * through setData, and getOrder exposes mOrderNo to it.
 */
package com.lorvabex.yuedian.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.lorvabex.yuedian.activity.order.OrderInfoActivity;
import com.lorvabex.yuedian.adapter.home.ApplyForListAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.bean.RewardSQlistBean;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.presenter.ApplyForRewardPresenter;
import com.lorvabex.yuedian.mvp.view.ApplyForView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

public class ApplyForListActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, ApplyForView {
    @BindView(R.id.rv_applyFor)
    RecyclerView mRvApplyFor;
    @BindView(R.id.tv_applyFor_empty)
    ImageView mIvApplyForEmpty;
    @BindView(R.id.sr_applyFor)
    SwipyRefreshLayout mSr;
    private ApplyForListAdapter mAdapter;
    private String mOrderNo;
    /**
     * 0 means the next response replaces the rows and 1 means it appends them; the callback reads
     * the value current when the response arrives, not when the request was sent.
     */
    private int pullType;
    private ApplyForRewardPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for);
        ButterKnife.bind(this);
        // The presenter must exist before initView, because initView passes it to the adapter.
        mPresenter = new ApplyForRewardPresenter();
        mPresenter.attachView(this);
        initView();
        // Index 0 asks for page "1".
        initData(0);
    }

    private void initView() {
        pullType = 0;
        setNavTitle("申请列表");
        // The launching intent must carry extras or getExtras() is null here; a missing "orderNo"
        // yields "".
        mOrderNo = getIntent().getExtras().getString("orderNo", "");
        mRvApplyFor.setLayoutManager(new LinearLayoutManager(this));
        mRvApplyFor.setNestedScrollingEnabled(false);
        mRvApplyFor.setHasFixedSize(true);
        // The adapter starts empty; the first successful response fills it through setNewData.
        mAdapter = new ApplyForListAdapter(null, mPresenter);
        mRvApplyFor.setAdapter(mAdapter);
        mSr.setOnRefreshListener(this);

    }

    private void initData(int index) {
        // When offline no request is made and the progress bar is never shown, so the current rows
        // stay as they are.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            showProgressBar();
            // The page sent is index + 1 as a string: index 0 becomes "1" and index 2 becomes "3".
            // The page size is always "20".
            MyCallBack.getSQlist("http://api.app.example/Order/GetXuanShangShenQingList", index + 1 + "", "20", mOrderNo, getUserNO(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(String result) {
                    hideProgressBar();
                    try {
                        RewardSQlistBean rewardSQlistBean = OtherUtils.getGson().fromJson(result, RewardSQlistBean.class);
                        if ("1".equals(rewardSQlistBean.getState())) {
                            mRvApplyFor.setVisibility(View.VISIBLE);
                            mIvApplyForEmpty.setVisibility(View.GONE);
                            List<RewardSQlistBean.DataBean> data = rewardSQlistBean.getData();
                            // For example, a refresh with index 0 replaces all rows with page 1,
                            // while a load with index 1 fetches page 2 and appends it.
                            if (pullType == 0) {
                                mAdapter.setNewData(data);
                            } else {
                                mAdapter.addData(data);
                            }

                        } else if ("-1".equals(rewardSQlistBean.getState())) {
                            // Only a refresh swaps in the empty image; a load that returns "-1"
                            // keeps the rows already shown and just toasts the message.
                            if (pullType == 0) {
                                mIvApplyForEmpty.setVisibility(View.VISIBLE);
                                mRvApplyFor.setVisibility(View.GONE);
                            }
                            Toast.makeText(ApplyForListActivity.this, rewardSQlistBean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ApplyForListActivity.this, rewardSQlistBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Logger.d(e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // On failure the list keeps its previous contents and no message is shown.
                    hideProgressBar();
                }
            });
        }
    }

    /**
     * This handles the presenter's reply. State "1" opens the order details for the same order
     * with SRType 0 (an int, as OrderInfoActivity reads it). The message is shown whatever the state, and any parse error is only
     * logged.
     */
    @Override
    public void setData(String result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                bundle.putString("orderNo", mOrderNo);
                bundle.putInt("SRType", 0);
                readyGo(OrderInfoActivity.class, bundle);
            }
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(int index) {
        pullType = 0;
        // Stops the swipe indicator at once; initData shows its own progress bar instead.
        mSr.setRefreshing(false);
        initData(index);
    }

    @Override
    public void onLoad(int index) {
        // Set before initData so that the response appends rather than replaces.
        pullType = 1;
        mSr.setRefreshing(false);
        initData(index);

    }

    @Override
    public String getOrder() {
        return mOrderNo;
    }
}
