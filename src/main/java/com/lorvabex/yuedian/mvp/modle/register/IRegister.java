/*
 * Registration contract: sends a phone number and sex, then reports the outcome to a listener.
 */
package com.lorvabex.yuedian.mvp.modle.register;

public interface IRegister {
    void register(String phone,String sex, OnRegisterListener listener);
}
