/*
 * Runs a feed of circle posts with likes and comments, keeping paging and click-position state in
 * fields between a request and its reply. Load calls set mLodaType and move pageIndex before
 * asking CircleModel for 20 items, and the reply reads the same fields to tell the view which kind
 * of load finished or, on failure, to roll the page back. Like and comment-deletion calls, and
 * showEditTextBody before a comment is added, store clickPossion so the reply can be applied to
 * the right row. Like, added-comment and main-feed replies are parsed with Gson into CircleBean,
 * while delete and personal-feed replies go to the view as raw strings. The fields describe only
 * the latest request, so each reply is read against whatever was started last.
 */
package com.lorvabex.yuedian.mvp.presenter;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.CircleBean;
import com.lorvabex.yuedian.bean.CommentConfig;
import com.lorvabex.yuedian.interfaces.IDataRequestListener;
import com.lorvabex.yuedian.mvp.contract.CircleContract;
import com.lorvabex.yuedian.mvp.modle.friendCricle.CircleModel;
import com.lorvabex.yuedian.setting.BaseApplication;

import java.util.List;

/**
 * Description: Model调用，Model加载完了之后回调Presenter,使用Presenter设置数据
 */
public class CirclePresenter extends CircleContract.Presenter implements IDataRequestListener {
    /**
     * Page number sent to the server: it starts at 1, is reset to 1 on a normal load, raised by
     * one on load-more and lowered again when that load fails.
     */
    private int pageIndex = 1;
    /**
     * Any value other than 2 resets paging; loadSuccess and loadPersonDataSuccess pass this value
     * on to the view.
     */
    private int mLodaType = 0;

    private CircleModel circleModel;
    /**
     * The feed row that the next like or comment reply applies to; set by addFavort, deleteComment
     * and showEditTextBody and read in DzSuccess, addFcommentSuccess and deleteFcommentSuccess.
     */
    private int clickPossion;

    public CirclePresenter() {
        circleModel = new CircleModel();
    }

    @Override
    public void loadData(int type) {
        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        mvpView.showProgressBar();
        //1：正常加载 2：加载更多
        mLodaType = type;
        // Example: after a normal load pageIndex is 1, and two load-more calls send pages 2 and 3;
        // if page 3 fails, loadFaild puts it back to 2 so the next load-more asks for 3 again.
        if (mLodaType == 2) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        String url = "http://api.service.example/Activity/SelAllFCircle";
        circleModel.loadData(url, mvpView.getUserNo(), String.valueOf(pageIndex), "20", this);
    }

    /**
     * Shares pageIndex and mLodaType with loadData, so switching between the main feed and the
     * personal feed must start with a normal load to reset paging.
     */
    public void loadPersonData(int type) {
        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        mvpView.showProgressBar();
        //1：正常加载 2：加载更多
        mLodaType = type;
        if (mLodaType == 2) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        String url = "http://api.service.example/Activity/SelFCircleBYUserNo";
        circleModel.loadPersonData(url, mvpView.getUserNo(), String.valueOf(pageIndex), "20", this);
    }

    /**
     * Deletes by circleId alone with no row position recorded, so the view has to locate the post
     * from the reply given to setDeleteCircleSuccess.
     */
    @Override
    public void deleteCircle(String circleId) {
        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/Activity/DelFCircle";
        circleModel.deleteCircle(url, circleId, this);
    }

    @Override
    public void deleteFavort(int circlePosition, String favortId) {
    }

    /**
     * No progress bar is shown here, so the like doesn't block the feed; the row index is kept for
     * DzSuccess.
     */
    @Override
    public void addFavort(int circlePosition, String circleId) {
        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        clickPossion = circlePosition;
        String url = "http://api.service.example/Activity/DianZhanShanZhan";
        circleModel.addFavort(url, circleId, mvpView.getUserNO(), this);
    }

    public void deleteFavort(int possion, int circlePosition, String favortId) {
    }

    /**
     * Does not set clickPossion itself; it relies on showEditTextBody having stored the row when
     * the comment box was opened, so that must be called first.
     */
    public void addComment(String FComment, String FCircleNo) {

        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        String url = "http://api.service.example/Activity/AddFComment";
        circleModel.addComment(url, FCircleNo, mvpView.getUserNO(), FComment, this);
    }

    @Override
    public void deleteComment(int circlePosition, String commentId) {

    }

    public void deleteComment(int circlePosition, String FCommentNo, String FCircleNo) {
        checkViewAttached();
        CircleContract.View mvpView = getMvpView();
        clickPossion = circlePosition;
        String url = "http://api.service.example/Activity/DelFComment";
        circleModel.deleteComment(url, FCommentNo, FCircleNo, this);
    }

    /**
     * 显示评论框
     *
     * @param commentConfig 评论框配置
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        // Stored even when no view is attached, so a later addFcommentSuccess still maps to this
        // row.
        clickPossion = commentConfig.circlePosition;
        if (isViewAttached()) {
            getMvpView().updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    }

    @Override
    public void DzSuccess(String info) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();

            // A reply that isn't valid JSON only has its stack trace printed; no progress bar was
            // shown for likes, so there is nothing to hide.
            try {
                CircleBean bean = OtherUtils.getGson().fromJson(info, CircleBean.class);
                // Only state "1" updates the row, using the first element of data as the updated
                // post; any other state is dropped without notice.
                if ("1".equals(bean.getState())) {
                    CircleBean.DataBean item = bean.getData().get(0);
                    mvpView.update2AddFavorite(clickPossion, item);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addFcommentSuccess(String info) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            try {
                CircleBean bean = OtherUtils.getGson().fromJson(info, CircleBean.class);
                if ("1".equals(bean.getState())) {
                    CircleBean.DataBean item = bean.getData().get(0);
                    mvpView.update2AddComment(clickPossion, item);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteFcommentSuccess(String info) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            mvpView.hideProgressBar();
            // Passes the clickPossion stored by deleteComment together with the raw reply; parsing
            // is left to the view.
            mvpView.setDeletefcommentData(clickPossion, info);
        }
    }

    @Override
    public void loadPersonDataSuccess(String info) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            mvpView.hideProgressBar();
            // mLodaType lets setPersonData tell a normal load from a load-more.
            mvpView.setPersonData(mLodaType, info);
        }
    }

    @Override
    public void deleteCircleSuccess(String result) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setDeleteCircleSuccess(result);
        }
    }

    @Override
    public void loadSuccess(String info) {
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            mvpView.hideProgressBar();
            try {
                CircleBean mCircleBean = OtherUtils.getGson().fromJson(info, CircleBean.class);
                // State "1" hands the list to update2loadData together with the load type, state
                // "-1" goes to setNewData instead, and any other state shows the server's msg as a
                // short toast through the application context.
                if ("1".equals(mCircleBean.getState())) {
                    List<CircleBean.DataBean> circleItems = mCircleBean.getData();
                    mvpView.update2loadData(mLodaType, circleItems);
                } else if ("-1".equals(mCircleBean.getState())) {
                    List<CircleBean.DataBean> circleItems = mCircleBean.getData();
                    mvpView.setNewData(circleItems);
                } else {
                    Toast.makeText(BaseApplication.getContext(), mCircleBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.d(e.toString());
            }
        }
    }

    @Override
    public void loadFaild(String info) {
        // Rolls back the page raised by a load-more before anything else, even with no view
        // attached, so the next load-more retries the same page.
        if (mLodaType == 2) {
            pageIndex--;
        }
        if (isViewAttached()) {
            CircleContract.View mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(info);
        }
    }
}
