/*
 * Receives login and code-request outcomes, with separate success and failure methods for each.
 */
package com.lorvabex.yuedian.mvp.modle.login;

public interface OnUserLoginListener {
    void loginSuccess(String result);
    void loginFailed(String error);
    void getCodeSuccess(String result);
    void getCodeFailed(String error);

}
