/*
 * Declares adding a circle post and uploading an image through a SendCircleListener.
 */
package com.lorvabex.yuedian.mvp.modle.friendCricle;

public interface ISendCircle{
    void addFCircle();
    void postPicture(String url, String imageStr, SendCircleListener listener);
}
