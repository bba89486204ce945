/*
 * Holds three Strings, UserNo, Moblie and LoginTime, with matching accessors and no logic; it is
 * not Serializable and every field is null until set.
 */
package com.lorvabex.yuedian.bean;

public class TokenBean {

    private String UserNo;
    private String Moblie;
    private String LoginTime;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String UserNo) {
        this.UserNo = UserNo;
    }

    public String getMoblie() {
        return Moblie;
    }

    public void setMoblie(String Moblie) {
        this.Moblie = Moblie;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String LoginTime) {
        this.LoginTime = LoginTime;
    }
}
