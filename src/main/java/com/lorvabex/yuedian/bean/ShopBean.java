/*
 * Plain holder for three Strings with getters and setters; the fields are also public, so code may
 * read or write them directly and skip the accessors, and the class is not Serializable.
 */
package com.lorvabex.yuedian.bean;

public class ShopBean {
    /**
     * ServiceImg : 门店服务图片
     * ShopName : 昵称
     * Juli :距离
     */

    public String ServiceImg;
    public String ShopName;
    public String Juli;

    public String getServiceImg() {
        return ServiceImg;
    }

    public void setServiceImg(String serviceImg) {
        ServiceImg = serviceImg;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getJuli() {
        return Juli;
    }

    public void setJuli(String juli) {
        Juli = juli;
    }
}
