/*
 * Checks the distribution screen from both ends of one referral link. The upline user sees 30.00
 * in earnings, five downline rows, a more list of six and four commission bills. A downline user
 * sees the upline's name and no downline block, and on the share board WeChat Moments is reported
 * as not installed.
 */
package com.lorvabex.yuedian.activity.my;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DistributionActivityTest extends WalletTestBase {

    @Test
    public void earningsAndDownlinesLeadToMoreAndToCommissionBills() {
        loginAs(RICH);
        open(DistributionActivity.class, null);
        assertTrue(waitText("tv_dis_money", "30.00"));
        // For this user the upline block is expected to stay hidden while the downline list fills.
        assertFalse(host.top().findViewById(com.lorvabex.yuedian.R.id.ll_dis_sj).isShown());
        assertEquals(5, rows("rc_dis"));

        host.click("ll_dis_more_xj");
        assertTrue(host.waitForActivity(MoreXjActivity.class));
        assertEquals(6, rows("rc_morexj"));
        // The sixth row must be laid out and visible, not only counted in the adapter.
        assertTrue(host.waitFor(() -> host.find("tv_item_dis_name", 6).isShown(), 10000));
        host.back();

        host.click("bt_ok");
        assertTrue(host.waitForActivity(FyRecordActivity.class));
        assertEquals("分佣记录", text("nav_title"));
        assertTrue(host.waitFor(() -> rows("rc_fy_record") == 4, 10000));
    }

    @Test
    public void downlineSeesUplineAndShareBoardFindsNoPlatform() {
        loginAs("13900000002");
        open(DistributionActivity.class, null);
        assertTrue(waitText("tv_dis_name", "钱多多"));
        assertFalse(host.top().findViewById(com.lorvabex.yuedian.R.id.ll_dis_xj).isShown());

        host.click("ll_dis_share");
        assertTrue(waitAnswered());
        host.clickText("微信朋友圈");
        assertEquals("微信朋友圈不可用, 未安装该应用", host.lastToast());
    }
}
