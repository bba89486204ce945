/*
 * Holds one response envelope made of a msg string, a state string and a list of DataBean records.
 * Each DataBean is a flat record of order, money and time fields plus two matching groups of
 * person fields prefixed R_ and S_. Every value is a String or a List, so nothing here parses,
 * validates or converts; numbers, times and flags arrive and leave as text. Neither class declares
 * a constructor, so a fresh instance has every field null until a setter fills it. Only DataBean
 * implements Serializable, so a single record can be serialized on its own while the envelope
 * cannot.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper that does not implement Serializable, so passing a RewardBean to
 * ObjectOutputStream.writeObject throws NotSerializableException, while its DataBean elements can
 * be written one by one.
 */
public class RewardBean {

    /**
     * msg and state are returned exactly as set; nothing here compares state with any value, so
     * what a given state means is decided by the calling code.
     */
    private String msg;
    private String state;
    /**
     * Null until setData runs; getData returns the same list object it was given, so adding to or
     * clearing that list changes this bean, and null and empty lists are distinct cases for
     * callers.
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
     * Static nested class, so it can be created without an outer RewardBean. It declares no
     * serialVersionUID, so Java computes one from the class shape; adding, removing or renaming a
     * field changes it and makes bytes written before the change fail to load with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep mixed case and underscores and each accessor mirrors them, so
         * Order_type is read through getOrder_type and shichang through getShichang; renaming a
         * field without its accessors leaves them out of step.
         */
        private String Address;
        private String CreateTime;
        private String DeMoney;
        private String EndTime;
        private String Id;
        /**
         * Juli is text like every other field; comparing or sorting records by it needs a parse
         * first, and Double.parseDouble, for instance, throws on null or non-numeric text.
         */
        private String Juli;
        private String OrderNo;
        /**
         * OrderReceiveUserNo and OrderSendUserNo are two separate identifiers; nothing in this
         * class links either one to the R_ or S_ fields below.
         */
        private String OrderReceiveUserNo;
        private String OrderSendUserNo;
        private String Order_type;
        /**
         * Ten R_ Strings, R_Age through R_WeiDu, matched name for name by the ten S_ Strings from
         * S_Age, and each group has its own InterestItem list further down.
         */
        private String R_Age;
        private String R_AuthenticationFlag;
        private String R_DefaultImg;
        private String R_JingDu;
        private String R_Mobile;
        private String R_NickName;
        private String R_Reputation;
        private String R_Sex;
        private String R_Sign;
        private String R_WeiDu;
        /**
         * Keeping the S_ and R_ groups matched means changing both groups, and both sets of
         * accessors, together.
         */
        private String S_Age;
        private String S_AuthenticationFlag;
        private String S_DefaultImg;
        private String S_JingDu;
        private String S_Mobile;
        private String S_NickName;
        private String S_Reputation;
        private String S_Sex;
        private String S_Sign;
        private String S_WeiDu;
        private String ServiceImg;
        private String ServiceItemName;
        private String ServiceItemNo;
        private String ServiceType;
        /**
         * StartTime, EndTime, CreateTime and UpdateTime are unparsed strings with no fixed format
         * here, so ordering them as strings follows time order only if every value uses one
         * fixed-width layout.
         */
        private String StartTime;
        private String StateReceive;
        private String StateSend;
        /**
         * TotalMoney, TrueMoney and DeMoney are independent strings; no relation between them is
         * enforced, so any sum or difference across them must parse each value first.
         */
        private String TotalMoney;
        private String TrueMoney;
        private String UpdateTime;
        private String shichang;
        private String YQSex;
        private String YQAge;


        /**
         * Wildcard lists: elements come back typed as Object, so readers must cast or inspect
         * them, and nothing but null can be added through the List<?> reference.
         */
        private List<?> S_InterestItem;
        private List<?> R_InterestItem;

        public String getServiceImg() {
            return ServiceImg;
        }

