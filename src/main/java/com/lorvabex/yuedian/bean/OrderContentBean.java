/*
 * Holds one order record as text fields plus two lists of InterestItemBean, read and written
 * through plain getters and setters with no other logic. Fields come in S_ and R_ groups of the
 * same shape, next to OrderSendUserNo and OrderReceiveUserNo. Every scalar, including money, ages,
 * flags and timestamps, is a String that callers must parse themselves. Implementing Serializable,
 * with Serializable list elements, lets a whole record pass through Java serialization, as
 * Bundle.putSerializable requires.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The javadoc sample spells its keys exactly as the fields below, including case and underscores;
 * if the bean is filled by field name, renaming a field breaks its link to that key.
 */
public class OrderContentBean implements Serializable{

    /**
     * Id : 0b3c4653-2364-405d-8892-fb1ec52eb83e
     * OrderNo : 2017013618062424298192
     * OrderSendUserNo :
     * ServiceItemNo : 1
     * ServiceType : 餐饮
     * ServiceItemName : 西餐
     * StartTime : 2017-01-09 18:00:00
     * EndTime : 2017-01-09 18:00:00
     * TotalMoney : 500.00
     * DeMoney : null
     * StateSend : 等待验证
     * StateReceive : 等待确认
     * OrderReceiveUserNo :
     * CreateTime : /Date(1483972700000+0000)/
     * UpdateTime : /Date(1483972700000+0000)/
     * S_Mobile :
     * S_DefaultImg :
     * S_NickName :
     * S_Age : 0
     * S_Sex : 0
     * S_Sign : null
     * S_Reputation : 4.5
     * S_AuthenticationFlag : 0
     * R_Mobile :
     * R_DefaultImg :
     * R_NickName :
     * R_Age : 20
     * R_Sex : 0
     * R_Sign : null
     * R_Reputation : 0
     * R_AuthenticationFlag : 0
     * S_InterestItem : [{"UserInterestNo":"1","ServiceTypeNo":"1","ServiceType":"娱乐","ServiceTypeImg":"upload/image/ImageService/ServiceType/2017-01-08/4c6067f3-8e08-4a02-9d59-1ec684a3df97.png","ServiceItemNo":"1","ServiceItemName":"k歌","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-08/9e13d9a0-d56f-44b4-a160-7b837aca382c.png"},{"UserInterestNo":"2","ServiceTypeNo":"2","ServiceType":"美食","ServiceTypeImg":"upload/image/ImageService/ServiceType/2017-01-08/b21c0509-3b50-4d54-b7ef-5ab11c9c3450.png","ServiceItemNo":"17","ServiceItemName":"泰餐","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-09/e96286fc-7c0f-42ca-9948-05a2eb61fc2d.png"},{"UserInterestNo":"3","ServiceTypeNo":"3","ServiceType":"运动","ServiceTypeImg":"upload/image/ImageService/ServiceType/2017-01-08/6a799831-4653-46db-8e94-fa15794b4b10.png","ServiceItemNo":"40","ServiceItemName":"龙舟","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-11/7d13f336-29bf-4937-b989-b0c42acc0689.png"},{"UserInterestNo":"4","ServiceTypeNo":"4","ServiceType":"KTV","ServiceTypeImg":"upload/image/ImageService/ServiceType/2017-01-08/8c3a6659-2ff7-467d-ac33-063229480e85.png","ServiceItemNo":"62","ServiceItemName":"包间","ServiceImg":"null"},{"UserInterestNo":"5","ServiceTypeNo":"5","ServiceType":"同城","ServiceTypeImg":"upload/image/ImageService/ServiceType/2017-01-08/ba6b6cc1-f7bb-4183-8d73-8c73fc1d2850.png","ServiceItemNo":"58","ServiceItemName":"桑拿","ServiceImg":"upload/image/ImageService/ServiceItem/2017-01-10/1d9299c6-0650-4689-8901-61ad8649c557.png"}]
     * R_InterestItem : null
     */

