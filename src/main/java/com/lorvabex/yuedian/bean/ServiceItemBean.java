/*
 * Serializable record of seven String fields, each with one plain getter and setter, with no
 * validation or conversion; every field is null until set.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the value Java computes depends on the field set; changing
 * the fields breaks reading of instances serialized before the change.
 */
public class ServiceItemBean implements Serializable {

   /**
    * ShopServiceItemNo is the only field not shared with UserServiceItemBean, which carries
    * UserServiceItemNo, Price and Unit instead; the other six names match there, so code copying
    * between the two can map them name for name.
    */
   private String ShopServiceItemNo;
    private String ServiceTypeNo;
    private String ServiceType;
    private String ServiceTypeImg;
    private String ServiceItemNo;
    private String ServiceItemName;
    private String ServiceImg;

    public String getShopServiceItemNo() {
        return ShopServiceItemNo;
    }

    public void setShopServiceItemNo(String shopServiceItemNo) {
        ShopServiceItemNo = shopServiceItemNo;
    }

    public String getServiceTypeNo() {
        return ServiceTypeNo;
    }

    public void setServiceTypeNo(String serviceTypeNo) {
        ServiceTypeNo = serviceTypeNo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getServiceTypeImg() {
        return ServiceTypeImg;
    }

    public void setServiceTypeImg(String serviceTypeImg) {
        ServiceTypeImg = serviceTypeImg;
    }

    public String getServiceItemNo() {
        return ServiceItemNo;
    }

    public void setServiceItemNo(String serviceItemNo) {
        ServiceItemNo = serviceItemNo;
    }

    public String getServiceItemName() {
        return ServiceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        ServiceItemName = serviceItemName;
    }

    public String getServiceImg() {
        return ServiceImg;
    }

    public void setServiceImg(String serviceImg) {
        ServiceImg = serviceImg;
    }


}
