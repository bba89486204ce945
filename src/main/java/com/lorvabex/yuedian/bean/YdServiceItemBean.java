/*
 * Serializable service item of an order user, carried between screens with its price, its unit,
 * and the shop and distance behind it.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * 约单用户的一项服务 (OrderUserInfoYDBean.DataBean 的 ServiceItem), 带价格和单位.
 * Selected 只在下单页记录哪一项被选中, 不来自服务器.
 */
public class YdServiceItemBean implements Serializable {

    private String ServiceItemNo;
    private String ServiceItemName;
    private String ServiceType;
    private String ServiceImg;
    /**
     * Price and Unit stay strings, so a total must parse Price first.
     */
    private String Price;
    private String Unit;
    /**
     * The only mutable field: it is false when parsed, setSelected marks the chosen item on the
     * order page, and the mark travels with the object when it is serialized.
     */
    private boolean Selected;
    private String ShopName; // 提供服务的店, 没有时为空
    private String Juli;     // 到店的距离, 公里

    public String getServiceItemNo() {
        return ServiceItemNo;
    }

    public String getServiceItemName() {
        return ServiceItemName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getServiceImg() {
        return ServiceImg;
    }

    public String getPrice() {
        return Price;
    }

    public String getUnit() {
        return Unit;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getJuli() {
        return Juli;
    }

    public boolean getSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
