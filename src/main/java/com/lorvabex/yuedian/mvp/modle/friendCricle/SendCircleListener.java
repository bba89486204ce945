/*
 * SendCircleModel reports both post and picture-upload failures through SendFaild.
 */
package com.lorvabex.yuedian.mvp.modle.friendCricle;

public interface SendCircleListener {
    void SendSuccess(String result);
    void SendFaild(String error);
    void postPicSuccess(String result);
}
