/*
 * Wraps a response made of state text, message text and one DataBean that holds a single user's
 * profile. Only the nested DataBean implements Serializable, so the profile can go through Java
 * serialization without the wrapper. The profile carries two lists, InterestItem and ServiceItem,
 * and each is read or replaced whole through its getter and setter.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The state and msg values are text; the sample state is "0" as a string, so compare it as a
 * string unless it is parsed first.
 */
public class OrderUserInfoYDBean {

    /**
     * state : 0
     * msg : 成功
     */

    private String state;
    private String msg;
    /**
     * Starts as null, so getData returns null until setData runs; check it before reading the
     * profile.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be serialized on its own; a non-static inner class would also pull in its
     * enclosing wrapper, which is not Serializable.
     */
    public static class DataBean implements Serializable{
        /**
         * UserNo :
         * Mobile :
         * DefaultImg :
         * NickName :
         * Age :
         * Sex : 0
         * Sign :
         * Reputation :
         * AuthenticationFlag : 0
         * WeiDu :
         * WYYaccid :
         * WYYtoken :
         * JingDu :
         * GuanZhuFlag : 0
         * ServiceItem : [{"ServiceItemNo":"39","ServiceItemName":"跑步","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-11/2dc3afde-d50d-4760-9152-af04fd6234a9.png"},{"ServiceItemNo":"25","ServiceItemName":"中餐","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-10/8d98e7ee-b241-45c9-b59a-15b6efe4b4e7.png"},{"ServiceItemNo":"9","ServiceItemName":"足疗","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-09/055d192e-377b-4c42-846c-09d538171ebc.png"},{"ServiceItemNo":"10","ServiceItemName":"洗脚","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-09/8269621e-8a29-4282-8234-151690543ebb.png"},{"ServiceItemNo":"12","ServiceItemName":"按摩","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-09/f94e3ec6-5b19-4993-a649-b8ff80113494.png"}]
         */

        private String UserNo;
        /**
         * Every profile field is text, including Age, Sex and the flags, and the sample leaves
         * most of them empty, so any numeric parsing must handle "".
         */
        private String Mobile;
        private String DefaultImg;
        private String NickName;
        private String Age;
        private String Sex;
        private String Sign;
        private String Reputation;
        private String AuthenticationFlag;
        private String WeiDu;
        private String WYYaccid;
        private String WYYtoken;
        private String JingDu;
        /**
         * GuanZhuFlag is "0" in the sample; this class only stores and returns it.
         */
        private String GuanZhuFlag;
        /**
         * InterestItem has no key in the sample while ServiceItem does, so one list can be null
         * while the other is filled.
         */
        private List<YdInterestItemBean> InterestItem;
        /**
         * The sample ServiceItem holds five entries and nothing here limits the count, so views
         * with a fixed number of slots must cap it themselves.
         */
        private List<YdServiceItemBean> ServiceItem;

        public List<YdInterestItemBean> getInterestItem() {
            return InterestItem;
        }

        /**
         * Assigns without this. because the lowercase parameter does not shadow the field.
         */
        public void setInterestItem(List<YdInterestItemBean> interestItem) {
            InterestItem = interestItem;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getDefaultImg() {
            return DefaultImg;
        }

        public void setDefaultImg(String DefaultImg) {
            this.DefaultImg = DefaultImg;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getReputation() {
            return Reputation;
        }

        public void setReputation(String Reputation) {
            this.Reputation = Reputation;
        }

        public String getAuthenticationFlag() {
            return AuthenticationFlag;
        }

        public void setAuthenticationFlag(String AuthenticationFlag) {
            this.AuthenticationFlag = AuthenticationFlag;
        }

        public String getWeiDu() {
            return WeiDu;
        }

        public void setWeiDu(String WeiDu) {
            this.WeiDu = WeiDu;
        }

        public String getWYYaccid() {
            return WYYaccid;
        }

        public void setWYYaccid(String WYYaccid) {
            this.WYYaccid = WYYaccid;
        }

        public String getWYYtoken() {
            return WYYtoken;
        }

        public void setWYYtoken(String WYYtoken) {
            this.WYYtoken = WYYtoken;
        }

        public String getJingDu() {
            return JingDu;
        }

        public void setJingDu(String JingDu) {
            this.JingDu = JingDu;
        }

        public String getGuanZhuFlag() {
            return GuanZhuFlag;
        }

        public void setGuanZhuFlag(String GuanZhuFlag) {
            this.GuanZhuFlag = GuanZhuFlag;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<YdServiceItemBean> getServiceItem() {
            return ServiceItem;
        }

        public void setServiceItem(List<YdServiceItemBean> ServiceItem) {
            this.ServiceItem = ServiceItem;
        }

    }
}
