/*
 * Contract for logging in with a phone and code, and for requesting that code.
 */
package com.lorvabex.yuedian.mvp.modle.login;

public interface IUserLogin {
    void login(String phone, String code, OnUserLoginListener loginListener);
    void getCode(String phone, OnUserLoginListener loginListener);

}
