/*
 * A setter-only holder for payment order fields; once filled, its only use is serialization
 * through BaseHelper.toJSONString.
 */
package com.lorvabex.yuedian.widget;

/**
 * 连连(银行卡)支付的订单, 由 BaseHelper.toJSONString 按字段名转成 JSON 交给支付
 */
public class PayOrder {

    /**
     * Field names become the JSON keys as written, so renaming a field changes what the payment
     * receives.
     */
    private String busi_partner;
    private String dt_order;
    private String money_order;
    private String name_goods;
    private String no_order;
    private String notify_url;
    private String oid_partner;
    private String sign_type;
    private String risk_item;
    /**
     * All values, the amount included, are strings; there are no getters, so nothing in the app
     * reads them back.
     */
    private String sign;

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
