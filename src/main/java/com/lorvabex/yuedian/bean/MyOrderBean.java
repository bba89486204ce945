/*
 * Order list answer: data holds one OrderContentBean per order, so check state before reading
 * data.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

/**
 * 订单列表 (/Order/GetOrderList): state "-1" 表示没有订单.
 */
public class MyOrderBean {

    private String state;
    private String msg;
    private List<OrderContentBean> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderContentBean> getData() {
        return data;
    }
}
