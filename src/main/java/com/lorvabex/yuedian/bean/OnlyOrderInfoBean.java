/*
 * Single-order answer: state and msg report the outcome, and data reuses OrderContentBean, the
 * same shape as each entry in the order list.
 */
package com.lorvabex.yuedian.bean;

/**
 * 单个订单 (/Order/GetOrderById).
 */
public class OnlyOrderInfoBean {

    private String state;
    private String msg;
    private OrderContentBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public OrderContentBean getData() {
        return data;
    }
}
