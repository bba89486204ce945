/*
 * Drives the wallet screens end to end for the user who holds 1000.00. It binds a new card on the
 * add-card screen, picks that card in the withdraw popup and withdraws 300.5. It then checks the
 * receipt, the new wallet balance and the bill list. After each click the test waits for the next
 * activity or text, because every screen loads its data asynchronously.
 */
package com.lorvabex.yuedian.activity.my;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletActivityTest extends WalletTestBase {

    /** The wallet's whole round: add a card, withdraw part of the balance, see receipt, balance and bill. */
    @Test
    public void withdrawalFromWalletShowsReceiptNewBalanceAndBill() {
        loginAs(RICH);
        open(WalletActivity.class, null);
        // The balance arrives from the server after the screen opens, so the text is polled rather
        // than read once.
        assertTrue(waitText("tv_wallet_money", "1000.00"));

        host.click("bt_wallet_tx");
        assertTrue(host.waitForActivity(WithdrawActivity.class));
        assertTrue(waitText("tv_withdraw_balance", "1000.00"));
        host.click("tv_withdraw_bank");
        host.click("ll_popWithdraw_addBank");
        assertTrue(host.waitForActivity(AddBankActivity.class));
        host.type("et_addBank_name", "钱多多");
        host.type("et_addBank_card", "6222021234567890");
        host.click("bt_addBank_ok");
        assertTrue(host.waitForActivity(WithdrawActivity.class));
        assertEquals("绑定成功", host.lastToast());

        // The screen reloads its cards on resume; the popup lists what has arrived.
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(host.top(), "mData") != null
                && ((List<?>) ReflectionHelpers.getField(host.top(), "mData")).size() == 1, 10000));
        // Reopening the picker now lists the one bound card. Its label carries the card's last
        // four digits, 7890 from 6222021234567890.
        host.click("tv_withdraw_bank");
        assertEquals("工商银行(7890)", text("tv_with_pop_bankName"));
        host.click("tv_with_pop_bankName");
        assertEquals("工商银行(7890)", text("tv_withdraw_bank"));
        host.type("et_withdraw_money", "300.5");
        host.click("bt_withdraw");
        assertTrue(host.waitForActivity(WithdrawCommitActivity.class));
        // The receipt masks the card to its first and last four digits. It also works out the
        // balance left, 1000.00 - 300.50 = 699.50, and shows both amounts with two decimals.
        assertEquals("6222 **** **** 7890", text("tv_withdraw_commit_bankCard"));
        assertEquals("699.50 元", text("tv_withdraw_commit_balance"));
        assertEquals("300.50 元", text("tv_withdraw_commit_money"));
        assertTrue(text("tv_withdraw_commit_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        host.click("bt_withdraw_commit");
        assertTrue(host.waitForActivity(WithdrawActivity.class));
        // Back on the wallet, the balance must be reloaded, so the new value is polled until it
        // reads 699.50.
        host.click("back");
        assertTrue(host.waitForActivity(WalletActivity.class));
        assertTrue(waitText("tv_wallet_money", "699.50"));
        host.click("iv_wallet_zd");
        assertTrue(host.waitForActivity(FyRecordActivity.class));
        assertTrue(waitText("tv_item_fy_billAction", "提现到工商银行(7890)"));
    }
}
