/*
 * Holds one notification's name, set once in the constructor and never changed.
 */
package com.lorvabex.yuedian.bean;

/**
 * 首页收到的一条通知, 通知列表里只显示它的名称.
 */
public class HomeBean {

    private String name;

    public HomeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