        /**
         * Assigns without this. because the lowercase parameter does not shadow the capitalized
         * field; the S_ and R_ setters and setJuli use the same form.
         */
        public void setServiceImg(String serviceImg) {
            ServiceImg = serviceImg;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getOrder_type() {
            return Order_type;
        }

        public void setOrder_type(String Order_type) {
            this.Order_type = Order_type;
        }

        public String getOrderSendUserNo() {
            return OrderSendUserNo;
        }

        public void setOrderSendUserNo(String OrderSendUserNo) {
            this.OrderSendUserNo = OrderSendUserNo;
        }

        public String getServiceItemNo() {
            return ServiceItemNo;
        }

        public void setServiceItemNo(String ServiceItemNo) {
            this.ServiceItemNo = ServiceItemNo;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public String getServiceItemName() {
            return ServiceItemName;
        }

        public void setServiceItemName(String ServiceItemName) {
            this.ServiceItemName = ServiceItemName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getDeMoney() {
            return DeMoney;
        }

        public void setDeMoney(String DeMoney) {
            this.DeMoney = DeMoney;
        }

        public String getTrueMoney() {
            return TrueMoney;
        }

        public void setTrueMoney(String TrueMoney) {
            this.TrueMoney = TrueMoney;
        }

        public String getStateSend() {
            return StateSend;
        }

        public void setStateSend(String StateSend) {
            this.StateSend = StateSend;
        }

        public String getStateReceive() {
            return StateReceive;
        }

        public void setStateReceive(String StateReceive) {
            this.StateReceive = StateReceive;
        }

        public String getOrderReceiveUserNo() {
            return OrderReceiveUserNo;
        }

        public void setOrderReceiveUserNo(String OrderReceiveUserNo) {
            this.OrderReceiveUserNo = OrderReceiveUserNo;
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

        public String getYQSex() {
            return YQSex;
        }

        public void setYQSex(String YQSex) {
            this.YQSex = YQSex;
        }

        public String getYQAge() {
            return YQAge;
        }

        public void setYQAge(String YQAge) {
            this.YQAge = YQAge;
        }

        public String getShichang() {
            return shichang;
        }

        public void setShichang(String shichang) {
            this.shichang = shichang;
        }

        public String getS_Mobile() {
            return S_Mobile;
        }

        public void setS_Mobile(String s_Mobile) {
            S_Mobile = s_Mobile;
        }

        public String getS_DefaultImg() {
            return S_DefaultImg;
        }

        public void setS_DefaultImg(String s_DefaultImg) {
            S_DefaultImg = s_DefaultImg;
        }

        public String getS_NickName() {
            return S_NickName;
        }

        public void setS_NickName(String s_NickName) {
            S_NickName = s_NickName;
        }

        public String getS_Age() {
            return S_Age;
        }

        public void setS_Age(String s_Age) {
            S_Age = s_Age;
        }

        public String getS_Sex() {
            return S_Sex;
        }

        public void setS_Sex(String s_Sex) {
            S_Sex = s_Sex;
        }

        public String getS_Sign() {
            return S_Sign;
        }

        public void setS_Sign(String s_Sign) {
            S_Sign = s_Sign;
        }

        public String getS_Reputation() {
            return S_Reputation;
        }

        public void setS_Reputation(String s_Reputation) {
            S_Reputation = s_Reputation;
        }

        public String getS_AuthenticationFlag() {
            return S_AuthenticationFlag;
        }

        public void setS_AuthenticationFlag(String s_AuthenticationFlag) {
            S_AuthenticationFlag = s_AuthenticationFlag;
        }

        public String getR_Mobile() {
            return R_Mobile;
        }

        public void setR_Mobile(String r_Mobile) {
            R_Mobile = r_Mobile;
        }

        public String getR_DefaultImg() {
            return R_DefaultImg;
        }

        public void setR_DefaultImg(String r_DefaultImg) {
            R_DefaultImg = r_DefaultImg;
        }

        public String getR_NickName() {
            return R_NickName;
        }

        public void setR_NickName(String r_NickName) {
            R_NickName = r_NickName;
        }

        public String getR_Age() {
            return R_Age;
        }

        public void setR_Age(String r_Age) {
            R_Age = r_Age;
        }

        public String getR_Sex() {
            return R_Sex;
        }

        public void setR_Sex(String r_Sex) {
            R_Sex = r_Sex;
        }

        public String getR_Sign() {
            return R_Sign;
        }

        public void setR_Sign(String r_Sign) {
            R_Sign = r_Sign;
        }

        public String getR_Reputation() {
            return R_Reputation;
        }

        public void setR_Reputation(String r_Reputation) {
            R_Reputation = r_Reputation;
        }

        public String getR_AuthenticationFlag() {
            return R_AuthenticationFlag;
        }

        public void setR_AuthenticationFlag(String r_AuthenticationFlag) {
            R_AuthenticationFlag = r_AuthenticationFlag;
        }

        public String getS_JingDu() {
            return S_JingDu;
        }

        public void setS_JingDu(String s_JingDu) {
            S_JingDu = s_JingDu;
        }

        public String getS_WeiDu() {
            return S_WeiDu;
        }

        public void setS_WeiDu(String s_WeiDu) {
            S_WeiDu = s_WeiDu;
        }

        public String getR_JingDu() {
            return R_JingDu;
        }

        public void setR_JingDu(String r_JingDu) {
            R_JingDu = r_JingDu;
        }

        public String getR_WeiDu() {
            return R_WeiDu;
        }

        public void setR_WeiDu(String r_WeiDu) {
            R_WeiDu = r_WeiDu;
        }

        public String getJuli() {
            return Juli;
        }

        public void setJuli(String juli) {
            Juli = juli;
        }

        /**
         * Returns the stored list itself, or null if it was never set; iterate only after a null
         * check.
         */
        public List<?> getS_InterestItem() {
            return S_InterestItem;
        }

        /**
         * Accepts a list of any element type and stores the reference, so later changes the caller
         * makes to that list show through getS_InterestItem.
         */
        public void setS_InterestItem(List<?> s_InterestItem) {
            S_InterestItem = s_InterestItem;
        }

        public List<?> getR_InterestItem() {
            return R_InterestItem;
        }

        public void setR_InterestItem(List<?> r_InterestItem) {
            R_InterestItem = r_InterestItem;
        }
    }
}
