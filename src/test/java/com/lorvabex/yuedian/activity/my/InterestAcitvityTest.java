/*
 * Walks a new user through editing interests, starting from the first-run screen into the profile
 * editor, whose interest grid starts gone. In the picker the second item (电影) is added once and
 * refused as a duplicate, and back in the editor it shows in the grid. Through the fifth label
 * (管理) it is deleted, and the grid is gone again. The text and shown helpers turn a view host.find
 * cannot locate into an empty string or false, so waits can poll for views not yet there.
 */
package com.lorvabex.yuedian.activity.my;

import android.view.View;
import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class InterestAcitvityTest extends AppTestBase {

    @Test
    public void addedInterestShowsInEditorUntilRemoved() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        firstRun("13800138004");
        host.click("bt_per_info");
        assertTrue(host.waitForActivity(SettingActivity.class));
        // grid is found once on this editor and checked again after each return, so the checks
        // expect the same SettingActivity to be back on top when the picker closes.
        View grid = host.top().findViewById(R.id.rv_setting);
        assertTrue(host.waitFor(() -> grid.getVisibility() == View.GONE, 10000));

        host.click("rl_setting_xq");
        assertTrue(host.waitForActivity(InterestAcitvity.class));
        assertTrue(host.waitFor(() -> "电影".equals(text("iv_interest_item_name", 2)), 10000));
        host.click("iv_interest_item_name", 2);
        assertTrue(host.waitFor(() -> shown("iv_interest_item_sel"), 10000));
        host.click("iv_interest_item_name", 2);
        assertTrue(host.waitFor(() -> "已添加过该兴趣".equals(host.lastToast()), 10000));
        host.click("back");
        assertTrue(host.waitFor(() -> grid.getVisibility() == View.VISIBLE && "电影".equals(text("iv_interest_name", 1)), 10000));

        host.click("rl_setting_xq");
        assertTrue(host.waitForActivity(InterestAcitvity.class));
        assertTrue(host.waitFor(() -> "管理".equals(text("tv_item_label_name", 5)), 10000));
        host.click("tv_item_label_name", 5);
        assertTrue(host.waitFor(() -> "电影".equals(text("tv_interest_name", 1)), 10000));
        host.click("tv_interest_del");
        assertTrue(host.waitFor(() -> text("tv_interest_name", 1).isEmpty(), 10000));
        host.click("back");
        assertTrue(host.waitFor(() -> host.top() instanceof SettingActivity && grid.getVisibility() == View.GONE, 10000));
    }

    private String text(String idName, int n) {
        try {
            return ((TextView) host.find(idName, n)).getText().toString();
        } catch (IllegalArgumentException notShown) {
            return "";
        }
    }

    private boolean shown(String idName) {
        try {
            return host.find(idName, 1) != null;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }
}
