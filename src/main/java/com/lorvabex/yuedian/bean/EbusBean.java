/*
 * A mutable record for one service item with a quantity and a price. Its fields are public, so
 * code can bypass the accessors, and both routes change the same values.
 */
package com.lorvabex.yuedian.bean;

public class EbusBean {
    public String ServiceItemName;
    public String Unit;
    public String ServiceType;
    public String ServiceItemNo;
    /**
     * num and type are primitives that default to 0 and 0.0; type is a double, so sums of prices
     * can carry binary rounding error.
     */
    public int num;//数量
    public double type;//类型 (单价)

    public String getServiceItemName() {
        return ServiceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        ServiceItemName = serviceItemName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getServiceItemNo() {
        return ServiceItemNo;
    }

    public void setServiceItemNo(String serviceItemNo) {
        ServiceItemNo = serviceItemNo;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }


    public void setNum(int num) {
        this.num = num;
    }


}
