/*
 * Covers topping up the wallet. The tests check the amount prompt and the input filter, and three
 * payment ways that each leave the balance unchanged. A paid Alipay answer opens the success page.
 * PayTask's static sAnswer field supplies the Alipay result, which the last test swaps for
 * resultStatus 9000. The finally block restores it so later tests keep the unpaid answer.
 */
package com.lorvabex.yuedian.activity.my;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopUpActivityTest extends WalletTestBase {

    /**
     * Picks a payment way, confirms, and waits for the screen's answer.
     */
    private void pay(String wayId) {
        host.click(wayId);
        host.click("bt_topUp_ok");
        assertTrue(waitAnswered());
    }

    @Test
    public void amountIsAskedForAndKeptAMoneyValue() {
        loginAs("13800138000");
        open(TopUpActivity.class, null);
        host.click("bt_topUp_ok");
        assertEquals("请输入充值金额", host.lastToast());
        host.type("et_topUp_money", ".5");
        assertEquals("0.5", text("et_topUp_money"));
        // The filter drops leading zeros and keeps two decimals, so 012.345 becomes 12.34, just as
        // .5 became 0.5.
        host.type("et_topUp_money", "012.345");
        assertEquals("12.34", text("et_topUp_money"));
    }

    @Test
    public void everyWayEndsUnpaidAndTheBalanceStays() {
        loginAs(RICH);
        open(WalletActivity.class, null);
        host.click("bt_wallet_top_up");
        assertTrue(host.waitForActivity(TopUpActivity.class));
        assertTrue(waitText("tv_topUp_money", "1000.00"));
        host.type("et_topUp_money", "50");

        pay("iv_top_wx"); // no WeChat here: nothing opens
        assertTrue(host.external.isEmpty());
        pay("iv_top_zhfb");
        assertTrue(host.waitFor(() -> "支付失败".equals(host.lastToast()), 10000));
        pay("iv_top_yl");
        assertTrue(host.waitFor(() -> "未支付".equals(host.lastToast()), 10000));
        // After all three attempts the top-up screen is still on top.
        assertEquals(TopUpActivity.class, host.top().getClass());

        host.click("back");
        assertTrue(host.waitForActivity(WalletActivity.class));
        assertTrue(waitAnswered());
        // Back in the wallet, the reloaded balance is still 1000.00.
        assertEquals("1000.00", text("tv_wallet_money"));
    }

    @Test
    public void paidAnswerOpensSuccessWithAmountAndBalance() {
        Map<String, String> unpaid = ReflectionHelpers.getStaticField(PayTask.class, "sAnswer");
        ReflectionHelpers.setStaticField(PayTask.class, "sAnswer", Collections.singletonMap("resultStatus", "9000"));
        try {
            loginAs(RICH);
            open(TopUpActivity.class, null);
            host.type("et_topUp_money", "50");
            pay("iv_top_zhfb");
            assertTrue(host.waitForActivity(TopUpSuccessActivity.class));
            // The paid amount shows as typed, 50 without decimals, while the balance is waited for
            // from the server.
            assertEquals("50", text("tv_topUp_success_czMoney"));
            assertTrue(waitText("tv_topUp_success_yeMoney", "1000.00"));
        } finally {
            ReflectionHelpers.setStaticField(PayTask.class, "sAnswer", unpaid);
        }
    }
}
