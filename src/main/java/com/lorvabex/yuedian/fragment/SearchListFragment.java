/*
 * Shows search results as a pull-to-refresh list fed by SearchPresenter. onCreateView binds the
 * views, registers with EventBus and attaches the presenter, then loads page 0 for the service
 * type taken from the arguments. SwipyRefreshLayout calls onRefresh and onLoad with an index,
 * which goes to loadShopList with TYPE_PULLREFRESH or TYPE_UPLOADREFRESH. setShopListData uses
 * that type to either replace or append the adapter's data. A ServeBean.DataBean event reloads
 * page 0 for the new type and resets the layout's index.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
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

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.serach.SearchListAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.SearchBean;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.SearchPresenter;
import com.lorvabex.yuedian.mvp.view.ISearchView;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：列表效果
 */

public class SearchListFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, ISearchView {
    @BindView(R.id.rc_search)
    RecyclerView mRcSearch;
    @BindView(R.id.sr_search_list)
    SwipyRefreshLayout mSrSearchList;
    Unbinder unbinder;
    @BindView(R.id.iv_search_list_empty)
    ImageView mIvEmpty;
    /**
     * Single instance held statically and returned by every getInstance call.
     */
    private static SearchListFragment mSearchListFragment;
    private SearchListAdapter mAdapter;
    private SearchPresenter mPresenter;
    private static final int TYPE_PULLREFRESH = 1;//下拉刷新
    private static final int TYPE_UPLOADREFRESH = 2;//上拉刷新
    /**
     * "" when the argument is absent or when an event carries 全部; it is sent with every load.
     */
    private String mServiceType;

    /**
     * Creates the fragment on the first call only. The arguments must be set before it is shown,
     * because initData reads getArguments() without a null check.
     */
    public static SearchListFragment getInstance() {
        if (mSearchListFragment == null) {
            mSearchListFragment = new SearchListFragment();
        }
        return mSearchListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        //注册当前界面
        EventBus.getDefault().register(this);
        //Mvp相关
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        //初始化视图
        initView();
        //初始化数据
        initData();
        return rootView;
    }

    private void initView() {
        mRcSearch.setLayoutManager(new LinearLayoutManager(getContext()));//布局
        mRcSearch.setNestedScrollingEnabled(false);
        mRcSearch.setHasFixedSize(true);
        // The adapter starts with null data; the first successful pull refresh fills it through
        // setNewData.
        mAdapter = new SearchListAdapter(null, getContext());
        mRcSearch.setAdapter(mAdapter);
        // Pull and load-more gestures from this layout are routed to onRefresh and onLoad.
        mSrSearchList.setOnRefreshListener(this);
    }

    private void initData() {
        mServiceType = getArguments().getString("ServiceType", "");
        // With no network only a toast is shown and nothing is requested.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadShopList(0, TYPE_PULLREFRESH, mServiceType);
        }
    }

    /**
     * Runs on the main thread. A 全部 selection is mapped to "" before page 0 is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ServeBean.DataBean item) {
        //获取请求参数
        mServiceType = item.getServiceType();
        if ("全部".equals(mServiceType)) {
            mServiceType = "";
        }
        //加载数据
        mPresenter.loadShopList(0, TYPE_PULLREFRESH, mServiceType);
        // Sets the layout's index back to 0 to match the page 0 just requested for the new service
        // type.
        mSrSearchList.index = 0;
    }

    /**
     * The layout's index is used as the page position. TYPE_PULLREFRESH makes the response replace
     * the list. setRefreshing(false) runs as soon as the request is issued.
     */
    @Override
    public void onRefresh(int index) {
        //下拉刷新
        mPresenter.loadShopList(index, TYPE_PULLREFRESH, mServiceType);
        mSrSearchList.setRefreshing(false);
    }

    /**
     * Same as onRefresh, but TYPE_UPLOADREFRESH makes setShopListData append the returned items.
     */
    @Override
    public void onLoad(int index) {
        //上拉刷新
        mPresenter.loadShopList(index, TYPE_UPLOADREFRESH, mServiceType);
        mSrSearchList.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //解绑当前界面
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public String getShopNo() {
        return null;
    }

    /**
     * State "1" replaces the adapter data for TYPE_PULLREFRESH and appends it for
     * TYPE_UPLOADREFRESH. State "-1" shows the empty image only on a pull refresh, so a "-1" on
     * load-more leaves the current list visible. Other states toast msg through the activity.
     * Malformed JSON is only logged.
     */
    @Override
    public void setShopListData(String result, int type) {
        try {
            SearchBean searchBean = OtherUtils.getGson().fromJson(result, SearchBean.class);
            if ("1".equals(searchBean.getState())) {//成功
                mRcSearch.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                List<SearchBean.DataBean> data = searchBean.getData();
                if (type == TYPE_PULLREFRESH) {
                    mAdapter.setNewData(data);
                } else if (type == TYPE_UPLOADREFRESH) {
                    mAdapter.addData(data);
                }
            } else if ("-1".equals(searchBean.getState())) {
                if (type == TYPE_PULLREFRESH) {
                    mRcSearch.setVisibility(View.INVISIBLE);
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getActivity(), searchBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
}
