package com.lorvabex.yuedian.bean;

/**
 * 只看结果的应答: state 为 "1" 表示成功, 否则 msg 是原因.
 */
public class LoginBean {

    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
