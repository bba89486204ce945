/*
 * Serializable record of nine String fields with plain getters and setters and no logic; it is the
 * element type of ShopFjUserBean.DataBean's ServiceItem list, so serializing such a record writes
 * these objects too.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared; changing the field set alters the computed value and breaks
 * reading of data serialized before the change, including instances nested in
 * ShopFjUserBean.DataBean.
 */
public class UserServiceItemBean implements Serializable {

    private String UserServiceItemNo;
    private String ServiceTypeNo;
    private String ServiceType;
    private String ServiceTypeImg;
    private String ServiceItemNo;
    private String ServiceItemName;
    private String ServiceImg;
    /**
     * Price and Unit are separate strings with no format enforced; a total such as price times
     * quantity must parse Price first, for example new BigDecimal("12.5") multiplied by 3 gives
     * 37.5, while a null Price throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    private String Price;
    private String Unit;

    public String getUserServiceItemNo() {
        return UserServiceItemNo;
    }

    public void setUserServiceItemNo(String UserServiceItemNo) {
        this.UserServiceItemNo = UserServiceItemNo;
    }

    public String getServiceTypeNo() {
        return ServiceTypeNo;
    }

    public void setServiceTypeNo(String ServiceTypeNo) {
        this.ServiceTypeNo = ServiceTypeNo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getServiceTypeImg() {
        return ServiceTypeImg;
    }

    public void setServiceTypeImg(String ServiceTypeImg) {
        this.ServiceTypeImg = ServiceTypeImg;
    }

    public String getServiceItemNo() {
        return ServiceItemNo;
    }

    public void setServiceItemNo(String ServiceItemNo) {
        this.ServiceItemNo = ServiceItemNo;
    }

    public String getServiceItemName() {
        return ServiceItemName;
    }

    public void setServiceItemName(String ServiceItemName) {
        this.ServiceItemName = ServiceItemName;
    }

    public String getServiceImg() {
        return ServiceImg;
    }

    public void setServiceImg(String ServiceImg) {
        this.ServiceImg = ServiceImg;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }


}
