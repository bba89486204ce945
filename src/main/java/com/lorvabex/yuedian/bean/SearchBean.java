/*
 * Parses a list of shops from the shop-list answers: state and msg report the outcome, and data
 * holds one DataBean per shop. DataBean is Serializable so a whole shop can travel as an Intent
 * extra. Serializing a shop also serializes its ServiceItem list, so that list's elements must be
 * serializable too.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家列表 (/Shop/GetShopList, /Shop/GetUserShop). DataBean is one shop; it travels to
 * ShopInfoActivity as the "searchBean" extra.
 */
public class SearchBean {

    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * ShopImage1-3 : 门店图片
         * ShopIcon : 门店图标
         * JingDu : 经度
         * WeiDu : 纬度
         * Pingji : 评级 (整数星数)
         * Juli : 距离 (千米)
         */

        private String ShopNo;
        /**
         * Every field is a String as the answer sends it, so coordinates and rating need parsing
         * before use; for example, Pingji "4" becomes 4 stars.
         */
        private String ShopName;
        private String ShopIcon;
        private String ShopImage1;
        private String ShopImage2;
        private String ShopImage3;
        private String Address;
        private String StartTime;
        private String EndTime;
        private String JingDu;
        private String WeiDu;
        private String Pingji;
        /**
         * Juli is in kilometres as a string, e.g. "1.5" for 1.5 km; it is not worked out from
         * JingDu and WeiDu here.
         */
        private String Juli;
        private List<ServiceItemBean> ServiceItem;

        public String getShopNo() {
            return ShopNo;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getShopIcon() {
            return ShopIcon;
        }

        public String getShopImage1() {
            return ShopImage1;
        }

        public String getShopImage2() {
            return ShopImage2;
        }

        public String getShopImage3() {
            return ShopImage3;
        }

        public String getAddress() {
            return Address;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getJingDu() {
            return JingDu;
        }

        public String getWeiDu() {
            return WeiDu;
        }

        public String getPingji() {
            return Pingji;
        }

        public String getJuli() {
            return Juli;
        }

        /**
         * Returns the live list, not a copy, so a caller's changes show up in this shop.
         */
        public List<ServiceItemBean> getServiceItem() {
            return ServiceItem;
        }
    }
}
