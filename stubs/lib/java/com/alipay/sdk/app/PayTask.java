// Stand-in for Alipay's PayTask (billing, cannot be had here): every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The answer to each payment: 6001, the payer left without paying. */
    private static Map<String, String> sAnswer = unpaid();

    public PayTask(Activity activity) {
    }

    /** Blocks like the real one (callers run it off the main thread) and answers unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return new HashMap<String, String>(sAnswer);
    }

    private static Map<String, String> unpaid() {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "未支付");
        answer.put("result", "");
        return answer;
    }
}
