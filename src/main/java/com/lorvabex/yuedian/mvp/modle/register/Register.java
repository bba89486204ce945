/*
 * Registers a user by handing the phone number and sex to MyCallBack.register with a fixed
 * endpoint URL. The request's success string or failure text goes to the caller's
 * OnRegisterListener without any change, so all parsing is left to the listener.
 */
package com.lorvabex.yuedian.mvp.modle.register;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

public class Register implements IRegister {

    @Override
    public void register(String phone,String sex, final OnRegisterListener listener) {
        MyCallBack.register("http://api.service.example/User/AddUser", phone,sex, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.registerSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.registerFailed(err);
            }
        });
    }
}
