/*
 * Sends friend-circle posts and uploads pictures by forwarding to MyCallBack and adapting its
 * HttpRequestInterfaces callbacks to a SendCircleListener. Picture upload and post sending have
 * separate success callbacks, postPicSuccess and SendSuccess. Both share SendFaild on failure, so
 * the callback alone does not say which request failed.
 */
package com.lorvabex.yuedian.mvp.modle.friendCricle;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

import java.util.HashMap;
import java.util.List;

/**
 * 朋友圈界面逻辑
 */

public class SendCircleModel implements ISendCircle {
  @Override
  public void addFCircle() {

  }

  @Override
  public void postPicture(String url, String imageStr, final SendCircleListener listener) {
    MyCallBack.postHead(url, imageStr, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.postPicSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.SendFaild(err);
      }
    });
  }

  /**
   * The HashMap list is passed through as a raw type, without being inspected or copied here.
   */
  public void sendCircle(String url, String UserNo, String CircleCon, List<HashMap> map, final SendCircleListener listener) {
    MyCallBack.sendCircle(url, UserNo, CircleCon, map, new HttpRequestInterfaces() {
      @Override
      public void RequestScuess(String result) {
        listener.SendSuccess(result);
      }
      @Override
      public void RequestFail(String err) {
        listener.SendFaild(err);
      }
    });
  }
}
