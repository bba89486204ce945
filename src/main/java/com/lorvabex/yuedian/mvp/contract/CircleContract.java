/*
 * Defines the contract between the friend-circle presenter and its view. The presenter receives
 * user actions: loading, liking, unliking, deleting a post and deleting a comment. The view
 * receives the resulting list updates, progress and error signals. View inherits generic result,
 * user-number, progress and error callbacks from IBaseView, and adds per-item updates keyed by
 * list position or record number.
 */
package com.lorvabex.yuedian.mvp.contract;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.bean.CircleBean;
import com.lorvabex.yuedian.bean.CommentConfig;

import java.util.List;

/**
 * 朋友圈界面逻辑
 */

public interface CircleContract {

    /**
     * An abstract class rather than an interface, so it can extend BasePresenter (typed with the
     * View below) while leaving every operation abstract.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void loadData(int type);
        public abstract void addFavort(int circlePosition, String circleNo);
        public abstract void deleteFavort(int circlePosition, String circleNo);
        public abstract void deleteCircle(String circleNo);
        public abstract void deleteComment(int position, String commentNo);

    }

    /**
     * Because View extends IBaseView, implementers must provide both getUserNo here and
     * IBaseView's getUserNO, since Java method names are case-sensitive.
     */
    interface View extends IBaseView{
        void update2DeleteCircle(String circleNo);

        void update2AddFavorite(int circlePosition, CircleBean.DataBean addItem);

        void update2DeleteFavort(int circlePosition, String favortId);

        void update2AddComment(int circlePosition, CircleBean.DataBean addItem);

        void update2DeleteComment(int circlePosition, String commentNo);

        void hideMoreProgress();

        void setNewData(List<CircleBean.DataBean> data);

        void setDataAdapter(List<CircleBean.DataBean> data);

        String getUserNo();

        void setDeleteCircleSuccess(String result);

        void setDeletefcommentData(int position, String result);

        void setPersonData(int type, String result);

        void updateEditTextBodyVisible(int visibility, CommentConfig config);

        void update2loadData(int type, List<CircleBean.DataBean> datas);
    }
}
