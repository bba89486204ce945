/*
 * Checks the order of the withdraw screen's checks for a user with 20.00 and one card: the card is
 * checked first, then that an amount is given, then the amount against the balance.
 */
package com.lorvabex.yuedian.activity.my;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawActivityTest extends WalletTestBase {

    @Test
    public void checksComeFirstThenBalanceLimitsTheAmount() {
        loginAs("13900000002"); // 20.00 and one card
        open(WithdrawActivity.class, null);
        assertTrue(waitText("tv_withdraw_balance", "20.00"));
        // The card list must have arrived, with the progress dialog gone, before the popup can
        // offer the card.
        assertTrue(waitAnswered());
        host.click("bt_withdraw");
        assertEquals("请选择到账银行卡", host.lastToast());

        host.click("tv_withdraw_bank");
        host.click("ll_item_withdraw");
        assertEquals("农业银行(5678)", text("tv_withdraw_bank"));
        host.click("bt_withdraw");
        assertEquals("请输入金额", host.lastToast());

        host.click("tv_withdraw_txAll");
        assertEquals("20.00", text("et_withdraw_money"));
        host.type("et_withdraw_money", "20.01");
        host.click("bt_withdraw");
        // 20.01 is 0.01 over the balance. The server's refusal comes back asynchronously, so the
        // toast is polled, and the screen must stay put instead of moving on to the receipt.
        assertTrue(host.waitFor(() -> "余额不足".equals(host.lastToast()), 10000));
        assertEquals(WithdrawActivity.class, host.top().getClass());
    }
}
