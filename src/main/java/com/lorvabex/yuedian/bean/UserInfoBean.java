/*
 * Holds a response envelope that, unlike the list-based envelopes beside it, carries a single
 * DataBean record under data. The record is a flat set of thirty-one String fields, all stored and
 * returned as text without checks or defaults. Only the nested DataBean is Serializable, so the
 * record can be serialized on its own while the envelope cannot. A fresh instance has every field
 * null until a setter fills it.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

public class UserInfoBean {

    private String msg;
    private String state;
    /**
     * A single object rather than a list, so getData returns null, not an empty collection, when
     * no record was set; callers must check it before reading fields.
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
     * No serialVersionUID is declared, so the computed one changes whenever a field is added,
     * removed or renamed, for example adding another flag beside FWFlag, and records serialized
     * before that change then fail to load with InvalidClassException.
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
         * TName :真实姓名
         * TCard : 真实身份证
         * TPhoto1 : 图片1
         * TPhoto2 : 图片2
         * TPhoto3 : 图片3
         * MoneyTotle : 总的邦豆金额
         * MoneyTrue : 真实的邦豆金额
         * MoneyFrozen : 冻结的邦豆金额
         * ServiceFlag : 是否是服务者
         * ZHState : 总的账户状态
         * OnlineState : 在线状态
         * Token : token令牌
         * JingDu : 经度
         * WeiDu : 纬度
         * WYYaccid : 云信id
         * WYYtoken : 云信token
         * ShenFen : 身份
         * LastUpTime  : 最后的更新位置
         * CreateTime 用户账户创建的时间
         * UpdateTime 用户更新时间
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
        private String TName;
        /**
         * TCard and the three TPhoto fields are ordinary members, so they are included whenever a
         * DataBean is serialized; toString is not overridden, so logging the object prints only
         * the class name and hash code.
         */
        private String TCard;
        private String TPhoto1;
        private String TPhoto2;
        private String TPhoto3;
        /**
         * MoneyTotle, MoneyTrue and MoneyFrozen are independent strings; nothing keeps any sum
         * between them, so a caller comparing them must parse each, e.g. new BigDecimal("10.00")
         * against new BigDecimal("10.0") is equal by compareTo but not by equals, since equals
         * also compares scale.
         */
        private String MoneyTotle;
        private String MoneyTrue;
        private String MoneyFrozen;
        /**
         * ServiceFlag, ZHState, OnlineState and FWFlag are flags kept as text with no allowed
         * values defined here; calling equals on a null flag throws NullPointerException, while
         * "x".equals(flag) simply returns false.
         */
        private String ServiceFlag;
        private String ZHState;
        private String OnlineState;
        /**
         * Token sits in the same record as the profile fields, so it is written out whenever the
         * record is serialized.
         */
        private String Token;
        private String JingDu;
        private String WeiDu;
        private String WYYaccid;
        private String WYYtoken;
        private String ShenFen;
        private String LastUpTime;
        /**
         * CreateTime, UpdateTime and LastUpTime are unparsed text; sorting them as strings gives
         * time order only when all values share one fixed-width format.
         */
        private String CreateTime;
        private String UpdateTime;
        private String FWFlag;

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

        public String getTName() {
            return TName;
        }

        public void setTName(String TName) {
            this.TName = TName;
        }

        public String getTCard() {
            return TCard;
        }

        public void setTCard(String TCard) {
            this.TCard = TCard;
        }

        public String getTPhoto1() {
            return TPhoto1;
        }

        public void setTPhoto1(String TPhoto1) {
            this.TPhoto1 = TPhoto1;
        }

        public String getTPhoto2() {
            return TPhoto2;
        }

        public void setTPhoto2(String TPhoto2) {
            this.TPhoto2 = TPhoto2;
        }

        public String getTPhoto3() {
            return TPhoto3;
        }

        public void setTPhoto3(String TPhoto3) {
            this.TPhoto3 = TPhoto3;
        }

        public String getMoneyTotle() {
            return MoneyTotle;
        }

        public void setMoneyTotle(String MoneyTotle) {
            this.MoneyTotle = MoneyTotle;
        }

        public String getMoneyTrue() {
            return MoneyTrue;
        }

        public void setMoneyTrue(String MoneyTrue) {
            this.MoneyTrue = MoneyTrue;
        }

        public String getMoneyFrozen() {
            return MoneyFrozen;
        }

        public void setMoneyFrozen(String MoneyFrozen) {
            this.MoneyFrozen = MoneyFrozen;
        }

        public String getServiceFlag() {
            return ServiceFlag;
        }

        public void setServiceFlag(String ServiceFlag) {
            this.ServiceFlag = ServiceFlag;
        }

        public String getZHState() {
            return ZHState;
        }

        public void setZHState(String ZHState) {
            this.ZHState = ZHState;
        }

        public String getOnlineState() {
            return OnlineState;
        }

        public void setOnlineState(String OnlineState) {
            this.OnlineState = OnlineState;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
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

        public String getShenFen() {
            return ShenFen;
        }

        public void setShenFen(String ShenFen) {
            this.ShenFen = ShenFen;
        }

        public String getLastUpTime() {
            return LastUpTime;
        }

        public void setLastUpTime(String LastUpTime) {
            this.LastUpTime = LastUpTime;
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

        public String getFWFlag() {
            return FWFlag;
        }
        public void setFWFlag(String FWFlag) {
            this.FWFlag = FWFlag;
        }


    }
}
