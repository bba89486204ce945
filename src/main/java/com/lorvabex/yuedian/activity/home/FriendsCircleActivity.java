/*
 * Shows a scrolling feed of posts with pull-to-refresh, load-more and an inline comment box,
 * acting as the view for CirclePresenter. onCreate binds the views, attaches the presenter and
 * builds the list. Each onResume posts a pull refresh that asks the presenter for either the
 * personal feed or the general feed, chosen by the isPerson extra. The presenter answers through
 * the update2 and set callbacks, which replace, append or patch single rows in the adapter's list.
 * Opening the comment box measures the chosen row, and a global layout listener then finds the
 * soft keyboard height and scrolls that row to sit just above the box.
 */
package com.lorvabex.yuedian.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.home.CircleAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.CircleBean;
import com.lorvabex.yuedian.bean.CommentConfig;
import com.lorvabex.yuedian.mvp.contract.CircleContract;
import com.lorvabex.yuedian.mvp.presenter.CirclePresenter;
import com.lorvabex.yuedian.widget.CommentListView;
import com.lorvabex.yuedian.widget.DivItemDecoration;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FriendsCircleActivity extends BaseActivity implements CircleContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Load type for a first-page load: the load callbacks replace the adapter's list with the
     * result.
     */
    private static final int TYPE_PULLREFRESH = 1;
    /**
     * Load type for a next-page load: the load callbacks append the result to the adapter's list.
     */
    private static final int TYPE_UPLOADREFRESH = 2;


    @BindView(R.id.iv_circle_back)
    ImageView mIvCircleBack;
    @BindView(R.id.iv_circle_camera)
    ImageView mIvCircleCamera;
    @BindView(R.id.rl_titleBar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.circleEt)
    EditText mCircleEt;
    @BindView(R.id.sendIv)
    ImageView mSendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;
    @BindView(R.id.rc_circle)
    SuperRecyclerView mRcCircle;
    @BindView(R.id.bodyLayout)
    RelativeLayout mBodyLayout;
    @BindView(R.id.rl_test)
    LinearLayout mRlTest;
    @BindView(R.id.tv_circle_empty)
    ImageView mIvEmpty;


    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private CircleAdapter mCircleAdapter;
    private CirclePresenter presenter;

    /**
     * Row and comment that the open comment box targets; set by updateEditTextBodyVisible, so it
     * becomes null when the box is hidden with a null config.
     */
    private CommentConfig mCommentConfig;

    /**
     * Sizes cached by the keyboard layout listener and by
     * measureCircleItemHighAndCommentItemOffset, and read together by getListviewOffset;
     * currentKeyboardH also lets the listener skip layouts where the keyboard height did not
     * change.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    private String mUserNo;
    /**
     * Chooses loadPersonData over loadData for refreshes and after a post is deleted; read from
     * the isPerson extra.
     */
    private boolean mIsPerson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this);
        presenter = new CirclePresenter();
        presenter.attachView(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the refresh view's queue so it runs after the pending layout pass; every
        // resume, including the first after onCreate, reloads the first page and replaces the
        // list.
        mRcCircle.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh();
            }
        });
    }

    private void initView() {

        Bundle bundle = getIntent().getExtras();
        mIsPerson = bundle.getBoolean("isPerson", false);
        mUserNo = bundle.getString("userNo", "");
        String flag = bundle.getString("flag", "");
        // Sets the result before any user action, so the activity returns the flag extra whichever
        // way it finishes.
        setResult(1020, new Intent().putExtra("flag", flag));

        // From API 21 the status bar is coloured; on API 19 and 20 it is made translucent instead,
        // and below 19 it is left as is.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#7C65FB"));
        } else if (Build.VERSION.SDK_INT >= 19 && (Build.VERSION.SDK_INT < 21)) {//4.4 到 5.0 之间使用透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        layoutManager = new LinearLayoutManager(this);
        mRcCircle.setLayoutManager(layoutManager);
        mRcCircle.addItemDecoration(new DivItemDecoration(2, true));

        mRcCircle.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams
                .MATCH_PARENT;
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mIsPerson) {
                    presenter.loadPersonData(TYPE_PULLREFRESH);
                } else {
                    presenter.loadData(TYPE_PULLREFRESH);
                }
            }
        };
        mRcCircle.setRefreshListener(refreshListener);
        mCircleAdapter = new CircleAdapter(this);
        mCircleAdapter.setCirclePresenter(presenter);
        mRcCircle.setAdapter(mCircleAdapter);
        // While the comment box is shown, the first touch on the list hides it and returns true,
        // consuming that touch so it does not also scroll or click a row.
        mRcCircle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (mEditTextBodyLl.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    flag = true;
                }
                return flag;
            }
        });
        setViewTreeObserver();
    }

    private void setViewTreeObserver() {
        mBodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        // Runs on every layout of the window, which includes the soft keyboard opening or closing,
        // since the visible frame shrinks by the keyboard height.
        mBodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mBodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = mBodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Keyboard height is the root height minus the visible frame height, for example
                // 1920 - (1100 - 72) = 892 px.
                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = mCircleEt.getHeight();

                // A gap below 150 px is treated as no keyboard, so the box is hidden and its
                // config cleared.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && mCommentConfig != null) {
                    // The row index is circlePosition + 1, the same shift used when measuring the
                    // row, so both address the same child.
                    layoutManager.scrollToPositionWithOffset(mCommentConfig.circlePosition + 1, getListviewOffset(mCommentConfig));
                }
            }
        });
    }

    @OnClick({R.id.iv_circle_back, R.id.iv_circle_camera, R.id.sendIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_circle_back:
                finish();
                break;
            case R.id.iv_circle_camera:
                readyGo(SendCircleActivity.class);
                break;
            case R.id.sendIv:
                send();
                break;
            default:
                break;
        }
    }

    /**
     * Empty or whitespace-only text only shows a toast and keeps the box open; otherwise the text
     * is converted with stringToUnicode, sent for the targeted post, and the box closes.
     */
    private void send() {
        if (presenter != null) {
            String contentStr = mCircleEt.getText().toString().trim();
            if (TextUtils.isEmpty(contentStr)) {
                Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                return;
            }
            contentStr = CommonUtils.stringToUnicode(contentStr);
            presenter.addComment(contentStr, mCommentConfig.getFcircleNo());
        }
        updateEditTextBodyVisible(View.GONE, null);
    }


    @Override
    public void update2DeleteCircle(String circleId) {

    }

    /**
     * Replaces the row at circlePosition with the bean the presenter returned and redraws the
     * whole list; a null bean leaves the list unchanged.
     */
    @Override
    public void update2AddFavorite(int circlePosition, CircleBean.DataBean dataItemBean) {
        if (dataItemBean != null) {
            List<CircleBean.DataBean> datas = mCircleAdapter.getDatas();
            datas.set(circlePosition, dataItemBean);
            mCircleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {

    }

    /**
     * Same row replacement as update2AddFavorite; the input text is cleared even when the bean is
     * null.
     */
    @Override
    public void update2AddComment(int circlePosition, CircleBean.DataBean dataItemBean) {
        if (dataItemBean != null) {
            List<CircleBean.DataBean> datas = mCircleAdapter.getDatas();
            datas.set(circlePosition, dataItemBean);
            mCircleAdapter.notifyDataSetChanged();
        }
        mCircleEt.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {

    }

    /**
     * 显示或隐藏输入框
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored and the row measured before the keyboard is toggled, so the layout
        // listener that fires when the keyboard appears already has the row sizes; a null config
        // keeps the earlier measurements.
        mCommentConfig = commentConfig;
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        mEditTextBodyLl.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            mCircleEt.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(mCircleEt.getContext(), mCircleEt);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(mCircleEt.getContext(), mCircleEt);
        }
    }

    /**
     * Any other load type leaves the list as it was and only redraws it. A batch of exactly 20
     * items installs a load-more listener that requests the next general page; any other size
     * removes the listener and its progress view, which stops paging.
     */
    @Override
    public void update2loadData(int loadType, List<CircleBean.DataBean> datas) {
        mIvEmpty.setVisibility(View.GONE);
        if (loadType == TYPE_PULLREFRESH) {

            mCircleAdapter.setDatas(datas);
        }

        if (loadType == TYPE_UPLOADREFRESH) {
            mCircleAdapter.getDatas().addAll(datas);
        }
        mCircleAdapter.notifyDataSetChanged();
        if (datas.size() == 20) {

            /**
             * OverallItemCount：The count of elements in adapter.
             itemsBeforeMore：The count of elements in adapter before onMoreListener was executed.
             maxLastVisiblePosition：The max last visible position of adapter.
             */
            mRcCircle.setupMoreListener(new OnMoreListener() {
                @Override
                public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                    presenter.loadData(TYPE_UPLOADREFRESH);
                }
            }, 1);
        } else {
            mRcCircle.removeMoreListener();
            mRcCircle.hideMoreProgress();
        }
    }

    /**
     * Parses the raw personal-feed JSON with Gson: state "1" replaces or appends rows as
     * update2loadData does, with load-more going through loadPersonData; "-1" shows the empty
     * image; any other state shows the message. Malformed JSON is only logged.
     */
    @Override
    public void setPersonData(int loadType, String result) {
        try {
            CircleBean circleBean = OtherUtils.getGson().fromJson(result, CircleBean.class);
            if ("1".equals(circleBean.getState())) {
                mIvEmpty.setVisibility(View.GONE);
                List<CircleBean.DataBean> data = circleBean.getData();

                if (loadType == TYPE_PULLREFRESH) {
                    mCircleAdapter.setDatas(data);
                }

                if (loadType == TYPE_UPLOADREFRESH) {
                    List<CircleBean.DataBean> datas = mCircleAdapter.getDatas();
                    datas.addAll(data);
                }

                mCircleAdapter.notifyDataSetChanged();
                if (data.size() == 20) {
                    /**
                     * OverallItemCount：The count of elements in adapter.
                     itemsBeforeMore：The count of elements in adapter before onMoreListener was executed.
                     maxLastVisiblePosition：The max last visible position of adapter.
                     */
                    mRcCircle.setupMoreListener(new OnMoreListener() {
                        @Override
                        public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                            presenter.loadPersonData(TYPE_UPLOADREFRESH);
                        }
                    }, 1);
                } else {
                    mRcCircle.removeMoreListener();
                    mRcCircle.hideMoreProgress();
                }
            } else if ("-1".equals(circleBean.getState())) {
                mIvEmpty.setVisibility(View.VISIBLE);
                mCircleAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, circleBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }


    /**
     * On state "1" reloads the first page of the same feed the refresh listener uses; otherwise
     * shows the message. Any exception, including unparsable JSON, is only logged.
     */
    @Override
    public void setDeleteCircleSuccess(String result) {

        try {
            JSONObject object = JSONObject.parseObject(result);
            if ("1".equals(object.getString("state"))) {

                if (mIsPerson) {
                    presenter.loadPersonData(TYPE_PULLREFRESH);
                } else {
                    presenter.loadData(TYPE_PULLREFRESH);
                }
            } else {
                Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /**
     * On success the first element of the returned data is taken as the updated post and replaces
     * the row at clickPossion.
     */
    @Override
    public void setDeletefcommentData(int clickPossion, String result) {

        try {
            CircleBean circleBean = OtherUtils.getGson().fromJson(result, CircleBean.class);
            if ("1".equals(circleBean.getState())) {

                CircleBean.DataBean dataItemBean = circleBean.getData().get(0);
                List<CircleBean.DataBean> datas = mCircleAdapter.getDatas();
                datas.set(clickPossion, dataItemBean);
                mCircleAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(this, circleBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /**
     * Replaces the list and redraws it, and also shows the empty image.
     */
    @Override
    public void setNewData(List<CircleBean.DataBean> data) {
        mCircleAdapter.setDatas(data);
        mCircleAdapter.notifyDataSetChanged();
        mIvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the list without notifyDataSetChanged, so the rows change on screen only at a later
     * notify.
     */
    @Override
    public void setDataAdapter(List<CircleBean.DataBean> datas) {
        mCircleAdapter.setDatas(datas);

    }

    @Override
    public void showProgressBar() {
        mRcCircle.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        mRcCircle.setRefreshing(false);

    }

    @Override
    public void setData(String restul) {

    }

    @Override
    public void showErr(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Distinct from getUserNo below only by letter case; this one is the logged-in user, who likes
     * and comments, while getUserNo is whose posts are shown.
     */
    @Override
    public String getUserNO() {
        return super.getUserNO();
    }

    @Override
    public String getUserNo() {
        return mUserNo;
    }

    /**
     * Hides the load-more progress and removes the listener, so reaching the end of the list asks
     * for no further pages until a later load installs the listener again.
     */
    @Override
    public void hideMoreProgress() {
        mRcCircle.hideMoreProgress();
        mRcCircle.removeMoreListener();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Caches the chosen row's height and, for a reply, how far the replied comment's bottom sits
     * above the row's bottom. Only on-screen rows are children of the layout manager, so the index
     * is taken relative to the first visible position; an off-screen row gives null and the old
     * height is kept.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            //只能返回当前可见区域（列表可滚动）的子项
            View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);

            if (selectCircleItem != null) {
                selectCircleItemH = selectCircleItem.getHeight();
            }

            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
                if (commentLv != null) {
                    //找到要回复的评论view,计算出该view距离所属动态底部的距离
                    View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                    if (selectCommentItem != null) {
                        //选择的commentItem距选择的CircleItem底部的距离
                        selectCommentItemOffset = 0;

                        // Walks up from the comment to the row, adding at each level the gap below
                        // the child inside its parent; for example 200 - 120 = 80 inside the
                        // comment list, then 340 - 300 = 40 inside the row, giving 120.
                        View parentView = selectCommentItem;
                        do {
                            int subItemBottom = parentView.getBottom();
                            parentView = (View) parentView.getParent();
                            if (parentView != null) {
                                selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                            }
                        } while (parentView != null && parentView != selectCircleItem);
                    }
                }
            }
        }
    }

    /**
     * Offset from the list top for the row's top, so that the row's bottom meets the top of the
     * comment box, e.g. 1920 - 400 - 892 - 100 - 150 = 378. A reply adds the comment offset, 378 +
     * 120 = 498, so the replied comment rather than the row bottom sits above the box. A null
     * config gives 0.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //区分点击“评论”和点击“评论的评论” 弹出的键盘
        int listviewOffset = screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - mRlTitleBar.getHeight();  //选择条目底部到listview底部的距离


        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset += selectCommentItemOffset;
        }

        return listviewOffset;
    }

    /**
     * Reads the platform's status_bar_height dimension by name; the result is 0 when the resource
     * is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Detaches before the activity is torn down so the presenter stops calling back into this
        // view.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();

    }
}
