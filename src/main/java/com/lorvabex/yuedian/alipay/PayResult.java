/*
 * Wraps the map returned by Alipay's payV2 call and copies out its resultStatus and result
 * entries; a null map leaves both fields null.
 */
package com.lorvabex.yuedian.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果; resultStatus 为 9000 表示支付成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** 支付宝同步返回的结果串 (需要验签的信息) */
    public String getResult() {
        return result;
    }
}
