/*
 * Outcome-only answer: just state and msg, with no data field parsed.
 */
package com.lorvabex.yuedian.bean;

/**
 * 管理中的服务 (/User/GetService): 只看结果.
 */
public class GlServeBean {

    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
