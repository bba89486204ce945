/*
 * Parses the user's chosen interests: state and msg report the outcome, and data lists each
 * interest's item name and image.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

/**
 * 用户已选的兴趣 (/User/GetInterest): data 是兴趣项的列表.
 */
public class InterestBean {

    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chosen interest; ServiceImg is its image as the server gives it.
     */
    public static class DataBean {
        private String ServiceItemName;
        private String ServiceImg;

        public String getServiceItemName() {
            return ServiceItemName;
        }

        public String getServiceImg() {
            return ServiceImg;
        }
    }
}
