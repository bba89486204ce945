/*
 * Shows a paged list of nearby users, drawn either as a three-column grid or as a single-column
 * list, with an optional filter by sex. A popup opened from the seek icon switches the layout or
 * the filter. Each choice builds a fresh adapter and asks NearbyPresenter for page 0. Pull-down
 * and pull-up from SwipyRefreshLayout request a page by index, and they set pullType first so that
 * setNearbyListData knows whether the parsed rows replace the adapter's data or are appended to
 * it. listOrGrid decides which of the two adapter fields receives the rows, and getSex hands the
 * current filter back through INearbyView.
 */
package com.lorvabex.yuedian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.nearby.NearbyAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.ShopFjUserBean;
import com.lorvabex.yuedian.mvp.presenter.NearbyPresenter;
import com.lorvabex.yuedian.mvp.view.INearbyView;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

import java.util.List;

/**
 * 附近
 */

public class NearbyFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, INearbyView {

    @BindView(R.id.rc_nearby)
    RecyclerView mRcNearby;
    @BindView(R.id.iv_nearby_seek)
    ImageView mIvNearbySeek;
    @BindView(R.id.sr_nearby)
    SwipyRefreshLayout mSrNearby;
    Unbinder unbinder;
    private NearbyPresenter mPresenter;
    private NearbyAdapter mNearbyAdapter;
    /**
     * Holds the list-layout adapter. setNearbyListData writes to it only when listOrGrid is 1, so
     * setListShow must have built it before that reply arrives.
     */
    private NearbyAdapter mNearbyListAdapter;
    private boolean isClick;
    // 0 表示网格显示  1 表示列表显示
    private int listOrGrid;
    // 0 表示网格显示 1 表示list显示  2表示只显示男  3 表示只显示女
    private int listType;
    /**
     * A new window is stored here on every tap of the seek icon, and the click handlers dismiss
     * whichever window is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * These four entries belong to the current popup and are found in onViewClicked. The
     * Click...UI color helpers dereference them, so those helpers are only called after a popup
     * has been inflated.
     */
    private TextView mTv_icon;
    private TextView mTv_list;
    private TextView mTv_man;
    private TextView mTv_woman;
    /**
     * This is the filter that getSex returns. The grid and list entries set it to the empty
     * string, and the man and woman entries set it to "男" and "女".
     */
    private String sex;

    /**
     * onResume and onRefresh set 0 so that the next reply replaces the rows. onLoad sets 1 so that
     * the next reply is appended.
     */
    private int pullType = 0;

    private static NearbyFragment mNearbyFragment;

    /**
     * Creates the fragment on the first call and keeps it in a static field, so every later call
     * returns that same instance.
     */
    public static NearbyFragment getInstance() {
        if (mNearbyFragment == null) {
            mNearbyFragment = new NearbyFragment();
        }
        return mNearbyFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nearby, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is created and attached before iniView runs and before onResume, because
        // initData, every refresh and every popup choice call it.
        mPresenter = new NearbyPresenter();
        mPresenter.attachView(this);
        iniView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen reloads page 0 with the current
        // filter and layout, replacing the rows.
        pullType = 0;
        mSrNearby.index = 0;
        initData();
    }

