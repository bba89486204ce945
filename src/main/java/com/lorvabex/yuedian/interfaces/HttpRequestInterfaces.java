/*
 * Callback pair for an HTTP request: result string on success, error text on failure.
 */
package com.lorvabex.yuedian.interfaces;

public interface HttpRequestInterfaces {
    /**请求结果**/
    void RequestScuess(String Result);

    /**
     *请求失败
     * 错误信息提示
     * **/
    void RequestFail(String error);
}
