/*
 * Covers where the start page sends the app. It goes to login when no session is saved, and to the
 * update screen when the backend reports a newer version. It goes home when a saved login exists.
 * When the backend cannot be reached, it stays put and shows a network toast.
 */
package com.lorvabex.yuedian.activity;

import com.lorvabex.yuedian.AppHost;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.netease.nim.demo.DemoCache;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartPageActivityTest extends AppTestBase {

    @Test
    public void launchWithoutLoginOpensLogin() {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
    }

    @Test
    public void newerServerVersionOpensUpdate() throws Exception {
        // As the start command passes it to the backend stand-in.
        host.close();
        // AppHost reads this property while it is being built, so it is set only around the
        // constructor.
        System.setProperty("yuedian.version", "1.0.2");
        try {
            host = new AppHost();
        } finally {
            // Cleared in finally, so later hosts in the same run do not inherit the newer version
            // even if construction throws.
            System.clearProperty("yuedian.version");
        }
        host.launch();
        assertTrue(host.waitForActivity(VersionUpdateActivity.class));
    }

    @Test
    public void savedLoginSkipsLoginOnNextLaunch() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        loginToHome("13800138000");
        assertTrue(host.top() instanceof HomeActivity);

        // A new process: the application restores the account from the saved login.
        DemoCache.setAccount(null);
        ((BaseApplication) host.app()).onCreate();
        // firstEnter is reset so the start page runs its first-launch path again, as it would in a
        // fresh process.
        ReflectionHelpers.setStaticField(StartPageActivity.class, "firstEnter", true);
        host.launch();
        assertTrue(host.waitForActivity(HomeActivity.class));
    }

    @Test
    public void unreachableBackendShowsItsFailure() {
        host.server.stop();
        host.launch();
        // Gives the failed request time to finish; the top activity still being StartPageActivity
        // afterwards shows that no navigation happened.
        host.settle(3000);
        assertEquals(StartPageActivity.class, host.top().getClass());
        assertTrue(host.lastToast().startsWith("网络连接失败"));
    }
}
