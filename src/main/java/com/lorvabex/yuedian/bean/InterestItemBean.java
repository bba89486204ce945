/*
 * Holds one interest entry as seven text fields that pair a service type and a service item with
 * their numbers and image paths. Getters and setters are its only logic. It is Serializable so
 * that the lists of it inside OrderContentBean can be serialized along with the order.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * Image fields hold relative paths as in the sample, so a full address needs a host prefix. The
 * sample in OrderContentBean shows ServiceImg as the text "null", so check for that string as well
 * as for a real null.
 */
public class InterestItemBean implements Serializable{

    /**
     * UserInterestNo : 1
     * ServiceTypeNo : 1
     * ServiceType : 娱乐
     * ServiceTypeImg : upload/image/ImageService/ServiceType/2017-01-08/4c6067f3-8e08-4a02-9d59-1ec684a3df97.png
     * ServiceItemNo : 1
     * ServiceItemName : k歌
     * ServiceImg : upload/image/ImageService/ServiceItem/2017-01-08/9e13d9a0-d56f-44b4-a160-7b837aca382c.png
     */

    private String UserInterestNo;
    /**
     * The number fields are text, so "10" sorts before "9" in a string comparison; parse them
     * before ordering or comparing by size.
     */
    private String ServiceTypeNo;
    private String ServiceType;
    private String ServiceTypeImg;
    private String ServiceItemNo;
    private String ServiceItemName;
    private String ServiceImg;

    public String getUserInterestNo() {
        return UserInterestNo;
    }

    public void setUserInterestNo(String UserInterestNo) {
        this.UserInterestNo = UserInterestNo;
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
}
