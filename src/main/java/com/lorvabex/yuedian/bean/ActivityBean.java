/*
 * Wraps a reply made of a state string, a message and a list of activity records. Each DataBean is
 * a flat record of strings, ints and two Object fields, with a getter and setter per field and no
 * checks, so nulls and empty strings pass straight through. Only the nested DataBean implements
 * Serializable, so a single record can go through Java serialization while the wrapper cannot.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean {

    private String state;
    private String msg;
    /**
     * Stays null until setData is called; getData returns this same list, not a copy, so changes
     * made through it show up in this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so a record can be created and passed around without an ActivityBean
     * instance. It declares no serialVersionUID, so Java computes one from the class structure,
     * and adding or removing members changes it and stops older serialized records from being read
     * back.
     */
    public static class DataBean implements Serializable{

        /**
         * Id, Age and Reputation are ints that default to 0, so a record whose value was never set
         * cannot be told apart from one set to 0.
         */
        private int Id;
        /**
         * The String fields default to null until their setter is called.
         */
        private String ActivityNo;
        private String UserNo;
        private String ServiceItemNo;
        private String StartTime;
        private String ActivityAddress;
        /**
         * YQAge and XDCount are stored as strings; code that needs them as numbers has to parse
         * them and handle text that does not parse.
         */
        private String YQAge;
        private String YQSex;
        private String XDCount;
        private String CreateTime;
        private String UpdateTime;
        private String Mobile;
        private String DefaultImg;
        private String NickName;
        /**
         * Age is an int here while CircleBean keeps Age as a String, so values moved between the
         * two need conversion.
         */
        private int Age;
        private String Sex;
        private String Sign;
        private int Reputation;
        private String AuthenticationFlag;
        private String TName;
        /**
         * JingDu and WeiDu are typed Object, so callers must check the runtime type before
         * casting; serializing a DataBean works only if the values held here are null or
         * themselves serializable.
         */
        private Object JingDu;
        private Object WeiDu;
        private String ServiceTypeNo;
        private String ServiceType;
        private String ServiceTypeImg;
        private String ServiceItemName;
        private String ServiceImg;

        /**
         * These getters and setters read and write the field directly, with no copying, conversion
         * or validation.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getActivityNo() {
            return ActivityNo;
        }

        public void setActivityNo(String ActivityNo) {
            this.ActivityNo = ActivityNo;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getServiceItemNo() {
            return ServiceItemNo;
        }

        public void setServiceItemNo(String ServiceItemNo) {
            this.ServiceItemNo = ServiceItemNo;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getActivityAddress() {
            return ActivityAddress;
        }

        public void setActivityAddress(String ActivityAddress) {
            this.ActivityAddress = ActivityAddress;
        }

        public String getYQAge() {
            return YQAge;
        }

        public void setYQAge(String YQAge) {
            this.YQAge = YQAge;
        }

        public String getYQSex() {
            return YQSex;
        }

        public void setYQSex(String YQSex) {
            this.YQSex = YQSex;
        }

        public String getXDCount() {
            return XDCount;
        }

        public void setXDCount(String XDCount) {
            this.XDCount = XDCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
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

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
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

        public int getReputation() {
            return Reputation;
        }

        public void setReputation(int Reputation) {
            this.Reputation = Reputation;
        }

        public String getAuthenticationFlag() {
            return AuthenticationFlag;
        }

        public void setAuthenticationFlag(String AuthenticationFlag) {
            this.AuthenticationFlag = AuthenticationFlag;
        }

        public String getTName() {
            return TName;
        }

        public void setTName(String TName) {
            this.TName = TName;
        }

        /**
         * Returns whatever object was stored, possibly null; the declared type gives no hint of
         * its class.
         */
        public Object getJingDu() {
            return JingDu;
        }

        public void setJingDu(Object JingDu) {
            this.JingDu = JingDu;
        }

        public Object getWeiDu() {
            return WeiDu;
        }

        public void setWeiDu(Object WeiDu) {
            this.WeiDu = WeiDu;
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
}
