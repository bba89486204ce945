/*
 * Implements IUserLogin against two fixed endpoint URLs rather than caller-supplied ones, and
 * hands each reply or error to the given listener.
 */
package com.lorvabex.yuedian.mvp.modle.login;

import com.alibaba.fastjson.JSON;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

public class UserLogin implements IUserLogin{
    @Override
    public void login(String phone, String code, final OnUserLoginListener loginListener) {
        // The login reply passes through unparsed; only getCode inspects its reply.
        MyCallBack.login("https://api.service.example/Message/MobileValidate",phone, code, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                loginListener.loginSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                loginListener.loginFailed(err);
            }
        });
    }

    @Override
    public void getCode(String phone, final OnUserLoginListener loginListener) {
        MyCallBack.getAuthCode("https://api.service.example/Message/MsgSend", phone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                // The state value is compared as text, so a numeric 1 and the string "1" both
                // match. A state of 0 becomes "0" and takes the else branch.
                if ("1".equals(JSON.parseObject(result).get("state").toString())){
                    loginListener.getCodeSuccess("发送成功");
                }else {
                    // A refusal from the server still arrives through getCodeSuccess, carrying the
                    // failure text; getCodeFailed is reached only from RequestFail.
                    loginListener.getCodeSuccess("发送失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                loginListener.getCodeFailed(err);
            }
        });
    }
}
