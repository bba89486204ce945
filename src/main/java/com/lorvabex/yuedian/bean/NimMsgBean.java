package com.lorvabex.yuedian.bean;

/**
 * 云信推送消息里 key1 的内容: type 为 "订单消息" 时 data 说明是哪个订单, sendtype 是收消息一方的身份 (发起者/服务者).
 */
public class NimMsgBean {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String OrderNo;
        private String sendtype;

        public String getOrderNo() {
            return OrderNo;
        }

        public String getSendtype() {
            return sendtype;
        }
    }
}
