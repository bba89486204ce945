/*
 * Checks the first-login sex step. An account logging in for the first time is sent to pick a sex,
 * and the choice later shows in the settings editor. An account that has already done the step
 * goes straight home on its next login.
 */
package com.lorvabex.yuedian.activity;

import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.my.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SettingSexActivityTest extends AppTestBase {

    @Test
    public void pickedSexIsSavedAndShownInTheEditor() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        // login rather than loginToHome, because a first login stops at the sex screen and never
        // reaches home.
        login("13800138001");
        assertTrue(host.waitForActivity(SettingSexActivity.class));
        host.click("tv_sex_woman");
        host.click("bt_sex_next");
        assertTrue(host.waitForActivity(PerfectInfoActivity.class));

        host.click("bt_per_info");
        assertTrue(host.waitForActivity(SettingActivity.class));
        // The sex field fills only after the profile loads, so it is polled; 女 is what the
        // tv_sex_woman tap should have saved.
        assertTrue(host.waitFor(() -> "女".equals(text(R.id.et_setting_sex)), 10000));
        assertTrue("13800138001".equals(text(R.id.et_setting_mobie)));
    }

    @Test
    public void sexIsAskedOnlyTheFirstTime() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        loginToHome("13800138002");
        // The "6" event logs the user out, which makes the second login a repeat login for an
        // account that already chose a sex.
        EventBus.getDefault().post("6");
        assertTrue(host.waitForActivity(LoginActivity.class));
        login("13800138002");
        assertTrue(host.waitForActivity(HomeActivity.class));
    }

    /**
     * Looks the view up by resource id on the top activity only; a missing view fails with an
     * exception instead of an empty string.
     */
    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }
}