    private String Id;
    /**
     * OrderNo must stay text: the sample value has 22 digits, which overflows even a long, so
     * parsing it as a number fails.
     */
    private String OrderNo;
    private String OrderSendUserNo;
    private String ServiceItemNo;
    private String ServiceType;
    private String ServiceItemName;
    /**
     * Start and end times are date-time text in year-month-day hour:minute:second form; in the
     * sample they are equal, so a duration derived from them can be zero.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Money is decimal text such as "500.00"; parse it before arithmetic or ordering, because as
     * strings "90.00" sorts after "500.00".
     */
    private String TotalMoney;
    /**
     * DeMoney is null in the sample, so the getter can return null and callers must check before
     * parsing.
     */
    private String DeMoney;
    /**
     * Both state fields hold words rather than numeric codes in the sample, so any comparison
     * against them depends on the exact server wording.
     */
    private String StateSend;
    private String StateReceive;
    private String OrderReceiveUserNo;
    /**
     * Creation and update times keep the wrapped form shown in the sample; any conversion to a
     * time value must strip the wrapper first, and nothing here does that.
     */
    private String CreateTime;
    private String UpdateTime;
    private String S_Mobile;
    private String S_DefaultImg;
    private String S_NickName;
    /**
     * Ages, sex and authentication flags are digit text such as "0" or "20"; other sample fields
     * are empty strings, and Integer.parseInt throws on empty text.
     */
    private String S_Age;
    private String S_Sex;
    private String S_Sign;
    /**
     * Reputation can be fractional, as "4.5" in the sample, so parse it as a double;
     * Integer.parseInt would throw on it.
     */
    private String S_Reputation;
    private String S_AuthenticationFlag;
    private String R_Mobile;
    private String R_DefaultImg;
    private String R_NickName;
    private String R_Age;
    private String R_Sex;
    private String R_Sign;
    private String R_Reputation;
    private String R_AuthenticationFlag;
    /**
     * The elements are InterestItemBean, which is Serializable, so the list serializes with the
     * order as long as its List implementation is serializable too.
     */
    private List<InterestItemBean> S_InterestItem;
    /**
     * R_InterestItem is null in the sample, so its getter can return null rather than an empty
     * list.
     */
    private List<InterestItemBean> R_InterestItem;
    /**
     * The fields from here to Address2 have no key in the sample record; when a source omits them
     * they keep Java's default of null.
     */
    private String S_JingDu;
    private String S_WeiDu;
    private String R_JingDu;
    private String R_WeiDu;
    /**
     * Juli stays unparsed text here; any numeric use needs its own null check and parsing.
     */
    private String Juli;
    private String YQSex;
    private String YQAge;
    private String shichang;
    private String ServiceImg;//服务的图片
    private String TrueMoney;
    private String  Order_type;
    private String  Address1;
    private String  Address2;

    public String getAddress1() {
        return Address1;
    }

    /**
     * Assigns without this. because the lowercase parameter name does not shadow the field; the
     * other setters with lowercase parameters work the same way.
     */
    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getOrder_type() {
        return Order_type;
    }

