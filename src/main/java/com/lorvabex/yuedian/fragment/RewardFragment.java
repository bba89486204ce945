/*
 * Shows a paged, pull-to-refresh list of reward records and sends a reward when an EventBus event
 * of type 7 arrives. Every onResume builds a fresh adapter and asks HomeFragmentPresenter for page
 * 0. setData then parses the reply and, depending on the type field, either replaces the rows or
 * appends them. rewardSuccess reloads the first page and, for a type-7 event, reposts the event
 * after changing its type to 1. The presenter's request fields come from getters that forward to
 * the hosting HomeActivity, and the EventBus registration lasts from onCreateView to
 * onDestroyView.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.adapter.home.RewardAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.EventBusBean;
import com.lorvabex.yuedian.bean.MyOrderBean;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.mvp.presenter.HomeFragmentPresenter;
import com.lorvabex.yuedian.mvp.view.IHomeFragmentView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打赏界面
 */
public class RewardFragment extends BaseFragment implements IHomeFragmentView, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_reward_f)
    RecyclerView mRvRewardF;
    @BindView(R.id.sr_reward_f)
    SwipyRefreshLayout mSrRewardF;
    /**
     * Set in onCreateView; onDestroyView uses it to null the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_reward_f_empty)
    ImageView mIvEmpty;
    private HomeFragmentPresenter mPresenter;
    /**
     * One cached instance is shared by every getInstance caller, so its fields, such as type and
     * mEventBusBean, carry over between uses.
     */
    private static RewardFragment mRewardFragment;

    private RewardAdapter mRewardAdapter;
    /**
     * Type of the last EventBus event received; rewardSuccess reads it to decide whether to
     * repost.
     */
    private int mType;
    private int mFlag;
    /**
     * The last event object received; rewardSuccess changes this same object and posts it again.
     */
    private EventBusBean mEventBusBean;
    /**
     * 0 makes the next setData replace the list and 1 makes it append. onRefresh and onLoad set
     * it, and initView and a published reward's reload reset it to 0.
     */
    private int type;

    public static RewardFragment getInstance() {
        if (mRewardFragment == null) {
            mRewardFragment = new RewardFragment();
        }
        return mRewardFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View roodView = inflater.inflate(R.layout.fragment_reward, null);
        mPresenter = new HomeFragmentPresenter();
        // The presenter has to be attached before onResume, because initData calls it there.
        mPresenter.attachView(this);
        unbinder = ButterKnife.bind(this, roodView);
        // Registers this fragment so userEventBus gets events; onDestroyView unregisters it, so
        // each view creation registers it once.
        EventBus.getDefault().register(this);

        return roodView;
    }

    /**
     * 重新加载界面
     */
    @Override
    public void onResume() {
        // Each resume throws away the old adapter and fetches page 0 again, so returning to the
        // screen always shows the first page.
        super.onResume();
        initView();
        initData();
    }

    private void initView() {

        // Reset so the next reply replaces the rows instead of being appended.
        type = 0;
        mRvRewardF.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRewardF.setNestedScrollingEnabled(false);
        mRvRewardF.setHasFixedSize(true);
        mRewardAdapter = new RewardAdapter(null);
        mRvRewardF.setAdapter(mRewardAdapter);
        // The refresh layout calls onRefresh and onLoad on this fragment with the page index to
        // fetch.
        mSrRewardF.setOnRefreshListener(this);

    }

    /**
     * 初始化订单列表
     */
    private void initData() {

        // When offline the fragment only shows a toast; the new empty adapter stays in place and
        // nothing is requested.
        if (!CommonUtils.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            // The reply to this check goes to ValidSuccess.
            mPresenter.loginValidate();
            mPresenter.getRewardList(0);//获取订单列表
            // Keeps the refresh layout's index in line with the page 0 that was just requested.
            mSrRewardF.index = 0;
        }

    }



    @Override
    public void onRefresh(int index) {
        type = 0;
        // The spinner is hidden at once, without waiting for the reply.
        mSrRewardF.setRefreshing(false);
        mPresenter.getRewardList(index);

        // Runs before the reply arrives, so it only redraws the rows already present.
        mRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad(int index) {
        // type 1 makes setData append the next page instead of replacing the list.
        type = 1;
        mSrRewardF.setRefreshing(false);
        mPresenter.getRewardList(index);

    }

    @Override
    public void setData(String result) {

        try {
            MyOrderBean rewardBean = OtherUtils.getGson().fromJson(result, MyOrderBean.class);
            // Writing the constant first means a null state just falls through to the other
            // branches.
            if ("1".equals(rewardBean.getState())) {
                List<OrderContentBean> data = rewardBean.getData();
                if (type == 0) {
                    mRewardAdapter.setNewData(data);
                } else {
                    mRewardAdapter.addData(data);
                }
                mRvRewardF.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
            } else if ("-1".equals(rewardBean.getState())) {
                if (type == 0) {
                    mRvRewardF.setVisibility(View.GONE);
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getActivity(), rewardBean.getMsg(), Toast.LENGTH_SHORT).show();
            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }



    @Override
    public void rewardSuccess(String result) {


        try {
        JSONObject jsonObject = JSONObject.parseObject(result);
        if ("1".equals(jsonObject.getString("state"))) {

            if (mType==7){
                // The reposted bean also reaches this fragment's userEventBus, which now sees type
                // 1. Type 1 is not in its switch, so no second reward is sent.
                mEventBusBean.setType(1);
                EventBus.getDefault().post(mEventBusBean);
            }
            //获取订单列表
            type = 0;
            initData();
            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }


        }catch (Exception e){
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    /**
     * These IHomeFragmentView callbacks are left empty on this screen.
     */
    @Override
    public void matchingSuccess(String result) {

    }

    @Override
    public void norMatchingSuccess(String result) {

    }

    @Override
    public void issueSuccess(String result) {

    }
    /**
     * 接收EventBus传递过来的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBusBean eventBusBean) {

        mFlag = eventBusBean.getFlag();
        mType = eventBusBean.getType();
        mEventBusBean = eventBusBean;
        switch (eventBusBean.getType()) {
            case  7:
                //打赏
                mPresenter.reward();
                break;

        }
    }

    /**
     * This getter and the ones below forward to the hosting HomeActivity. The cast throws if
     * another activity hosts the fragment, and getActivity() is null once the fragment is
     * detached.
     */
    @Override
    public String getUserNO() {
        return ((HomeActivity)getActivity()).getUserNO();
    }

    @Override
    public String getCtContent() {
        return ((HomeActivity)getActivity()).getCtContent();
    }

    @Override
    public String getSexContent() {
        return ((HomeActivity)getActivity()).getSexContent();
    }

    @Override
    public String getAgeContent() {
        return ((HomeActivity)getActivity()).getAgeContent();
    }

    @Override
    public String getTimeContent() {
        return ((HomeActivity)getActivity()).getTimeContent();
    }

    @Override
    public String getSiteContent() {
        return ((HomeActivity)getActivity()).getSiteContent();
    }

    @Override
    public String getPsonContent() {
        return ((HomeActivity)getActivity()).getPsonContent();
    }

    @Override
    public String getServiceItemNo() {
        return ((HomeActivity)getActivity()).getServiceItemNo();
    }

    @Override
    public String getServiceType() {
        return ((HomeActivity)getActivity()).getServiceType();
    }

    @Override
    public String getServiceItemName() {
        return ((HomeActivity)getActivity()).getServiceItemName();
    }

    @Override
    public String getStartTime() {
        return ((HomeActivity)getActivity()).getStartTime();
    }

    @Override
    public String getAddress() {
        return ((HomeActivity)getActivity()).getAddress();
    }

    @Override
    public String getAddress2() {
        return ((HomeActivity)getActivity()).getAddress2();
    }

    @Override
    public String getTotalMoney() {
        return ((HomeActivity)getActivity()).getTotalMoney();
    }

    @Override
    public String getShichang() {
        return ((HomeActivity)getActivity()).getShichang();
    }

    /**
     * A state of "0" posts the string "6" on EventBus and shows a toast. This fragment's own
     * subscriber takes EventBusBean, so it does not receive that string.
     */
    @Override
    public void ValidSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("0".equals(jsonObject.getString("state"))){
                EventBus.getDefault().post("6");
                Toast.makeText(getActivity(), "已在其他设备登录", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // Bound views are cleared, then the fragment unregisters from EventBus so no event reaches
        // a fragment without views, and finally the presenter is detached. onCreateView creates a
        // new presenter next time.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }
}
