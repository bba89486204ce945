/*
 * Checks the add-card screen's checks in order. An empty or blank holder name is refused first,
 * then a missing card number, both with immediate toasts. A short number is refused only after a
 * reply comes back, and the screen stays open. A full-length number is bound, and the screen
 * closes.
 */
package com.lorvabex.yuedian.activity.my;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddBankActivityTest extends WalletTestBase {

    @Test
    public void holderAndNumberAreCheckedBeforeTheCardIsKept() {
        loginAs("13800138000");
        open(AddBankActivity.class, null);
        host.click("bt_addBank_ok");
        assertEquals("请填写持卡人", host.lastToast());
        // A name of only spaces is treated the same as no name.
        host.type("et_addBank_name", "  ");
        host.click("bt_addBank_ok");
        assertEquals("请填写持卡人", host.lastToast());
        host.type("et_addBank_name", "张三");
        host.click("bt_addBank_ok");
        assertEquals("请输入银行卡号", host.lastToast());

        host.type("et_addBank_card", "62220212");
        host.click("bt_addBank_ok");
        // Waited for, unlike the earlier toasts, because this refusal comes back asynchronously.
        assertTrue(host.waitFor(() -> "银行卡号不正确".equals(host.lastToast()), 10000));
        assertEquals(AddBankActivity.class, host.top().getClass());
        host.type("et_addBank_card", "6222021234567890");
        host.click("bt_addBank_ok");
        assertTrue(host.waitFor(() -> "绑定成功".equals(host.lastToast()), 10000));
        // The top activity can be null for a moment during the change, so a null top is not taken
        // as success.
        assertTrue(host.waitFor(() -> host.top() != null && !(host.top() instanceof AddBankActivity), 10000));
    }
}
