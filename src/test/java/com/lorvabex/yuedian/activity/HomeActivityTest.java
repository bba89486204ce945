/*
 * Checks that, once a number is logged in and the home screen reached, posting the string "6" on
 * the default EventBus brings back the login screen and clears both the saved UserNo and the
 * cached account.
 */
package com.lorvabex.yuedian.activity;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.netease.nim.demo.DemoCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void logoutEventClearsLoginAndOpensLogin() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        loginToHome("13800138000");
        assertTrue(host.top() instanceof HomeActivity);

        EventBus.getDefault().post("6");
        assertTrue(host.waitForActivity(LoginActivity.class));
        assertEquals("", SharedPreferencesUtils.getParam(host.app(), "UserNo", ""));
        assertEquals("", DemoCache.getAccount());
    }
}
