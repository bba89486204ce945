package com.lorvabex.yuedian.bean;

/**
 * EventBus 事件: 订单列表需要重画 (OrderFragment 收到后刷新发起者列表).
 */
public class TestBean {
}
