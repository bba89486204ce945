/*
 * Shows search results as a swipeable stack of cards fed by SearchPresenter. onCreateView binds
 * the views, registers with EventBus and attaches the presenter, then requests page 0 for the
 * service type taken from the fragment arguments. The presenter hands its JSON back through
 * setShopListData, which turns each DataBean into an ImageCardItem and appends it, or shows the
 * empty image. Swiping away the last card reloads the same page, and a ServeBean.DataBean event
 * clears the stack and loads the newly chosen type. onDestroyView undoes the EventBus, listener,
 * binding and presenter setup.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beyondsw.lib.widget.StackCardsView;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.serach.SearchCardAdapter;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.BaseCardItem;
import com.lorvabex.yuedian.bean.ImageCardItem;
import com.lorvabex.yuedian.bean.SearchBean;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.SearchPresenter;
import com.lorvabex.yuedian.mvp.view.ISearchView;
import com.lorvabex.yuedian.setting.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：卡片效果
 */

public class SearchInfoFragment extends BaseFragment implements StackCardsView.OnCardSwipedListener, ISearchView {
    @BindView(R.id.sc_searchInfo)
    StackCardsView mScSearchInfo;
    @BindView(R.id.iv_searchInfo_empty)
    ImageView mIvEmpty;
    Unbinder unbinder;
    /**
     * Single instance held statically, so every getInstance call returns the same fragment object.
     */
    private static SearchInfoFragment mSearchInfoFragment;

    //数据bean
    List<BaseCardItem> mData = new ArrayList<>();
    //适配器
    private SearchCardAdapter mCardAdapter;
    /**
     * Load type passed to loadShopList; in this fragment every load uses TYPE_PULLREFRESH.
     */
    private static final int TYPE_PULLREFRESH = 1;//下拉刷新
    private static final int TYPE_UPLOADREFRESH = 2;//上拉刷新
    private SearchPresenter mPresenter;
    /**
     * Sent with every load; it is "" when the argument is absent or when an event carries 全部.
     */
    private String mServiceType;//请求参数

    /**
     * Creates the fragment on the first call only. Its arguments must be set before it is shown,
     * because initData calls getArguments() without a null check.
     */
    public static SearchInfoFragment getInstance() {
        if (mSearchInfoFragment == null) {
            mSearchInfoFragment = new SearchInfoFragment();
        }
        return mSearchInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.fragment_search_info, null);
        unbinder = ButterKnife.bind(this, rootView);
        //注册当前界面
        EventBus.getDefault().register(this);
        //Mvp相关
        mPresenter = new SearchPresenter();
        // Attached before initData so the first load has a view to report back to.
        mPresenter.attachView(this);
        //初始化视图
        initView();
        //初始化数据
        initData();
        return rootView;
    }

    /**
     * The adapter is created before any load runs, so setShopListData always has an adapter to
     * append into.
     */
    private void initView() {
        mScSearchInfo.addOnCardSwipedListener(this);
        mCardAdapter = new SearchCardAdapter();
        mScSearchInfo.setAdapter(mCardAdapter);
    }

    private void initData() {
        //获取bundle
        mServiceType = getArguments().getString("ServiceType", "");
        // With no network only a toast is shown and nothing is requested, so the stack stays empty
        // until an event triggers a load.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadShopList(0, TYPE_PULLREFRESH, mServiceType);
        }
    }

    /**
     * Each swipe removes the top card at index 0. When that leaves the adapter empty, page 0 is
     * requested again for the current service type, so the stack refills with the first page
     * rather than a next one.
     */
    @Override
    public void onCardDismiss(int direction) {
        //滑走一张卡片
        mCardAdapter.remove(0);
        if (mCardAdapter.getCount() == 0) {
            //加载数据
            mPresenter.loadShopList(0, TYPE_PULLREFRESH, mServiceType);
        }
    }

    @Override
    public void onCardScrolled(View view, float progress, int direction) {
        Log.d("SearchInfoFragment", "44");

    }

    /**
     * Runs on the main thread, so the adapter changes below happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(ServeBean.DataBean item) {
        //获取请求参数
        mServiceType = item.getServiceType();
        if ("全部".equals(mServiceType)) {
            mServiceType = "";
        }
        //先清掉上一类型的卡片, 新类型的卡片才在最上面
        while (mCardAdapter.getCount() > 0) {
            mCardAdapter.remove(0);
        }
        //加载数据
        mPresenter.loadShopList(0, TYPE_PULLREFRESH, mServiceType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑当前界面
        EventBus.getDefault().unregister(this);
        //卡片监听
        mScSearchInfo.removeOnCardSwipedListener(this);
        // unbind nulls mScSearchInfo, so the listener removal on the line above has to come first.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public String getShopNo() {
        return null;
    }

    /**
     * The response is parsed with the shared Gson. State "1" rebuilds mData from every DataBean
     * and appends those cards. State "-1" hides the stack and shows the empty image. Any other
     * state toasts the response's msg. The type argument is never read here. Malformed JSON is
     * only logged, and the views stay as they were.
     */
    @Override
    public void setShopListData(String result, int type) {
        try {
            SearchBean searchBean = OtherUtils.getGson().fromJson(result, SearchBean.class);
            if ("1".equals(searchBean.getState())) {//成功
                mScSearchInfo.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                // Cleared first so cards from an earlier response are not appended a second time.
                mData.clear();
                List<SearchBean.DataBean> data = searchBean.getData();
                for (int i = 0; i < data.size(); i++) {
                    SearchBean.DataBean dataBean = data.get(i);
                    ImageCardItem item = new ImageCardItem(getContext(), dataBean);
                    mData.add(item);
                }
                mCardAdapter.appendItems(mData, getContext());
            } else if ("-1".equals(searchBean.getState())) {
                mScSearchInfo.setVisibility(View.INVISIBLE);
                mIvEmpty.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(BaseApplication.getContext(), searchBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
}
