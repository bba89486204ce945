/*
 * Builds the explore screen. A horizontal strip lists service types from SearchPresenter, and
 * below it a container holds either SearchInfoFragment or SearchListFragment, filtered by the type
 * chosen in the strip. onCreateView binds the views, attaches the presenter, sets up the strip and
 * asks for the type list. setData fills the strip with "全部" in front and shows the info child. A
 * popup menu switches between the two children, and isShopInfo records which one is shown so the
 * popup can highlight it and ignore taps on it.
 */
package com.lorvabex.yuedian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.serach.SearchAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.SearchPresenter;
import com.lorvabex.yuedian.mvp.view.ISearchView;

import java.util.List;

public class SearchFragment extends BaseFragment implements ISearchView {
    Unbinder unbinder;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_NavTitle)
    TextView mTvNavTitle;
    @BindView(R.id.iv_search_menu)
    ImageView mIvSearchMenu;
    @BindView(R.id.rc_search)
    RecyclerView mRcSearch;
    private PopupWindow mPopupWindow;
    private SearchPresenter mPresenter;
    private SearchAdapter mSearchAdapter;


    /**
     * One cached instance is shared by every getInstance caller.
     */
    private static SearchFragment mSearchFragment;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    /**
     * Both children come from their own getInstance at field setup, so every swap reuses the same
     * two child objects and only replaces their arguments.
     */
    private SearchListFragment mSearchListFragment = SearchListFragment.getInstance();//列表界面
    private SearchInfoFragment mSearchInfoFragment = SearchInfoFragment.getInstance();
    /**
     * True while the info child is in the container; initView sets it to true on every view
     * creation.
     */
    private boolean isShopInfo;
    private TextView mTv_info;
    private TextView mTv_list;

    /**
     * The service type last passed to a child, with "全部" already mapped to an empty string.
     */
    private String mServiceType;


    public static SearchFragment getInstance() {

        if (mSearchFragment == null) {

            mSearchFragment = new SearchFragment();
        }
        return mSearchFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, null);
        unbinder = ButterKnife.bind(this, rootView);
        mPresenter = new SearchPresenter();
        // Attached before initView, because initRv hands mPresenter to the adapter.
        mPresenter.attachView(this);
        // initView has to run first so that mSearchAdapter exists when the reply reaches setData.
        initView();
        initData();
        return rootView;
    }

    /**
     * 初始化列表
     */
    private void initData() {

        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadInterestList();
        }
    }

    private void initView() {

        mTvNavTitle.setText("探索");
        isShopInfo = true;
        initRv();
    }

    private void initRv() {


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The service types scroll sideways as a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcSearch.setHasFixedSize(true);
        mRcSearch.setLayoutManager(manager);
        mSearchAdapter = new SearchAdapter(null, mPresenter, getContext());
        mRcSearch.setAdapter(mSearchAdapter);

    }

    /**
     * Reads the selected type from the adapter, turns "全部" into an empty string and passes it as
     * the "ServiceType" argument, then puts the info child into fl_search. For example, choosing
     * "全部" gives the child an empty ServiceType.
     */
    private void showShopInfo() {

        Bundle bundle = new Bundle();
        mServiceType = mSearchAdapter.getServiceType();
        if ("全部".equals(mServiceType)) {
            mServiceType = "";
        }
        bundle.putString("ServiceType", mServiceType);
        // This is the manager the search fragment itself belongs to, not
        // getChildFragmentManager().
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mSearchInfoFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_search, mSearchInfoFragment);
        // commitAllowingStateLoss does not throw when state is already saved, but the swap can
        // then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same steps as showShopInfo, but it puts the list child into the container.
     */
    private void showList() {

        Bundle bundle = new Bundle();
        mServiceType = mSearchAdapter.getServiceType();
        if ("全部".equals(mServiceType)) {
            mServiceType = "";
        }
        bundle.putString("ServiceType", mServiceType);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mSearchListFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_search, mSearchListFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released here; the presenter is detached later, in onDestroy.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_menu:
                showMenuPop();
                break;
        }
    }

    /**
     * 右上角弹出列表
     */
    private void showMenuPop() {

        View popMenu = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_menu, null);
        mPopupWindow = new PopupWindow(popMenu,
                OtherUtils.dip2px(getContext(), 100), OtherUtils.dip2px(getContext(), 110), true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mIvSearchMenu, OtherUtils.dip2px(getContext(), -70), OtherUtils.dip2px(getContext(), -5));

        mTv_info = popMenu.findViewById(R.id.tv_popMenu_info);
        mTv_list = popMenu.findViewById(R.id.tv_popMenu_list);

        if (isShopInfo) {
            mTv_info.setTextColor(Color.parseColor("#ff9c00"));
            mTv_list.setTextColor(getResources().getColor(R.color.black));
        } else {
            mTv_list.setTextColor(Color.parseColor("#ff9c00"));
            mTv_info.setTextColor(getResources().getColor(R.color.black));
        }
        popMenu.findViewById(R.id.ll_popMenu_shopInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isShopInfo) {
                    showShopInfo();
                    mTv_info.setTextColor(Color.parseColor("#ff9c00"));
                    mTv_list.setTextColor(getResources().getColor(R.color.black));
                    isShopInfo = true;
                    mPopupWindow.dismiss();
                }
            }
        });
        popMenu.findViewById(R.id.ll_popMenu_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShopInfo) {
                    showList();
                    mTv_list.setTextColor(Color.parseColor("#ff9c00"));
                    mTv_info.setTextColor(getResources().getColor(R.color.black));
                    isShopInfo = false;
                    mPopupWindow.dismiss();
                }
            }
        });

    }


    @Override
    public void setData(String restul) {
        try {
            ServeBean serveBean = OtherUtils.getGson().fromJson(restul, ServeBean.class);
            if ("1".equals(serveBean.getState())) {
                List<ServeBean.DataBean> data = serveBean.getData();
                data.remove(data.size() - 1);
                ServeBean.DataBean allBean = new ServeBean.DataBean();
                allBean.setServiceType("全部");
                data.add(0, allBean);
                mSearchAdapter.setNewData(data);
                // Shows the info child, matching the true value that initView gave isShopInfo.
                showShopInfo();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setShopListData(String result, int type) {

    }

    @Override
    public void onDestroy() {
        // The presenter is detached once, when the fragment itself is destroyed, not when each
        // view is destroyed.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public String getShopNo() {
        return null;
    }
}
