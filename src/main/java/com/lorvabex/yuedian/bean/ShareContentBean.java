/*
 * Share content answer: data gives the title, text, image and link to share.
 */
package com.lorvabex.yuedian.bean;

/**
 * 分享内容 (/User/FenXiang); Image 为 base64 图片
 */
public class ShareContentBean {

    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String Title;
        private String Content;
        /**
         * Image is base64 text, so it must be decoded into bytes before it can be shown or
         * attached; it is not a link like Url.
         */
        private String Image;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getImage() {
            return Image;
        }

        public String getUrl() {
            return Url;
        }
    }
}
