/*
 * Holds an ID card recognition answer: state and msg report the outcome, and data carries the
 * recognized fields.
 */
package com.lorvabex.yuedian.bean;

/**
 * 身份证识别的结果: data.name 是证上的姓名, data.num 是证上的身份证号.
 */
public class DiscernBean {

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

    /**
     * Both values are strings taken as recognized from the card; num is not checked here.
     */
    public static class DataBean {
        private String name;
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}
