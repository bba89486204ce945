/*
 * Checks paging of the bill list. The first page holds ten rows, led by +15.0 on 2018-05-13. A
 * pull-up adds the last two, and a further pull-up only toasts 暂无数据 and keeps 12. A pull-down
 * starts over at ten, and a user with no bills gets the error image and toast with the list
 * hidden.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;

import com.lorvabex.yuedian.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FyRecordActivityTest extends WalletTestBase {

    /**
     * The bill filter reaches the screen as the billType string extra, and both tests pass 不限.
     */
    private void openBills(String billType) {
        Bundle extras = new Bundle();
        extras.putString("billType", billType);
        open(FyRecordActivity.class, extras);
    }

    @Test
    public void pullUpLoadsNextPageAndPullDownStartsOver() {
        loginAs(RICH);
        openBills("不限");
        assertEquals("账单", text("nav_title"));
        assertTrue(host.waitFor(() -> rows("rc_fy_record") == 10, 10000));
        assertEquals("+15.0", text("tv_item_fy_money"));
        assertEquals("2018-05-13", text("tv_item_fy_createTime"));

        host.drag("sr_fy_record", -3000);
        assertTrue(host.waitFor(() -> rows("rc_fy_record") == 12, 10000));
        host.drag("sr_fy_record", -3000);
        assertTrue(host.waitFor(() -> "暂无数据".equals(host.lastToast()), 10000));
        assertEquals(12, rows("rc_fy_record"));

        // A positive drag pulls down and reloads from the first page, so the count falls back from
        // 12 to 10.
        host.drag("sr_fy_record", 3000);
        assertTrue(host.waitFor(() -> rows("rc_fy_record") == 10, 10000));
    }

    @Test
    public void userWithoutBillsSeesEmptyImage() {
        loginAs("13800138000");
        openBills("不限");
        assertTrue(host.waitFor(() -> host.find("iv_err", 1).isShown(), 10000));
        assertEquals("暂无数据", host.lastToast());
        assertFalse(host.top().findViewById(R.id.ll_list).isShown());
    }
}
