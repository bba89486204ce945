/*
 * Model for the friend-circle feed. Each request method forwards its url and string arguments to a
 * static MyCallBack request. It adapts the HttpRequestInterfaces callbacks onto one
 * IDataRequestListener, with a method-specific success callback and loadFaild for every failure.
 * Paged feed loading goes through the private requestServer helper, while the other requests call
 * MyCallBack directly. The class holds no fields, so calls do not depend on one another here.
 */
package com.lorvabex.yuedian.mvp.modle.friendCricle;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.interfaces.IDataRequestListener;

/**
 * 朋友圈界面逻辑
 */

public class CircleModel  {
  /**
   * Delegates unchanged to requestServer; pageIndex and pageSize stay strings and are not parsed
   * or checked here.
   */
  public void loadData(String url, String UserNo, String pageIndex, String pageSize, final IDataRequestListener listener) {
    requestServer(url, UserNo, pageIndex, pageSize, listener);
  }

  public void deleteCircle(String url, String circleId, final IDataRequestListener listener) {
    MyCallBack.deleteCircle(url, circleId, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.deleteCircleSuccess(result);
      }

      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }

  /**
   * Sends the like request through MyCallBack.clickZan, passing CircleId before UserNo, and
   * reports success through DzSuccess.
   */
  public void addFavort(String url, String CircleId, String UserNo, final IDataRequestListener listener) {
    MyCallBack.clickZan(url, CircleId, UserNo, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.DzSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }

  public void deleteFavort(final IDataRequestListener listener) {

  }

  /**
   * Con is forwarded after CircleId and UserNo; success goes to addFcommentSuccess.
   */
  public void addComment(String url, String CircleId, String UserNo, String Con, final IDataRequestListener listener) {
    MyCallBack.addFComment(url, CircleId, UserNo, Con, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.addFcommentSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }

  /**
   * CommentNo and FCircleNo are forwarded as given; nothing checks them locally.
   */
  public void deleteComment(String url, String CommentNo, String FCircleNo, final IDataRequestListener listener) {
    MyCallBack.deleteComment(url, CommentNo, FCircleNo, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.deleteFcommentSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }

  /**
   * The first parameter is the caller's url and is passed first to SelAllFCircle.
   */
  private void requestServer(String url, String UserNo, String pageIndex, String pageSize, final IDataRequestListener listener){
      // Success hands the raw response string to loadSuccess; no parsing happens in this class.
      MyCallBack.SelAllFCircle(url, UserNo, pageIndex, pageSize, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.loadSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }

  /**
   * Uses MyCallBack.loadPersonData instead of SelAllFCircle and reports through
   * loadPersonDataSuccess rather than loadSuccess.
   */
  public void loadPersonData(String url, String UserNo, String page, String pageSize, final IDataRequestListener listener) {
    MyCallBack.loadPersonData(url, UserNo, page, pageSize, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.loadPersonDataSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.loadFaild(err);
      }
    });
  }
}
