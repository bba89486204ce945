// Stand-in for LianLian's bank-card payer (billing, cannot be had here): every payment ends unpaid.
package com.lorvabex.yuedian.widget;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    /** The answer to each payment, as the payer's JSON reply: not paid. */
    private static String sAnswer = "{\"ret_code\":\"1006\",\"ret_msg\":\"未支付\"}";

    /** Answers through handler with message what, carrying the reply text. */
    public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        handler.sendMessage(handler.obtainMessage(what, sAnswer));
        return true;
    }
}
