/*
 * Parses the order answer for bank-card payment: state and msg report the outcome, and data
 * carries the order fields and signature.
 */
package com.lorvabex.yuedian.bean;

/**
 * 连连(银行卡)支付的订单 (/Bill/GetLLString)
 */
public class LyStrBean {

    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Order parameters kept as strings, exactly as the server sent them. The field names match the
     * answer's keys, so renaming a field stops it being filled unless a serialized name is added.
     */
    public static class DataBean {

        private String busi_partner;
        private String dt_order;
        /**
         * money_order is the amount as a string, not a number, so callers parse it before any
         * arithmetic.
         */
        private String money_order;
        private String name_goods;
        private String no_order;
        private String notify_url;
        private String oid_partner;
        private String sign_type;
        private String risk_item;
        private String sign;

        public String getBusi_partner() {
            return busi_partner;
        }

        public String getDt_order() {
            return dt_order;
        }

        public String getMoney_order() {
            return money_order;
        }

        public String getName_goods() {
            return name_goods;
        }

        public String getNo_order() {
            return no_order;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getRisk_item() {
            return risk_item;
        }

        public String getSign() {
            return sign;
        }
    }
}
