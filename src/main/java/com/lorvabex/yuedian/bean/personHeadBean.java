/*
 * Upload answer for images: state and msg report the outcome. PictureBean extends this class, so
 * changing its fields changes both answers.
 */
package com.lorvabex.yuedian.bean;

/**
 * 上传图片的结果: data.ImageUrl is the image's path on the server.
 */
public class personHeadBean {

    private String msg;
    private String state;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
