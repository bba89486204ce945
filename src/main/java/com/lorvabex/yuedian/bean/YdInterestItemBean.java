/*
 * Serializable holder for one interest of an order user. It has no accessors, so only
 * reflection-based parsing or serialization reads or fills its fields.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * 约单用户的一项兴趣 (OrderUserInfoYDBean.DataBean 的 InterestItem).
 */
public class YdInterestItemBean implements Serializable {

    private String UserInterestNo;
    private String ServiceTypeNo;
    private String ServiceType;
    private String ServiceTypeImg;
    private String ServiceItemNo;
    private String ServiceItemName;
    private String ServiceImg;
}
