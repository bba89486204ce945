/*
 * Shows a list of activities in a RecyclerView inside a SwipyRefreshLayout and fills it from
 * HomeFragmentPresenter, which answers through the IHomeFragmentView callbacks below. The first
 * load and pull to refresh call norMatching. A push up calls matching or norMatching, depending on
 * the flag of the last EventBusBean received. The field type is set before each request and read
 * when the reply arrives, so a page either replaces the rows or is appended to them. EventBusBean
 * events of type 5 and 6 start a filtered match or an issue call, and their successful replies
 * re-post the same bean with type 1.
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
import android.widget.TextView;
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
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.adapter.home.HomeAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.ActivityBean;
import com.lorvabex.yuedian.bean.EventBusBean;
import com.lorvabex.yuedian.mvp.presenter.HomeFragmentPresenter;
import com.lorvabex.yuedian.mvp.view.IHomeFragmentView;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动界面
 */


public class ActivityFragment extends BaseFragment
        implements SwipyRefreshLayout.OnRefreshListener, IHomeFragmentView {

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_activity_f)
    RecyclerView mRvActivityF;
    @BindView(R.id.sr_activity_f)
    SwipyRefreshLayout mSrActivityF;
    @BindView(R.id.tv_activity_f_empty)
    TextView mTvActivityFEmpty;

    /**
     * Created empty in initView; the success callbacks either replace its data or append to it.
     */
    private HomeAdapter mHomeAdapter;
    // 刷新的类型
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    /**
     * Refresh mode of the pending request: TYPE_PULLREFRESH makes the reply replace the rows, and
     * TYPE_UPLOADREFRESH appends them. Each request path sets one of the two before it calls the
     * presenter.
     */
    private int type;
    private HomeFragmentPresenter mPresenter;
    /**
     * Created lazily by getInstance and returned on every later call, so the same fragment object
     * is reused.
     */
    private static ActivityFragment mActivityFragment;
    /**
     * Flag of the last EventBusBean; 1 makes onLoad use the filtered matching request.
     */
    private int mFlag;
    /**
     * Last bean received, kept so that issueSuccess and matchingSuccess can re-post it with type
     * 1.
     */
    private EventBusBean mEventBusBean;
    /**
     * Type of the last bean; 5 and 6 mark that the pending match or issue was started by an event.
     */
    private int mType;

    /**
     * 单例模式
     */
    public static ActivityFragment getInstance() {
        if (mActivityFragment == null) {
            mActivityFragment = new ActivityFragment();
        }
        return mActivityFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View roodView = inflater.inflate(R.layout.fragment_activity, null);
        unbinder = ButterKnife.bind(this, roodView);
        // The presenter is created and attached before initData sends the first request through
        // it.
        mPresenter = new HomeFragmentPresenter();
        mPresenter.attachView(this);
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // subscription.
        EventBus.getDefault().register(this);
        // initView must run first because it creates the adapter that the first reply fills.
        initView();
        initData();

        return roodView;
    }

    private void initView() {
        type = TYPE_PULLREFRESH;
        mRvActivityF.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvActivityF.setNestedScrollingEnabled(false);
        mRvActivityF.setHasFixedSize(true);

        mHomeAdapter = new HomeAdapter(null, getContext());
        mRvActivityF.setAdapter(mHomeAdapter);

        mSrActivityF.setOnRefreshListener(this);
    }

    private void initData() {
        // Page 0 replaces the rows, also when a load more ran before, and the next push up asks for page 1.
        type = TYPE_PULLREFRESH;
        mSrActivityF.index = 0;
        // With no network only a toast is shown, and the list keeps its current rows.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.norMatching(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    @Override
    public void onRefresh(int index) {
        // The reply for this index replaces the rows.
        type = TYPE_PULLREFRESH;
        mPresenter.norMatching(index);
        // The spinner is stopped right after the request is sent, not when the reply comes. This
        // notify only redraws the rows already held; the new rows are applied in
        // norMatchingSuccess.
        mHomeAdapter.notifyDataSetChanged();
        mSrActivityF.setRefreshing(false);
    }

    @Override
    public void onLoad(int index) {
        type = TYPE_UPLOADREFRESH;
        // Example: after an event with flag 1, a push up with index 2 calls matching(2) and its
        // rows are appended. Any other flag, including the default 0, uses norMatching.
        if (1 == mFlag) {
            mPresenter.matching(index);
        } else {
            mPresenter.norMatching(index);
        }

        mSrActivityF.setRefreshing(false);
    }

    /**
     * Runs on the main thread, so it can touch the views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventBusBean eventBusBean) {
        // All three are stored before the switch so that later replies can read which event
        // started them.
        mFlag = eventBusBean.getFlag();
        mType = eventBusBean.getType();
        mEventBusBean = eventBusBean;
        switch (eventBusBean.getType()) {
            // Type 5 starts a filtered match from index 0 and type 6 calls issue. Any other type
            // only updates the stored fields. The match's page 0 replaces the rows.
            case 5:
                type = TYPE_PULLREFRESH;
                mPresenter.matching(0);
                mSrActivityF.index = 0;
                break;
            case 6:
                mPresenter.issue();
                break;
            default:
                break;
        }
    }

    @Override
    public String getUserNO() {
        // Requires the host activity to be a HomeActivity; otherwise the cast throws
        // ClassCastException.
        return ((HomeActivity) getActivity()).getUserNO();
    }

    @Override
    public String getServiceItemNo() {
        // Fields this screen has no input for are returned to the presenter as null.
        return null;
    }

    @Override
    public String getServiceType() {
        return null;
    }

    @Override
    public String getServiceItemName() {
        return null;
    }

    @Override
    public String getStartTime() {
        return null;
    }

    @Override
    public String getCtContent() {
        return ((HomeActivity) getActivity()).getCtContent();
    }

    @Override
    public String getSexContent() {
        return ((HomeActivity) getActivity()).getSexContent();
    }


    @Override
    public String getAgeContent() {
        return ((HomeActivity) getActivity()).getAgeContent();
    }

    @Override
    public String getTimeContent() {
        return ((HomeActivity) getActivity()).getTimeContent();
    }

    @Override
    public String getSiteContent() {
        return ((HomeActivity) getActivity()).getSiteContent();
    }

    @Override
    public String getPsonContent() {
        return ((HomeActivity) getActivity()).getPsonContent();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getAddress2() {
        return null;
    }

    @Override
    public String getTotalMoney() {
        return null;
    }

    @Override
    public String getShichang() {
        return null;
    }

    @Override
    public void issueSuccess(String result) {
        try {
            // Parsed with fastjson here, while the list replies use Gson. State "1" means success,
            // and any other state shows the server msg.
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                // Re-posting the stored bean with type 1 also reaches this fragment's own
                // userEventBus. That sets mType to 1 and takes the default branch, so the post
                // does not repeat.
                if (mType == 6) {
                    mEventBusBean.setType(1);
                    EventBus.getDefault().post(mEventBusBean);
                }
                // Reloads page 0 through initData, replacing the rows.
                initData();
            } else {
                Toast.makeText(BaseApplication.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void matchingSuccess(String result) {
        try {
            ActivityBean activityBean = OtherUtils.getGson().fromJson(result, ActivityBean.class);
            if ("1".equals(activityBean.getState())) {
                // On a successful match, the chosen ct, sex and age values from HomeActivity are
                // saved under those keys.
                SharedPreferencesUtils.setParam(getContext(), "ct", ((HomeActivity) getActivity()).getCtContent());
                SharedPreferencesUtils.setParam(getContext(), "sex", ((HomeActivity) getActivity()).getSexContent());
                SharedPreferencesUtils.setParam(getContext(), "age", ((HomeActivity) getActivity()).getAgeContent());
                // Same re-post as in issueSuccess, here for a match started by a type 5 event.
                if (mType == 5) {
                    mEventBusBean.setType(1);
                    EventBus.getDefault().post(mEventBusBean);
                }
                List<ActivityBean.DataBean> activityData = activityBean.getData();
                if (type == TYPE_PULLREFRESH) {
                    mHomeAdapter.setNewData(activityData);
                } else if (type == TYPE_UPLOADREFRESH) {
                    mHomeAdapter.addData(activityData);
                }
            } else {
                Toast.makeText(BaseApplication.getContext(), activityBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }


    @Override
    public void norMatchingSuccess(String result) {
        try {
            ActivityBean activityBean = OtherUtils.getGson().fromJson(result, ActivityBean.class);
            // Unlike matchingSuccess, a successful reply here saves no filter values and posts no
            // event.
            if ("1".equals(activityBean.getState())) {
                List<ActivityBean.DataBean> activityData = activityBean.getData();
                if (type == TYPE_PULLREFRESH) {
                    mHomeAdapter.setNewData(activityData);
                } else if (type == TYPE_UPLOADREFRESH) {
                    mHomeAdapter.addData(activityData);
                }
            } else {
                Toast.makeText(BaseApplication.getContext(), activityBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public void ValidSuccess(String result) {

    }

    @Override
    public void rewardSuccess(String result) {

    }


}