    /**
     * 获取网络数据
     */
    private void initData() {
        // Without a network, only a toast is shown and the adapter keeps whatever rows it already
        // had.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadNearbyList(0);
        }
    }

    private void iniView() {
        // Installs the grid adapter so that mNearbyAdapter exists before the first reply reaches
        // setNearbyListData, which matches listOrGrid being set to 0 below.
        setGridShow();
        listType = 0;
        listOrGrid = 0;
        sex = "";
        isClick = true;
        mSrNearby.setOnRefreshListener(this);
    }

    @OnClick(R.id.iv_nearby_seek)
    public void onViewClicked() {
        View popSeek = LayoutInflater.from(getContext()).inflate(R.layout.pop_nearby_seek, null);
        // A new 100 x 200 dp focusable window is built on each tap, and outside touches dismiss
        // it. Tapping the entry that is already active leaves the window open, because each
        // handler ignores its own current choice.
        mPopupWindow = new PopupWindow(popSeek, OtherUtils.dip2px(getContext(), 100),
                OtherUtils.dip2px(getContext(), 200), true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.seek_bg));

        // 相对于上方左对齐显示popupwindow
        mPopupWindow.showAsDropDown(mIvNearbySeek, OtherUtils.dip2px(getContext(), -70), OtherUtils.dip2px(getContext(), -5));

        // 找到各个布局
        mTv_icon = (TextView) popSeek.findViewById(R.id.tv_popSeek_info);
        mTv_list = (TextView) popSeek.findViewById(R.id.tv_popSeek_list);
        mTv_man = (TextView) popSeek.findViewById(R.id.tv_popSeek_man);
        mTv_woman = (TextView) popSeek.findViewById(R.id.tv_popSeek_woman);

        // 初始化各个颜色
        switch (listType) {
            // The highlighted entry is picked by listType, not by listOrGrid. So while a sex
            // filter is active, the man or woman entry is orange and neither layout entry is.
            case 0:
                ClickGridUI();
                break;
            case 1:
                ClickListUI();
                break;
            case 2:
                ClickManUI();
                break;
            case 3:
                ClickWomanUI();
                break;
        }

        // 网格点击事件
        popSeek.findViewById(R.id.ll_popSeek_grid).setOnClickListener(new View.OnClickListener() {
            // Tapping grid while listType is 2 or 3 still reloads: it clears the filter and
            // rebuilds the grid adapter even when the grid is already showing.
            @Override
            public void onClick(View view) {
                // 如果当前类型不是网格就改为网格类型
                if (listType != 0) {
                    // 设置sex
                    sex = "";
                    // 更改状态
                    listOrGrid = 0;
                    // 展示UI
                    setGridShow();
                    // 更改颜色
                    ClickGridUI();
                    // 加载数据
                    mPresenter.loadNearbyList(0);
                    // 改变类型
                    listType = 0;
                    // 隐藏弹窗
                    mPopupWindow.dismiss();

                }
            }
        });

        // list显示
        popSeek.findViewById(R.id.ll_popSeek_list).setOnClickListener(new View.OnClickListener() {
            // Same order as the grid entry: the list adapter is installed before the load, and
            // listOrGrid 1 routes the reply to mNearbyListAdapter.
            @Override
            public void onClick(View view) {
                // 如果当前类型不是list就改为list类型
                if (listType != 1) {
                    // 设置sex
                    sex = "";
                    // 更改状态
                    listOrGrid = 1;
                    // 展示UI
                    setListShow();
                    // 加载数据
                    mPresenter.loadNearbyList(0);
                    // 更改颜色
                    ClickListUI();
                    // 改变类型
                    listType = 1;
                    // 隐藏弹窗
                    mPopupWindow.dismiss();
                }
            }
        });

        // 男点击事件
        popSeek.findViewById(R.id.ll_popSeek_man).setOnClickListener(new View.OnClickListener() {
            // Keeps the current layout but rebuilds its adapter with no rows, so the previous
            // filter's rows vanish before page 0 arrives. listOrGrid is left unchanged, so the
            // reply goes to that same adapter. sex is assigned before the load so that any getSex
            // call made for it sees the new value.
            @Override
            public void onClick(View view) {
                // 如果当前类型不是男就改为男
                if (listType != 2) {
                    // 设置sex
                    sex = "男";
                    // 更改状态 如果之前是网格就改成网格 反之改成list
                    if (listOrGrid == 0) {
                        setGridShow();
                    } else {
                        setListShow();
                    }
                    // 加载数据
                    mPresenter.loadNearbyList(0);
                    // 更改颜色
                    ClickManUI();
                    // 改变类型
                    listType = 2;
                    // 隐藏弹窗
                    mPopupWindow.dismiss();
                }
            }
        });

        // 女点击事件
        popSeek.findViewById(R.id.ll_popSeek_woman).setOnClickListener(new View.OnClickListener() {
            // Works like the man entry but with the other filter value and listType 3. Switching
            // straight from man to woman also passes the listType check and reloads.
            @Override
            public void onClick(View view) {
                // 如果当前类型不是女就改为女
                if (listType != 3) {
                    // 设置sex
                    sex = "女";
                    // 更改状态 如果之前是网格就改成网格 反之改成list
                    if (listOrGrid == 0) {
                        setGridShow();
                    } else {
                        setListShow();
                    }
                    // 加载数据
                    mPresenter.loadNearbyList(0);
                    // 更改颜色
                    ClickWomanUI();
                    // 改变类型
                    listType = 3;
                    // 隐藏弹窗
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 女颜色
     */
    private void ClickWomanUI() {
        // Each of the four color helpers paints exactly one popup entry in #ff9c00 and the other
        // three black, so calling one fully replaces the previous highlight.
        mTv_icon.setTextColor(getResources().getColor(R.color.black));
        mTv_list.setTextColor(getResources().getColor(R.color.black));
        mTv_man.setTextColor(getResources().getColor(R.color.black));
        mTv_woman.setTextColor(Color.parseColor("#ff9c00"));
    }

    /**
     * 男颜色
     */
    private void ClickManUI() {
        mTv_icon.setTextColor(getResources().getColor(R.color.black));
        mTv_list.setTextColor(getResources().getColor(R.color.black));
        mTv_man.setTextColor(Color.parseColor("#ff9c00"));
        mTv_woman.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 列表颜色
     */
    private void ClickListUI() {
        mTv_icon.setTextColor(getResources().getColor(R.color.black));
        mTv_list.setTextColor(Color.parseColor("#ff9c00"));
        mTv_man.setTextColor(getResources().getColor(R.color.black));
        mTv_woman.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 网格颜色
     */
    private void ClickGridUI() {
        mTv_icon.setTextColor(Color.parseColor("#ff9c00"));
        mTv_list.setTextColor(getResources().getColor(R.color.black));
        mTv_man.setTextColor(getResources().getColor(R.color.black));
        mTv_woman.setTextColor(getResources().getColor(R.color.black));
    }

    private void setListShow() {
        // Each call stores a new list adapter with no rows in mNearbyListAdapter and installs it,
        // so the view stays empty until the next setNearbyListData.
        mRcNearby.setHasFixedSize(true);
        mRcNearby.setLayoutManager(new LinearLayoutManager(getContext()));
        mNearbyListAdapter = new NearbyAdapter(R.layout.nearby_list_item, null, getContext());
        mNearbyListAdapter.setListType(true);
        mRcNearby.setAdapter(mNearbyListAdapter);
    }

    private void setGridShow() {
        mRcNearby.setHasFixedSize(true);
        // The grid has three columns. The grid adapter lives in mNearbyAdapter, separate from the
        // list adapter in mNearbyListAdapter.
        mRcNearby.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // setListType(false) marks this instance as the grid variant. Like setListShow, it starts
        // without rows and replaces the previous grid adapter.
        mNearbyAdapter = new NearbyAdapter(R.layout.nearby_grid_item, null, getContext());
        mNearbyAdapter.setListType(false);
        mRcNearby.setAdapter(mNearbyAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, and detachView runs only when a presenter was created.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onRefresh(int index) {
        // pullType is set before the request so that the reply replaces the rows, and the page
        // index comes from the refresh layout. The indicator is switched off right away rather
        // than when the reply arrives.
        pullType = 0;
        mPresenter.loadNearbyList(index);
        mSrNearby.setRefreshing(false);
    }

    @Override
    public void onLoad(int index) {
        // pullType 1 makes setNearbyListData append. For example, a pull-up in list mode adds that
        // page's rows to mNearbyListAdapter.
        pullType = 1;
        mPresenter.loadNearbyList(index);
        mSrNearby.setRefreshing(false);
    }

    @Override
    public void setData(String result) {

    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public void setNearbyListData(String result) {
        try {
            // A JsonSyntaxException is caught below and only logged, which leaves the rows already
            // shown untouched.
            ShopFjUserBean fjUserBean = OtherUtils.getGson().fromJson(result, ShopFjUserBean.class);
            // Only state "1" carries rows; any other state shows the server's msg as a toast.
            if ("1".equals(fjUserBean.getState())) {
                List<ShopFjUserBean.DataBean> mData = fjUserBean.getData();
                // Example: after onLoad with listOrGrid 0, pullType is 1, so the rows go to
                // mNearbyAdapter.addData; after onRefresh they replace its data instead.
                if (pullType == 0) {
                    switch (listOrGrid) {
                        case 0:
                            mNearbyAdapter.setNewData(mData);
                            break;
                        case 1:
                            mNearbyListAdapter.setNewData(mData);
                            break;
                    }
                } else {
                    switch (listOrGrid) {
                        case 0:
                            mNearbyAdapter.addData(mData);
                            break;
                        case 1:
                            mNearbyListAdapter.addData(mData);
                            break;
                    }
                }
            } else {
                Toast.makeText(BaseApplication.getContext(), fjUserBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
}
