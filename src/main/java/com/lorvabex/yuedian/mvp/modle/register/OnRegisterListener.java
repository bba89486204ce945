/*
 * Callback pair that receives either the response string or the error text from a registration.
 */
package com.lorvabex.yuedian.mvp.modle.register;

public interface OnRegisterListener {
    void registerSuccess(String result);
    void registerFailed(String err);
}
