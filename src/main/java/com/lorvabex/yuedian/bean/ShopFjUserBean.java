/*
 * Holds a response envelope of msg, state and a list of DataBean records. Each record is a flat
 * set of user String fields plus two nested lists, one of UserServiceItemBean and one of
 * InterestItemBean. Every value is stored and returned as is, with no parsing or checks, and all
 * fields and both lists start null. Only the nested DataBean implements Serializable; the envelope
 * does not, so writing a ShopFjUserBean through ObjectOutputStream throws
 * NotSerializableException.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

public class ShopFjUserBean {

    private String msg;
    private String state;
    /**
     * getData returns the stored list itself, so edits to that list change this bean; a null list
     * and an empty list are distinct cases for callers.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares Id through AuthenticationFlag and JingDu through LastUpTime with
     * UserInfoBean.DataBean, but adds Juli and the two item lists and lacks fields such as Token,
     * MoneyTotle and TName. It declares no serialVersionUID, so any field change alters the
     * computed value.
     */
    public static class DataBean implements Serializable {
        /**
         * DefaultImg :头像
         * NickName : 昵称
         * Age : 年龄
         * Sex : 性别
         * Sign : 用户签名
         * Reputation : 评分
         * AuthenticationFlag : 实名认证标识
         * JingDu : 经度
         * WeiDu : 纬度
         * WYYaccid : 云信id
         * WYYtoken : 云信token
         * LastUpTime : 最后一次更新位置的时间
         * Juli : 距离
         */

        private String Id;
        private String UserNo;
        private String Mobile;
        private String DefaultImg;
        private String NickName;
        private String Age;
        private String Sex;
        private String Sign;
        private String Reputation;
        private String AuthenticationFlag;
        /**
         * JingDu and WeiDu are separate strings; any location arithmetic must parse both first,
         * and nothing here checks that they are set together.
         */
        private String JingDu;
        private String WeiDu;
        /**
         * WYYaccid and WYYtoken are ordinary members, so they are written out whenever a record is
         * serialized.
         */
        private String WYYaccid;
        private String WYYtoken;
        private String LastUpTime;
        private String Juli;
        /**
         * Serializing a DataBean also writes this list and its elements, which UserServiceItemBean
         * allows by being Serializable; the list implementation passed to the setter must be
         * serializable as well.
         */
        private List<UserServiceItemBean> ServiceItem;
        /**
         * Element fields come from InterestItemBean; as with ServiceItem, the stored reference is
         * kept and returned, so it may be null.
         */
        private List<InterestItemBean> InterestItem;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public String getJingDu() {
            return JingDu;
        }

        public void setJingDu(String JingDu) {
            this.JingDu = JingDu;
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

        public String getLastUpTime() {
            return LastUpTime;
        }

        public void setLastUpTime(String LastUpTime) {
            this.LastUpTime = LastUpTime;
        }

        public String getJuli() {
            return Juli;
        }

        public void setJuli(String Juli) {
            this.Juli = Juli;
        }

        /**
         * Returns the stored list or null; the caller's edits to it change this record.
         */
        public List<UserServiceItemBean> getServiceItem() {
            return ServiceItem;
        }

        public void setServiceItem(List<UserServiceItemBean> ServiceItem) {
            this.ServiceItem = ServiceItem;
        }

        public List<InterestItemBean> getInterestItem() {
            return InterestItem;
        }

        public void setInterestItem(List<InterestItemBean> InterestItem) {
            this.InterestItem = InterestItem;
        }

    }
}