    public void setOrder_type(String order_type) {
        Order_type = order_type;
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

    public String getServiceImg() {
        return ServiceImg;
    }

    public void setServiceImg(String serviceImg) {
        ServiceImg = serviceImg;
    }

    public String getTrueMoney() {
        return TrueMoney;
    }

    public void setTrueMoney(String trueMoney) {
        TrueMoney = trueMoney;
    }

    public String getId() {
        return Id;
    }

    /**
     * Here the parameter has the field's own name, so this. is required; without it the assignment
     * would change only the parameter.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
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

    /**
     * Returns the money text unchanged, so any formatting such as two decimals comes from the
     * source data.
     */
    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    /**
     * Can return null, as the sample's DeMoney shows.
     */
    public String getDeMoney() {
        return DeMoney;
    }

    public void setDeMoney(String DeMoney) {
        this.DeMoney = DeMoney;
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

    /**
     * Returns the wrapped timestamp text; no parsing happens here.
     */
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

    public String getS_Mobile() {
        return S_Mobile;
    }

    public void setS_Mobile(String S_Mobile) {
        this.S_Mobile = S_Mobile;
    }

    public String getS_DefaultImg() {
        return S_DefaultImg;
    }

    public void setS_DefaultImg(String S_DefaultImg) {
        this.S_DefaultImg = S_DefaultImg;
    }

    public String getS_NickName() {
        return S_NickName;
    }

    public void setS_NickName(String S_NickName) {
        this.S_NickName = S_NickName;
    }

    public String getS_Age() {
        return S_Age;
    }

    public void setS_Age(String S_Age) {
        this.S_Age = S_Age;
    }

    public String getS_Sex() {
        return S_Sex;
    }

    public void setS_Sex(String S_Sex) {
        this.S_Sex = S_Sex;
    }

    public String getS_Sign() {
        return S_Sign;
    }

    public void setS_Sign(String S_Sign) {
        this.S_Sign = S_Sign;
    }

    /**
     * Returns text that can be fractional, such as "4.5".
     */
    public String getS_Reputation() {
        return S_Reputation;
    }

    public void setS_Reputation(String S_Reputation) {
        this.S_Reputation = S_Reputation;
    }

    public String getS_AuthenticationFlag() {
        return S_AuthenticationFlag;
    }

    public void setS_AuthenticationFlag(String S_AuthenticationFlag) {
        this.S_AuthenticationFlag = S_AuthenticationFlag;
    }

    public String getR_Mobile() {
        return R_Mobile;
    }

    public void setR_Mobile(String R_Mobile) {
        this.R_Mobile = R_Mobile;
    }

    public String getR_DefaultImg() {
        return R_DefaultImg;
    }

    public void setR_DefaultImg(String R_DefaultImg) {
        this.R_DefaultImg = R_DefaultImg;
    }

    public String getR_NickName() {
        return R_NickName;
    }

    public void setR_NickName(String R_NickName) {
        this.R_NickName = R_NickName;
    }

    public String getR_Age() {
        return R_Age;
    }

    public void setR_Age(String R_Age) {
        this.R_Age = R_Age;
    }

    public String getR_Sex() {
        return R_Sex;
    }

    public void setR_Sex(String R_Sex) {
        this.R_Sex = R_Sex;
    }

    public String getR_Sign() {
        return R_Sign;
    }

    public void setR_Sign(String R_Sign) {
        this.R_Sign = R_Sign;
    }

    public String getR_Reputation() {
        return R_Reputation;
    }

    public void setR_Reputation(String R_Reputation) {
        this.R_Reputation = R_Reputation;
    }

    public String getR_AuthenticationFlag() {
        return R_AuthenticationFlag;
    }

    public void setR_AuthenticationFlag(String R_AuthenticationFlag) {
        this.R_AuthenticationFlag = R_AuthenticationFlag;
    }

    public String getS_JingDu() {
        return S_JingDu;
    }

    public void setS_JingDu(String S_JingDu) {
        this.S_JingDu = S_JingDu;
    }

    public String getS_WeiDu() {
        return S_WeiDu;
    }

    public void setS_WeiDu(String S_WeiDu) {
        this.S_WeiDu = S_WeiDu;
    }

    public String getR_JingDu() {
        return R_JingDu;
    }

    public void setR_JingDu(String R_JingDu) {
        this.R_JingDu = R_JingDu;
    }

    public String getR_WeiDu() {
        return R_WeiDu;
    }

    public void setR_WeiDu(String R_WeiDu) {
        this.R_WeiDu = R_WeiDu;
    }

    public String getJuli() {
        return Juli;
    }

    public void setJuli(String Juli) {
        this.Juli = Juli;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this bean.
     */
    public List<InterestItemBean> getS_InterestItem() {
        return S_InterestItem;
    }

    /**
     * Stores the caller's list reference as it is, so later edits to that list show through the
     * getter.
     */
    public void setS_InterestItem(List<InterestItemBean> S_InterestItem) {
        this.S_InterestItem = S_InterestItem;
    }

    /**
     * Can return null when the source had null, as in the sample.
     */
    public List<InterestItemBean> getR_InterestItem() {
        return R_InterestItem;
    }

    public void setR_InterestItem(List<InterestItemBean> R_InterestItem) {
        this.R_InterestItem = R_InterestItem;
    }
}
