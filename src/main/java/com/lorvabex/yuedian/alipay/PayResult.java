package com.lorvabex.yuedian.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果; resultStatus 为 9000 表示支付成功
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
