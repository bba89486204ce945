/*
 * Drives the home tab's activity list through the publish and match panel. choose and type fill
 * the panel, bt_home_activity publishes, and bt_home_match filters; the tests then read back the
 * list rows and the saved preferences. The second test checks that a push-up still loads the next
 * page after a publish or a match has reloaded the first page, which needs more than one page of
 * activities seeded first.
 */
package com.lorvabex.yuedian.fragment;

import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityFragmentTest extends HomeTestBase {

    /** The publish panel with an activity of K歌 for women of 18-25 at 西湖边, for 3, all but its time. */
    private void openPanelForKgeWithWomen() {
        host.click("tv_home_publish");
        choose("tv_home_item", "K歌");
        choose("tv_home_sex", "女");
        choose("tv_home_age", "18-25");
        host.type("et_home_site", "西湖边");
        host.type("et_home_person", "3");
    }

    @Test
    public void publishedActivityIsFoundByMatchingItsItemSexAndAge() {
        loginAs(RICH);
        openPanelForKgeWithWomen();
        host.click("bt_home_activity");
        // Without a time the publish is refused with a toast and the panel stays open, so the same
        // filled panel is reused once a time is typed.
        assertTrue(host.waitFor(() -> host.lastToast() != null && host.lastToast().startsWith("请填写活动时间"), 10000));
        assertTrue(panelShown());

        host.type("et_home_time", "2030-01-05 14:00");
        host.click("bt_home_activity");
        assertTrue(host.waitFor(() -> "一起去K歌".equals(text("item_home_content")), 10000));
        assertEquals("01-05 14:00", text("item_home_StartTime"));
        assertFalse(panelShown());

        // After a load more (nothing more), a match and a publish replace the rows.
        host.drag("sr_activity_f", -3000);
        // Waiting until every request is answered keeps the load-more reply from arriving after
        // the match below and mixing into its rows.
        assertTrue(host.requestsAnswered(10000));
        // Asking for men finds nothing; asking for women finds it, and the match is kept for next time.
        host.click("tv_home_publish");
        choose("tv_home_sex", "男");
        host.click("bt_home_match");
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 0, 10000));
        host.click("tv_home_publish");
        choose("tv_home_sex", "女");
        host.click("bt_home_match");
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 1, 10000));
        assertFalse(panelShown());
        // The last match's sex and item are saved under "sex" and "ct". The publish below, made
        // without choosing anything, adds a second matching row.
        assertEquals("女", SharedPreferencesUtils.getParam(host.app(), "sex", ""));
        assertEquals("K歌", SharedPreferencesUtils.getParam(host.app(), "ct", ""));
        host.drag("sr_activity_f", -3000);
        assertTrue(host.requestsAnswered(10000));
        host.click("tv_home_publish");
        host.click("bt_home_activity");
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 2, 10000));
    }

    @Test
    public void pushUpAfterAPublishOrAMatchBringsTheOlderRows() throws Exception {
        // 21 activities are one more than the first page of 20, so one push-up brings the 21st.
        // After the publish there are 22.
        for (int i = 0; i < 21; i++) {
            post("/Activity/FbActivity", "UserNo", userNo(RICH), "ServiceItemName", "K歌", "YQSex", "女", "YQAge", "18-25",
                    "StartTime", "2030-01-05 14:00", "ActivityAddress", "西湖边", "XDCount", "3");
        }
        loginAs(RICH);
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 20, 10000));
        pushUp("sr_activity_f", "rv_activity_f", 21);
        openPanelForKgeWithWomen();
        host.type("et_home_time", "2030-01-05 14:00");
        host.click("bt_home_activity");
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 20, 10000));
        pushUp("sr_activity_f", "rv_activity_f", 22);
        host.click("tv_home_publish");
        host.click("bt_home_match");
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 20, 10000));
        pushUp("sr_activity_f", "rv_activity_f", 22);
    }
}
