package com.lorvabex.yuedian.activity;

import com.lorvabex.yuedian.AppHost;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.netease.nim.demo.DemoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void launchWithoutLoginOpensLogin() {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
    }
}
