/*
 * Checks the home tab's reward list. It covers publishing a reward from the panel, the badge on a
 * reused row bound to a publisher with no reputation, a push-up after the list reloads on resume,
 * and a forced logout on resume once the same number logs in again elsewhere. Rewards are seeded
 * through /Order/Submitxuanshang, and rows, pushUp, rebind and panelShown come from HomeTestBase.
 */
package com.lorvabex.yuedian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.LoginActivity;
import com.lorvabex.yuedian.activity.home.CheckRewardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RewardFragmentTest extends HomeTestBase {

    @Test
    public void publishedRewardIsListedAndOpens() {
        loginAs(RICH);
        host.click("tv_home_publish");
        choose("tv_home_item", "火锅");
        host.type("et_home_time", "2030-02-01 18:00");
        host.type("et_home_site", "浙江省杭州市西湖区");
        host.type("et_home_address2", "老码头火锅");
        host.type("et_home_hours", "2");
        host.type("et_home_money", "200");
        host.click("bt_home_reward");
        assertTrue(host.waitFor(() -> "火锅".equals(text("tv_item_order_project")), 10000));
        assertEquals("发布成功", host.lastToast());
        assertFalse(panelShown());
        assertEquals("老码头火锅", text("tv_item_order_site"));
        // After a load more (nothing more), a second reward's reload shows each reward once.
        host.drag("sr_reward_f", -3000);
        // Waiting for every reply keeps the load-more answer from landing after the second
        // publish's reload. That publish reuses the panel's choices and must leave exactly two
        // rows, with no reward listed twice.
        assertTrue(host.requestsAnswered(10000));
        host.click("tv_home_publish");
        host.click("bt_home_reward");
        assertTrue(host.waitFor(() -> rows("rv_reward_f") == 2, 10000));

        host.click("tv_item_order_ck");
        assertTrue(host.waitForActivity(CheckRewardActivity.class));
    }

    @Test
    public void rowReusedForAPublisherWithoutAReputationShowsNoBadge() throws Exception {
        for (String mobile : new String[]{SELLER, "13900000012"}) {
            post("/Order/Submitxuanshang", "UserNo", userNo(mobile), "ServiceItemNo", "101", "StartTime", "2030-02-01 18:00",
                    "Address1", "浙江省杭州市西湖区", "TotalMoney", "200");
        }
        synchronized (host.server) {
            user("13900000012").put("Reputation", "");
        }
        loginAs(RICH);
        host.click("rb_home_reward");
        assertTrue(host.waitFor(() -> rows("rv_reward_f") == 2, 10000));
        View badge = host.find("iv_item_order_xy", 1); // 小美's (85)
        // There are two rows, at positions 0 and 1, so 1 minus the badge row's position gives the
        // other row. For example, a badge at 0 gives other = 1.
        int other = 1 - ((RecyclerView) host.find("rv_reward_f", 1)).getChildAdapterPosition(
                ((RecyclerView) host.find("rv_reward_f", 1)).findContainingItemView(badge));
        assertEquals(View.GONE, rebind("rv_reward_f", badge, other).findViewById(R.id.iv_item_order_xy).getVisibility());
    }

    @Test
    public void pushUpAfterTheResumeReloadBringsTheOlderRows() throws Exception {
        for (int i = 0; i < 21; i++) {
            post("/Order/Submitxuanshang", "UserNo", userNo(RICH), "ServiceItemNo", "101", "StartTime", "2030-02-01 18:00",
                    "Address1", "浙江省杭州市西湖区", "TotalMoney", "200");
        }
        loginAs(RICH);
        host.click("rb_home_reward");
        assertTrue(host.waitFor(() -> rows("rv_reward_f") == 20, 10000));
        pushUp("sr_reward_f", "rv_reward_f", 21);
        // Opening another screen and coming back resumes the tab, which reloads its first 20. A
        // push-up must then still bring the 21st row.
        host.click("tv_home_circle");
        host.back();
        assertTrue(host.waitFor(() -> rows("rv_reward_f") == 20, 10000));
        pushUp("sr_reward_f", "rv_reward_f", 21);
    }

    @Test
    public void aLaterLoginElsewhereLogsThisOneOutOnResume() throws Exception {
        loginAs(RICH);
        // Requesting and validating a fresh code for RICH counts as a later login elsewhere. On
        // the next resume the app goes to LoginActivity with a toast.
        post("/Message/MsgSend", "Mobile", RICH);
        post("/Message/MobileValidate", "Mobile", RICH, "VDCode", host.server.lastCode(RICH));
        host.click("tv_home_circle");
        host.back();
        assertTrue(host.waitForActivity(LoginActivity.class));
        assertEquals("已在其他设备登录", host.lastToast());
    }
}
