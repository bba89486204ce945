/*
 * Wraps a reply of state, message and a list of bill records. Each DataBean stores an int Id,
 * several String numbers and types, a double Money, a String CreateTime, and four values typed
 * Object whose runtime class the code does not fix. The accessors store and return values as
 * given, with no parsing or checks.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

public class FyRecordBean {

    private String state;
    private String msg;
    /**
     * Null until setData runs; getData returns the stored list, not a copy.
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

    public static class DataBean {

        /**
         * Defaults to 0, so an unset Id looks the same as an Id of 0.
         */
        private int Id;
        private String BillNo;
        private String DingDanNo;
        private String UserNo;
        private String BillType;
        private String BillAction;
        /**
         * This is a double, so amounts like 0.1 and 0.2 do not add to exactly 0.3; round or format
         * before showing or comparing money values.
         */
        private double Money;
        /**
         * CzType, TXBank and TXCard are typed Object, so check the runtime type before casting and
         * expect null when a value was never set.
         */
        private Object CzType;
        private Object TXBank;
        private Object TXCard;
        private String CreateTime;
        /**
         * UpdateTime is Object while CreateTime is String, so the two cannot be handled the same
         * way without a type check.
         */
        private Object UpdateTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getBillNo() {
            return BillNo;
        }

        public void setBillNo(String BillNo) {
            this.BillNo = BillNo;
        }

        public String getDingDanNo() {
            return DingDanNo;
        }

        public void setDingDanNo(String DingDanNo) {
            this.DingDanNo = DingDanNo;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getBillType() {
            return BillType;
        }

        public void setBillType(String BillType) {
            this.BillType = BillType;
        }

        public String getBillAction() {
            return BillAction;
        }

        public void setBillAction(String BillAction) {
            this.BillAction = BillAction;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public Object getCzType() {
            return CzType;
        }

        public void setCzType(Object CzType) {
            this.CzType = CzType;
        }

        public Object getTXBank() {
            return TXBank;
        }

        public void setTXBank(Object TXBank) {
            this.TXBank = TXBank;
        }

        public Object getTXCard() {
            return TXCard;
        }

        public void setTXCard(Object TXCard) {
            this.TXCard = TXCard;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
